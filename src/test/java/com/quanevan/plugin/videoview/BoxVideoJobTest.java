/*
 * Launches the app, registers a three-second video with Robolectric's media player and asks the
 * video plug-in to play it. The plug-in must start LandscapeBoxVideoActivity, and once that
 * activity is opened its media player must play this source to completion. The created player's
 * shadow is captured through a create listener, so the test can read its source and state.
 */
package com.quanevan.plugin.videoview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.quanevan.plugin.videoview.activity.LandscapeBoxVideoActivity;
import com.tech.bbs.AppLauncher;
import com.tech.bbs.baseservice.AppModuleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** A video handed to the video plug-in plays in the box video activity, from start to end. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class BoxVideoJobTest {
    /**
     * Used both to register the media info and as the address passed to the plug-in, so the two
     * must match.
     */
    private static final String VIDEO = "https://cdn.vendor.example/video/intro.mp4";

    @Test
    public void videoPlaysInTheVideoActivity() throws Exception {
        AppLauncher launcher = new AppLauncher();
        launcher.launch(60_000);
        // The device's decoder knows this video: three seconds long.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(VIDEO)),
                new ShadowMediaPlayer.MediaInfo(3000, 50));
        // Media info for the URL was registered above: 3000 ms long with a 50 ms preparation
        // delay. A one-element array lets the lambda below store the shadow of the player the
        // activity creates.
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player[0] = shadow);
        // Clears starts left by the launch, so the next started activity is the one playBoxMovie
        // opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        PluginVideoView videoView = (PluginVideoView) AppModuleManager.get().getAppModule("BB_BUSINESS_VideoView");
        // A true return means the plug-in took the video.
        assertTrue(videoView.playBoxMovie(VIDEO));
        launcher.idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LandscapeBoxVideoActivity.class.getName(), started.getComponent().getClassName());
        // Sets the launcher's current activity to the video screen so later idle passes drive it.
        launcher.current = AppLauncher.open(started).get();
        // Up to 60 idle passes, stopping once a player exists and has reached PLAYBACK_COMPLETED.
        for (int i = 0; i < 60 && (player[0] == null || player[0].getState() != ShadowMediaPlayer.State.PLAYBACK_COMPLETED); i++) {
            launcher.idle();
        }

        // Shows that the player was given the URL passed to playBoxMovie.
        assertEquals(Uri.parse(VIDEO), player[0].getSourceUri());
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, player[0].getState());
    }
}
