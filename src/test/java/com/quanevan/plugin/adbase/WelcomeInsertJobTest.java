/*
 * Idles up to 50 times for the welcome insert to load, then sends initHomePage and expects the
 * placeholder dialog on screen. It then waits the same way for the right-bottom ad and clicks the
 * welcome view's rl_to_game view. It calls showWelcomeView through the plugin locator and expects
 * the ad picture inside the right-bottom container.
 */
package com.quanevan.plugin.adbase;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.quanevan.plugins.ad.AdPlugins;
import com.quanevan.plugins.interfaces.WelcomePlugin;
import com.quanevan.plugins.facade.PluginLocator;
import com.quanevan.base.constants.ModuleNames;
import com.tech.bbs.AppLauncher;
import com.tech.bbs.LaunchApp;
import com.tech.bbs.StandIns;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The welcome insert, loaded with the ad config at start, shows when the game opens its home page (initHomePage);
 * the right-bottom (own) ad, once loaded, shows in the home page's right-bottom corner when the page comes back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class WelcomeInsertJobTest {
    @Rule
    public final StandIns standIns = new StandIns();

    @Test
    public void welcomeInsertShowsOnTheHomePage() throws Exception {
        AppLauncher launcher = new AppLauncher();
        Activity main = launcher.launch(60_000);
        // The loop stops as soon as the ad reports loaded and gives up after 50 idles; the
        // assertion below then reports a load that never came.
        for (int i = 0; i < 50 && !AdPlugins.welcomeInsertAd.isLoaded(); i++) {
            launcher.idle();
        }
        assertTrue(AdPlugins.welcomeInsertAd.isLoaded());

        LaunchApp.send("initHomePage");
        launcher.idle();
        assertNotNull("the welcome insert is on screen", AdScreens.placeholder());

        for (int i = 0; i < 50 && !AdPlugins.welcomeActivityAd.isLoaded(); i++) {
            launcher.idle();
        }
        assertTrue(AdPlugins.welcomeActivityAd.isLoaded());
        // Leaves the home page first, so the showWelcomeView below brings the page back, which is
        // the case the right-bottom ad shows in.
        main.findViewById(com.quanevan.plugin.welcomeview.R.id.rl_to_game).performClick();
        launcher.idle();
        ((WelcomePlugin) PluginLocator.getPlugin(ModuleNames.welcomeViewModule)).showWelcomeView();
        launcher.idle();
        ViewGroup rightBottom = main.findViewById(com.quanevan.plugin.welcomeview.R.id.rl_right_bottom);
        assertNotNull("the own ad's picture in the right-bottom corner", rightBottom.findViewById(R.id.adIv));
    }
}
