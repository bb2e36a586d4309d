package com.quanevan.plugin.adbase;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.quanevan.plugin.adbase.standbyinsert.NativeStandbyInsertActivity;
import com.quanevan.plugins.ad.AdPlugins;
import com.tech.bbs.AppLauncher;
import com.tech.bbs.LaunchApp;
import com.tech.bbs.StandIns;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The game allows and loads the standby insert (ad route); after the idle time (120 s in the
 * placement config) it shows, and a touch on the game screen starts the count again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class StandbyInsertJobTest {
    @Rule
    public final StandIns standIns = new StandIns();

    @Test
    public void showsAfterIdleTimeAndTouchesHoldItBack() throws Exception {
        AppLauncher launcher = new AppLauncher();
        Activity main = launcher.launch(60_000);

        LaunchApp.send("jalnoren://ad/loadStandbyInsertAd");
        launcher.idle();
        assertTrue(AdPlugins.standbyInsertAd.isStandbyInsertLoaded());
        LaunchApp.send("jalnoren://ad/isAllowStandbyAd?{\"isAllow\":true}");
        AdScreens.drainStarts();

        idleSeconds(100);
        long now = SystemClock.uptimeMillis();
        main.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        idleSeconds(100);
        assertNull("touched 100 s ago: no standby insert yet", AdScreens.startNext());

        idleSeconds(25);
        assertTrue(AdScreens.startNext() instanceof NativeStandbyInsertActivity);
    }

    /** Idle time on the looper's clock, a second at a time as the timer ticks. */
    private static void idleSeconds(int seconds) {
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }
}
