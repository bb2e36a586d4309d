package com.tech.bbs.verify;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.tech.bbs.LaunchApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The parent gate the game opens (PlatformSystem.showVerify) answers on VERIFY_CALLBACK:
 * "1" only for the right answer to its sum.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class ParentGateJobTest {

    private final ParentGateScreen gate = new ParentGateScreen();

    @Test
    public void correctAnswerOpensTheGate() throws Exception {
        gate.openGate();
        LaunchApp.answerGate(gate.launcher);

        String answer = gate.answer();
        assertNotNull("the game hears back", answer);
        assertTrue(answer, answer.contains("\"params\":\"1\""));
    }
}
