package com.quanevan.plugin.adbase;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.quanevan.plugins.ad.AdPlugins;
import com.tech.bbs.AppLauncher;
import com.tech.bbs.LaunchApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.ads.AdStrategyServerStandIn;

/** The welcome insert, loaded with the ad config at start, shows when the game opens its home page (initHomePage). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class WelcomeInsertJobTest {

    @Test
    public void welcomeInsertShowsOnTheHomePage() throws Exception {
        AdStrategyServerStandIn server = new AdStrategyServerStandIn();
        System.setProperty("tech.ad.base_url", server.start());
        try {
            AppLauncher launcher = new AppLauncher();
            launcher.launch(60_000);
            for (int i = 0; i < 50 && !AdPlugins.welcomeInsertAd.isLoaded(); i++) {
                launcher.idle();
            }
            assertTrue(AdPlugins.welcomeInsertAd.isLoaded());

            LaunchApp.send("initHomePage");
            launcher.idle();
            assertNotNull("the welcome insert is on screen", AdScreens.placeholder());
        } finally {
            server.stop();
        }
    }
}
