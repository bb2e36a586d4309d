package com.tech.bbs.verify;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.tech.bbs.AppLauncher;
import com.tech.bbs.LaunchApp;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** A right answer spares the gate for two minutes only: then the game's next ask shows it again. */
@RunWith(RobolectricTestRunner.class)
// The gate keeps its time by System.currentTimeMillis; instrumented, that is the looper's clock, so two minutes can pass.
@Config(qualifiers = "w731dp-h411dp-land-xhdpi", instrumentedPackages = "com.tech.bbs.verify.base")
public class ParentGateWaiverTest {

    private final AppLauncher launcher = new AppLauncher();

    private String answer() throws Exception {
        for (int i = 0; i < 20; i++) {
            launcher.idle();
            for (String m : UnityPlayer.sentMessages) {
                if (m.contains("VERIFY_CALLBACK")) {
                    return m;
                }
            }
        }
        return null;
    }

    private Intent ask() throws Exception {
        UnityPlayer.sentMessages.clear();
        LaunchApp.send("showVerify|0|test");
        launcher.idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theGateAsksAgainAfterTwoMinutes() throws Exception {
        launcher.launch(60_000);
        for (int i = 0; i < 300 && !com.tech.bbs.baseservice.AppModuleManager.get().hasInitSDK(); i++) {
            launcher.idle();
        }
        // That clock starts near 0, where a device's never is: let it pass the waiver window first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        Intent gate = ask();
        assertNotNull("the gate opens", gate);
        Activity screen = launcher.current = AppLauncher.open(gate).get();
        for (int i = 0; i < 10; i++) {
            launcher.idle();
        }
        LaunchApp.answerGate(launcher);
        for (int i = 0; i < 10 && !screen.isFinishing(); i++) {
            launcher.idle();
        }
        launcher.endFinished(); // the system ends a finished screen
        String first = answer();
        assertTrue(first, first.contains("\"params\":\"1\""));

        assertNull("right after, the gate is spared", ask());
        String spared = answer();
        assertTrue(spared, spared.contains("\"params\":\"1\""));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2).plusSeconds(5));
        assertNotNull("two minutes on, it asks again", ask());
    }
}
