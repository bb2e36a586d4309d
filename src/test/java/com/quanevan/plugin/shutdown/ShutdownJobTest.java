/*
 * Launches the app, waits for the shutdown ad to load, then sends the showExitGameDialog route.
 * The dialog that appears must hold the ad in its container, and its confirm button must finish
 * the game screen. Each step idles the launcher so posted work runs first.
 */
package com.quanevan.plugin.shutdown;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import com.quanevan.R;
import com.quanevan.plugins.ad.AdPlugins;
import com.tech.bbs.AppLauncher;
import com.tech.bbs.LaunchApp;
import com.tech.bbs.StandIns;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The game asks to exit (showExitGameDialog): the exit dialog holds the shutdown ad, and its confirm exits the app. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class ShutdownJobTest {
    @Rule
    public final StandIns standIns = new StandIns();

    @Test
    public void exitDialogShowsTheShutdownAdAndConfirmExits() throws Exception {
        AppLauncher launcher = new AppLauncher();
        Activity main = launcher.launch(60_000);
        // Up to 50 idle passes, stopping once the shutdown ad reports loaded; the dialog would
        // otherwise open with an empty container.
        for (int i = 0; i < 50 && !AdPlugins.shutdownAd.isLoaded(); i++) {
            launcher.idle();
        }
        assertTrue(AdPlugins.shutdownAd.isLoaded());

        LaunchApp.send("showExitGameDialog");
        launcher.idle();
        // The most recent dialog shown, which must be the one the route just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("the exit dialog is on screen", dialog != null && dialog.isShowing());
        ViewGroup ad = dialog.findViewById(R.id.shutdown_ad_container);
        // Any child in the container counts as the ad having been placed there.
        assertTrue("it holds the shutdown ad", ad.getChildCount() > 0);

        // The confirm button's click, followed by an idle pass, must leave the activity returned
        // by launch finishing.
        dialog.findViewById(R.id.shutdown_confirm).performClick();
        launcher.idle();
        assertTrue("the game screen finished", main.isFinishing());
    }
}
