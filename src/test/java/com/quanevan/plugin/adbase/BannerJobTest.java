/*
 * Sends addAd and checks that the primary ad marks the banner as added by the game and allows it
 * on the main Activity. It then sends removeAd and checks that both flags turn false.
 */
package com.quanevan.plugin.adbase;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quanevan.plugins.ad.AdPlugins;
import com.tech.bbs.AppLauncher;
import com.tech.bbs.LaunchApp;
import com.tech.bbs.StandIns;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The game's addAd puts the banner on the game screen (ad route showBanner) and removeAd takes it off. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class BannerJobTest {
    @Rule
    public final StandIns standIns = new StandIns();

    @Test
    public void addAdShowsTheBannerAndRemoveAdTakesItOff() throws Exception {
        AppLauncher launcher = new AppLauncher();
        Activity main = launcher.launch(60_000);

        LaunchApp.send("addAd|1");
        launcher.idle();
        assertTrue(AdPlugins.primaryAd.isGameAddBanner());
        // isActivityAllowed is given the Activity's toString, so both checks must pass the same
        // main instance.
        assertTrue(AdPlugins.primaryAd.isActivityAllowed(main.toString()));

        // removeAd carries no argument, unlike addAd with its '|1'.
        LaunchApp.send("removeAd");
        launcher.idle();
        assertFalse(AdPlugins.primaryAd.isGameAddBanner());
        assertFalse(AdPlugins.primaryAd.isActivityAllowed(main.toString()));
    }
}
