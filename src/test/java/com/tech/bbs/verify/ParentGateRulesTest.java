/*
 * Opens the parent gate through the game's request, types a wrong answer, then closes it. The game
 * must hear nothing while the gate stays open and hear params "0" after the close.
 */
package com.tech.bbs.verify;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tech.bbs.verify.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The parent gate's rules: a wrong answer does not open it, and leaving it unanswered reports "0". */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class ParentGateRulesTest {

    private final ParentGateScreen gate = new ParentGateScreen();

    @Test
    public void wrongOrNoAnswerKeepsItClosed() throws Exception {
        Activity screen = gate.openGate();
        int right = ParentGateScreen.solve(screen);
        ParentGateScreen.type(screen, right == 9 ? 8 : 9);
        // answer() polls up to 20 times, so null means no VERIFY_CALLBACK was sent in that time.
        assertNull("a wrong answer opens nothing", gate.answer());
        assertFalse(screen.isFinishing());

        // Idling lets the wrong mark pass and the next question show before close is tapped.
        for (int i = 0; i < 10; i++) {
            gate.launcher.idle();
        }
        screen.findViewById(R.id.verify_id_close).performClick();
        String answer = gate.answer();
        assertNotNull(answer);
        assertTrue(answer, answer.contains("\"params\":\"0\""));
    }
}
