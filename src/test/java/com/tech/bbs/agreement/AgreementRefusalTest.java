/*
 * Drives the start by hand. The splash activity is built, the agreement screen it asks for is
 * opened, and disagree, then exit, are clicked there. That screen's result code is fed back to the
 * splash, which must then finish without the preference being set and without any start of Main.
 */
package com.tech.bbs.agreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quanevan.utils.SpUtil;
import com.tech.bbs.AppLauncher;
import com.tech.bbs.Main;
import com.tech.bbs.SplashAct;
import com.tech.bbs.agreement.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Refusing the privacy agreement at the start exits without reaching the game. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class AgreementRefusalTest {

    @Test
    public void refuseExits() throws Exception {
        // WorkManager must be usable before the splash runs. If getInstance throws
        // IllegalStateException, it is initialised with a default Configuration.
        try {
            androidx.work.WorkManager.getInstance(RuntimeEnvironment.getApplication());
        } catch (IllegalStateException notStarted) {
            androidx.work.WorkManager.initialize(RuntimeEnvironment.getApplication(),
                    new androidx.work.Configuration.Builder().build());
        }
        new AppLauncher().idle();
        SplashAct splash = Robolectric.buildActivity(SplashAct.class).setup().get();
        // The splash starts the agreement screen for a result, so that intent is opened here and
        // its result handed back by hand.
        ShadowActivity.IntentForResult asked = shadowOf(splash).getNextStartedActivityForResult();
        assertNotNull("the agreement is asked", asked);
        Activity confirm = AppLauncher.open(asked.intent).get();
        // Disagree, then leave from the second-chance dialog.
        confirm.findViewById(R.id.agreement_tv_disagree).performClick();
        confirm.findViewById(R.id.agreement_tv_exit).performClick();
        // The confirmation activity's result code is passed back to the splash, as the system
        // would deliver it.
        shadowOf(splash).receiveResult(asked.intent, shadowOf(confirm).getResultCode(), null);

        assertTrue(splash.isFinishing());
        assertFalse(SpUtil.getBoolean("privacy_agreement", false));
        Intent next;
        // Every queued started activity is drained, and none of them may be Main.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertFalse(Main.class.getName().equals(next.getComponent().getClassName()));
        }
    }
}
