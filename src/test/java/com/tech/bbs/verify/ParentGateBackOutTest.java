/*
 * Types the right answer into the parent gate and presses back at once. It then checks that the
 * game's VERIFY_CALLBACK message carries params "0", so the back press wins over the answer still
 * being checked.
 */
package com.tech.bbs.verify;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Backing out of the parent gate while its answer is still being checked leaves it cancelled ("0"). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class ParentGateBackOutTest {

    private final ParentGateScreen gate = new ParentGateScreen();

    @Test
    public void backingOutWhileTheAnswerIsCheckedStaysCancelled() throws Exception {
        Activity screen = gate.openGate();
        ParentGateScreen.type(screen, ParentGateScreen.solve(screen));
        // Back comes right after typing, before any idle round lets the check finish.
        screen.onBackPressed();
        for (int i = 0; i < 5; i++) {
            gate.launcher.idle();
        }
        String answer = gate.answer();
        assertNotNull(answer);
        assertTrue(answer, answer.contains("\"params\":\"0\""));
    }
}
