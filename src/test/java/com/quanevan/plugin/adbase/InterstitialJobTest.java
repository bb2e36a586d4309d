/*
 * Loads an interstitial through the ad route, checks isNativeLoaded and shows it, expecting the
 * bridge activity and then the placeholder dialog. Pressing the close text must remove the dialog
 * and leave the bridge off the top. A second part loads placement 999 twice with recording
 * listeners, and each listener must get exactly ready and then fail.
 */
package com.quanevan.plugin.adbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.google.android.gms.ads.PlaceholderAdScreen;
import com.quanevan.app.App;
import com.quanevan.plugin.adbase.interstitial.activity.AdBridgeActivity;
import com.quanevan.plugins.interfaces.AdEventListener;
import com.tech.bbs.AppLauncher;
import com.tech.bbs.LaunchApp;
import com.tech.bbs.StandIns;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The game loads an interstitial (ad route), asks isNativeLoaded, shows it (showInterstitial) and the user closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class InterstitialJobTest {
    @Rule
    public final StandIns standIns = new StandIns();

    @Test
    public void loadsShowsAndCloses() throws Exception {
        AppLauncher launcher = new AppLauncher();
        launcher.launch(60_000);

        LaunchApp.send("jalnoren://ad/loadInterstitialAd");
        launcher.idle();
        // isNativeLoaded is sent with an empty argument after the '|', and the answer is a
        // Boolean.
        assertEquals(Boolean.TRUE, LaunchApp.send("isNativeLoaded|"));

        LaunchApp.send("jalnoren://ad/showInterstitial?{\"isLoading\":false,\"from\":\"\"}");
        launcher.idle();
        // The placeholder dialog is looked for only after the bridge activity has been brought up
        // and the launcher has idled.
        assertTrue(AdScreens.startNext() instanceof AdBridgeActivity);
        launcher.idle();
        Dialog ad = AdScreens.placeholder();
        assertNotNull("the interstitial is on screen", ad);

        AdScreens.press(ad.getWindow().getDecorView(), PlaceholderAdScreen.CLOSE_TEXT);
        launcher.idle();
        assertNull(AdScreens.placeholder());
        // The top activity must no longer be the bridge, so closing the ad also has to leave the
        // bridge screen.
        assertFalse(App.getInstance().getTopActivity() instanceof AdBridgeActivity);

        // A native load that fails leaves no listener behind: the next load's listener is called.
        RecordingListener first = new RecordingListener();
        RecordingListener second = new RecordingListener();
        // Placement 999 has no ad source, so each load fails.
        NativeAdManager.getInstance().loadAd(999, first);
        // There is no idle between the loads and the assertions, so both listeners must already
        // hold their events when loadAd returns.
        NativeAdManager.getInstance().loadAd(999, second);
        // The trailing space comes from each append; a repeated callback would show up as, say,
        // "ready fail fail ".
        assertEquals("ready fail ", first.events.toString());
        assertEquals("ready fail ", second.events.toString());
    }

    /**
     * Appends one word per callback, so the order of callbacks can be compared as a single string.
     */
    private static class RecordingListener implements AdEventListener {
        final StringBuilder events = new StringBuilder();

        @Override public void onLoaded() { events.append("loaded "); }
        @Override public void onReady() { events.append("ready "); }
        @Override public void onFail(String errorMsg) { events.append("fail "); }
        @Override public void onShow() { events.append("show "); }
        @Override public void onClose() { events.append("close "); }
        @Override public void onClick() { events.append("click "); }
    }
}
