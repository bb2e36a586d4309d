/*
 * Rewrites the interstitial's showIntervalLimit in the default placement config from 60000 to 3000
 * ms and launches the game with it. One interstitial is shown and closed. A second show about 1.2
 * s after the close must be held back, and one about 3.7 s after it must be shown.
 */
package com.quanevan.plugin.adbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.PlaceholderAdScreen;
import com.quanevan.plugin.adbase.interstitial.activity.AdBridgeActivity;
import com.tech.bbs.AppLauncher;
import com.tech.bbs.LaunchApp;
import com.tech.bbs.StandIns;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import standin.ads.AdStrategyServerStandIn;

/**
 * The interstitial's showIntervalLimit from the placement config (here 3 s; the manager reads the
 * wall clock): no second ad within it after a close, one after it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class InterstitialIntervalTest {
    @Rule
    public final StandIns standIns = new StandIns();

    private static final String SHOW = "jalnoren://ad/showInterstitial?{\"isLoading\":false,\"from\":\"\"}";

    @Test
    public void secondInterstitialWaitsForTheShowInterval() throws Exception {
        String config = new String(Files.readAllBytes(Paths.get(AdStrategyServerStandIn.DEFAULT_CONFIG)), StandardCharsets.UTF_8);
        // The replace must match the config file's exact text, spacing included; the
        // assertNotEquals below fails if nothing was replaced.
        String shortInterval = config.replace("\"name\": \"interstitial\", \"showIntervalLimit\": 60000",
                "\"name\": \"interstitial\", \"showIntervalLimit\": 3000");
        assertNotEquals(config, shortInterval);
        // Set before launch, so the game starts with the 3 s limit.
        standIns.ads.setPlacements(shortInterval);
        AppLauncher launcher = new AppLauncher();
        launcher.launch(60_000);
        LaunchApp.send("jalnoren://ad/loadInterstitialAd");
        launcher.idle();
        LaunchApp.send(SHOW);
        launcher.idle();
        assertTrue(AdScreens.startNext() instanceof AdBridgeActivity);
        launcher.idle();
        // The close is the moment the interval is counted from.
        AdScreens.press(AdScreens.placeholder().getWindow().getDecorView(), PlaceholderAdScreen.CLOSE_TEXT);
        launcher.idle();

        LaunchApp.send("jalnoren://ad/loadInterstitialAd");
        launcher.idle();
        // This is a real sleep, not looper time, because the manager reads the wall clock.
        Thread.sleep(1200); // past the game's double-tap guard (1 s), within the interval
        // Drops the starts recorded during the reload, so the startNext below sees only what the
        // second show led to.
        AdScreens.drainStarts();
        assertEquals("loaded again", Boolean.TRUE, LaunchApp.send("isNativeLoaded|"));
        LaunchApp.send(SHOW);
        launcher.idle();
        assertNull("within the interval: held back", AdScreens.startNext());

        // 1.2 s plus 2.5 s gives about 3.7 s since the close, past the 3 s limit.
        Thread.sleep(2500);
        LaunchApp.send(SHOW);
        launcher.idle();
        assertTrue("after the interval: shown", AdScreens.startNext() instanceof AdBridgeActivity);
    }
}
