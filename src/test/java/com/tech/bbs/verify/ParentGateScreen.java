package com.tech.bbs.verify;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.tech.bbs.AppLauncher;
import com.tech.bbs.LaunchApp;
import com.tech.bbs.verify.base.R;
import com.unity3d.player.UnityPlayer;

import org.robolectric.RuntimeEnvironment;

/** The parent gate as the game opens it (PlatformSystem.showVerify) and a user answers it; one per app start. */
final class ParentGateScreen {

    final AppLauncher launcher = new AppLauncher();

    /** The game asks for the gate; returns the gate screen, ready for input. */
    Activity openGate() throws Exception {
        launcher.launch(60_000);
        // The start goes on after Main shows: screens open once the SDKs are up.
        for (int i = 0; i < 300 && !com.tech.bbs.baseservice.AppModuleManager.get().hasInitSDK(); i++) {
            launcher.idle();
        }
        UnityPlayer.sentMessages.clear();
        LaunchApp.send("showVerify|0|test");
        launcher.idle();
        Intent gate = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the gate opens", gate);
        Activity screen = launcher.current = AppLauncher.open(gate).get();
        for (int i = 0; i < 10; i++) {
            launcher.idle();
        }
        return screen;
    }

    /** Reads the question the way a user does: "a x b = " or "a x ( b + c ) = ". */
    static int solve(Activity screen) {
        String q = ((TextView) screen.findViewById(R.id.multi_complex_question_text)).getText().toString();
        String[] t = q.replace("(", " ").replace(")", " ").replace("=", " ").trim().split("\\s+");
        int a = Integer.parseInt(t[0]);
        int b = Integer.parseInt(t[2]);
        return t.length > 3 ? a * (b + Integer.parseInt(t[4])) : a * b;
    }

    static void type(Activity screen, int value) {
        for (char c : String.valueOf(value).toCharArray()) {
            int id = screen.getResources().getIdentifier("verify_answer_number" + c, "id", screen.getPackageName());
            screen.findViewById(id).performClick();
        }
    }

    String answer() throws Exception {
        for (int i = 0; i < 20; i++) {
            launcher.endFinished(); // the system ends a finished screen
            for (String m : UnityPlayer.sentMessages) {
                if (m.contains("VERIFY_CALLBACK")) {
                    return m;
                }
            }
        }
        return null;
    }
}
