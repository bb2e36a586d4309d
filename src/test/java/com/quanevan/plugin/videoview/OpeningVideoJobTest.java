/*
 * Launches the app with every media source reporting a two-second length and records each media
 * player and each created activity. After launch, the visited list must show
 * LandscapeBoxVideoActivity after the first screen and before Main, the last player created must
 * have completed playback, and the first created activity must show a splash image. The listener
 * and callbacks are installed before launch so nothing created during start-up is missed.
 */
package com.quanevan.plugin.videoview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.widget.ImageView;

import com.quanevan.plugin.videoview.activity.LandscapeBoxVideoActivity;
import com.tech.bbs.AppLauncher;
import com.tech.bbs.Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/** The splash image shows, the opening video plays to its end, then the start goes on to the game screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class OpeningVideoJobTest {

    @Test
    public void splashImageAndOpeningVideoPlayThenTheStartGoesOn() throws Exception {
        // The device's decoder: the opening video lasts two seconds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 50));
        // Every source reports 2000 ms with a 50 ms preparation delay; each player created adds
        // its shadow here, in order.
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        List<Activity> created = new ArrayList<>();
        // Registered before launch, so created.get(0) is the first activity of the start.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacksAdapter(created));
        AppLauncher launcher = new AppLauncher();

        Activity main = launcher.launch(60_000);

        assertEquals(Main.class, main.getClass());
        // indexOf returns -1 when absent, so video > 0 requires the video screen to have been
        // visited after the first screen, and the second bound requires it before Main.
        int video = launcher.visited.indexOf(LandscapeBoxVideoActivity.class.getName());
        assertTrue(String.valueOf(launcher.visited), video > 0 && video < launcher.visited.indexOf(Main.class.getName()));
        // The last player created is taken as the opening video's player.
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, players.get(players.size() - 1).getState());
        // The splash image is laid over the launcher screen.
        ImageView splashImage = created.get(0).getWindow().getDecorView().findViewById(com.quanevan.R.id.iv_splash);
        // A drawable set on the splash view shows the image was loaded, not just laid out.
        assertNotNull(splashImage.getDrawable());
    }

    /** Keeps each activity as it is created. */
    private static final class ActivityLifecycleCallbacksAdapter implements Application.ActivityLifecycleCallbacks {
        /**
         * The caller's list; activities are appended to it directly.
         */
        private final List<Activity> created;

        ActivityLifecycleCallbacksAdapter(List<Activity> created) {
            this.created = created;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Only creation is recorded; order of creation is the order of the list.
            created.add(activity);
        }

        /**
         * The remaining callbacks are required by the interface and do nothing here.
         */
        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
