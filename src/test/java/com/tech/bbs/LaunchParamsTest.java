package com.tech.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.quanevan.plugin.main.activity.SchemeActivity;
import com.quanevan.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Link and launch parameters that can't be URL-decoded are stored as given. A class of its own:
 * LaunchTest's full start must be the first app start of its class.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchParamsTest {

    @Test
    public void aSchemeLinkWithALonePercentSignIsStoredAndStartsTheApp() {
        // The host sets up WorkManager, as the androidx.startup provider does on a device.
        try {
            androidx.work.WorkManager.getInstance(RuntimeEnvironment.getApplication());
        } catch (IllegalStateException notStarted) {
            androidx.work.WorkManager.initialize(RuntimeEnvironment.getApplication(),
                    new androidx.work.Configuration.Builder().build());
        }
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("demoapp://open?off=50%"));
        Activity scheme = Robolectric.buildActivity(SchemeActivity.class, link).setup().get();

        assertTrue(scheme.isFinishing());
        assertEquals("open?off=50%", SpUtil.getString("SCHEME_URL_PARAMS", ""));
        assertEquals(SplashAct.class.getName(), shadowOf(scheme).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLaunchParamWithALonePercentSignIsStoredAsGiven() {
        Intent launch = new Intent().putExtra("LAUNCH_APP_PARAMS", "off=50%");
        SplashAct splash = Robolectric.buildActivity(SplashAct.class, launch).get();

        splash.parseLaunchParams();

        assertEquals("off=50%", SpUtil.getString("LAUNCH_APP_PARAMS", ""));
    }
}
