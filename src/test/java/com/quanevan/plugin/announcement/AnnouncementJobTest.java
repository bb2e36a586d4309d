/*
 * Starts the stub server and the game, then idles up to 100 times until the announcement facade
 * reports a red point. It opens the announcement on the current activity and checks that the
 * latest dialog is a showing AnnouncementDialog titled Winter update. The red point must be gone
 * afterwards.
 */
package com.quanevan.plugin.announcement;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.quanevan.plugin.announcement.ui.AnnouncementDialog;
import com.quanevan.plugins.facade.AnnouncementFacade;
import com.tech.bbs.AppLauncher;
import com.tech.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Announcements from the config stand-in show in the dialog, and their red dot clears once read. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class AnnouncementJobTest {

    @Test
    public void announcementShowsAndRedDotClearsOnceRead() throws Exception {
        StubServer.start();
        AppLauncher launcher = new AppLauncher();
        launcher.launch(60_000);
        for (int i = 0; i < 100 && !AnnouncementFacade.shouldShowRedPoint(); i++) {
            launcher.idle();
        }

        assertTrue(AnnouncementFacade.shouldShowRedPoint());
        // openAnnouncement answers true when it opened; the dialog is looked up only after the
        // idle that follows.
        assertTrue(AnnouncementFacade.openAnnouncement(launcher.current, false, false, null));
        launcher.idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof AnnouncementDialog && dialog.isShowing());
        TextView title = dialog.findViewById(R.id.tv_title);
        assertTrue(String.valueOf(title.getText()), "Winter update".contentEquals(title.getText()));
        // Only opening the dialog happens before this check; nothing in it is pressed, so opening
        // alone must clear the red point.
        assertFalse(AnnouncementFacade.shouldShowRedPoint());
    }
}
