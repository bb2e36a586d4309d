/*
 * Loads a reward video through the ad route and asks for the continue-reward dialog, which answers
 * code 0. It opens the started ContinueRewardDialogActivity, clicks its open-ad view and then
 * closes the placeholder ad. The messages sent to UnityPlayer after that point must include the
 * reward-back action, and the dialog activity must be finishing.
 */
package com.quanevan.plugin.adbase;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.gms.ads.PlaceholderAdScreen;
import com.quanevan.plugin.adbase.rewardvideo.activity.ContinueRewardDialogActivity;
import com.quanevan.plugins.ad.AdPlugins;
import com.tech.bbs.AppLauncher;
import com.tech.bbs.LaunchApp;
import com.tech.bbs.StandIns;
import com.unity3d.player.UnityPlayer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The game loads a reward video (ad route), opens the continue-reward dialog, the user opens the
 * ad and watches it to the end: the game receives the reward.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class RewardVideoJobTest {
    @Rule
    public final StandIns standIns = new StandIns();

    @Test
    public void continueRewardDialogShowsTheVideoAndTheGameGetsItsReward() throws Exception {
        AppLauncher launcher = new AppLauncher();
        launcher.launch(60_000);

        LaunchApp.send("jalnoren://ad/loadRewardVideoAd");
        launcher.idle();
        assertTrue(AdPlugins.rewardVideoAd.isLoaded());

        Object answer = LaunchApp.send("jalnoren://ad/showContinueRewardDialog");
        assertTrue(String.valueOf(answer), String.valueOf(answer).startsWith("{\"code\":0"));
        // The continue-reward dialog is an activity start, not a Dialog, so it is brought up
        // through startNext.
        Activity dialog = AdScreens.startNext();
        assertTrue(dialog instanceof ContinueRewardDialogActivity);
        dialog.findViewById(R.id.reward_continue_dialog_open_ad_rl).performClick();
        launcher.idle();

        Dialog ad = AdScreens.placeholder();
        assertNotNull("the reward video is on screen", ad);
        // Only messages added after this count are checked, so nothing sent during launch or
        // loading can satisfy the assertion.
        int before = UnityPlayer.sentMessages.size();
        AdScreens.press(ad.getWindow().getDecorView(), PlaceholderAdScreen.CLOSE_TEXT);
        launcher.idle();

        // The sublist's toString joins the new messages, so the contains check finds the reward
        // JSON anywhere among them.
        String sent = String.valueOf(UnityPlayer.sentMessages.subList(before, UnityPlayer.sentMessages.size()));
        assertTrue(sent, sent.contains("{\"actionType\":\"REWARD_INCENTIVE_VIDEO_BACK\",\"action\":\"TYPE\",\"params\":\"1\"}"));
        assertTrue(dialog.isFinishing());
    }
}
