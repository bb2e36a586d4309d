package com.quanevan.plugin.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quanevan.plugin.rate.manager.RateGuideManager;
import com.quanevan.plugin.rate.ui.RateGuideActivity;
import com.quanevan.utils.SpUtil;
import com.tech.bbs.AppLauncher;
import com.tech.bbs.LaunchApp;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import android.content.Intent;

/** The game's rate routes: the rate page opens once a day, a done rating or an empty feedback is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class RateJobTest {

    private static final String OPEN = "babybus://business/openRateDialog?{\"from\":\"game\",\"callbackType\":\"rate\",\"callbackName\":\"onRate\"}";

    @Test
    public void rateRoutesFollowTheirBranches() throws Exception {
        AppLauncher launcher = new AppLauncher();
        launcher.launch(60_000);

        String refused = (String) LaunchApp.send("babybus://business/postFeedback?{\"feedbackContent\":\"\",\"callbackName\":\"fb\"}");
        assertTrue(refused, refused.startsWith("{\"code\":2"));

        // First call of the day opens the rate page.
        LaunchApp.send(OPEN);
        launcher.idle();
        Intent opened = Shadows.shadowOf(launcher.current).getNextStartedActivity();
        assertEquals(RateGuideActivity.class.getName(), opened.getComponent().getClassName());

        // A second call the same day is answered "already shown today".
        UnityPlayer.sentMessages.clear();
        LaunchApp.send(OPEN);
        launcher.idle();
        assertTrue(String.valueOf(UnityPlayer.sentMessages), String.valueOf(UnityPlayer.sentMessages).contains("today_is_already_show"));

        // After a 4-5 star choice the page is not offered again.
        SpUtil.put(RateGuideManager.GOOGLE_RATE_GUIDE_ACTIVATE_KEY, false);
        UnityPlayer.sentMessages.clear();
        LaunchApp.send(OPEN);
        launcher.idle();
        assertTrue(String.valueOf(UnityPlayer.sentMessages), String.valueOf(UnityPlayer.sentMessages).contains("already_show"));
    }
}
