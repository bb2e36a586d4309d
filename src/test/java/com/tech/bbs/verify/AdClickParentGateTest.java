/*
 * Drives the whole app under Robolectric to check an ad click routed through the parent gate. A
 * wrong answer must not reach onConfirm, and closing the gate must report onDismiss. The app is
 * launched and idled until its SDKs are up. The ad config's click callback is then invoked the way
 * the ad SDK calls it. The gate activity it starts is built by hand, answered wrong, then closed.
 * Each step is followed by idle rounds so posted work runs.
 */
package com.tech.bbs.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tech.bbs.AppLauncher;
import com.tech.bbs.ad.core.AdConfig;
import com.tech.bbs.ad.core.BBAdPlatform;
import com.tech.bbs.verify.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** An ad's click-through (request 8101) waits on the parent gate: a wrong answer, then closing, dismisses it unopened. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class AdClickParentGateTest {

    @Test
    public void aWrongAnswerNeverOpensTheAd() throws Exception {
        AppLauncher launcher = new AppLauncher();
        launcher.launch(60_000);
        // Up to 300 idle rounds wait for hasInitSDK, and only then is the ad platform's config
        // read.
        for (int i = 0; i < 300 && !com.tech.bbs.baseservice.AppModuleManager.get().hasInitSDK(); i++) {
            launcher.idle();
        }
        List<String> heard = new ArrayList<>();
        // What the ad SDK does when a child taps an ad.
        BBAdPlatform.getInstance().getAdConfig().getApiClickCallBack().showParentCheck(4, 0, new AdConfig.IDialogCallBack() {
            @Override
            public void onConfirm(boolean confirmed) {
                heard.add("open");
            }

            @Override
            public void onDismiss() {
                heard.add("dismiss");
            }
        });
        launcher.idle();
        // Robolectric records started activities instead of running them, so the gate intent is
        // taken from the application's shadow and built through AppLauncher.open.
        Intent gate = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the gate opens", gate);
        org.robolectric.android.controller.ActivityController<? extends Activity> controller = AppLauncher.open(gate);
        Activity screen = controller.get();
        for (int i = 0; i < 10; i++) {
            launcher.idle();
        }
        // solve reads the shown sum; typing 9, or 8 when 9 is right, gives a wrong one-digit
        // answer.
        int right = ParentGateScreen.solve(screen);
        ParentGateScreen.type(screen, right == 9 ? 8 : 9);
        for (int i = 0; i < 20; i++) { // the wrong mark shows for a second, then a new question
            launcher.idle();
        }
        // After the wrong answer and the new question nothing has been heard, so a wrong answer
        // neither opens nor dismisses.
        assertEquals(new ArrayList<String>(), heard);

        screen.findViewById(R.id.verify_id_close).performClick();
        // The loop ends as soon as a callback arrives, after at most 20 idle rounds.
        for (int i = 0; i < 20 && heard.isEmpty(); i++) {
            launcher.idle();
            // Robolectric does not destroy a finishing activity by itself, so the controller takes
            // it through pause, stop and destroy, after which dismiss is heard.
            if (screen.isFinishing() && !screen.isDestroyed()) {
                controller.pause().stop().destroy(); // the system ends a finished screen
            }
        }
        assertEquals(List.of("dismiss"), heard);
    }
}
