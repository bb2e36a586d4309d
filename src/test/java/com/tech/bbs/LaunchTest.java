package com.tech.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.PowerManager;

import com.quanevan.app.App;
import com.tech.bbs.base.BBHelper;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app starts from its launcher and comes to rest on the game screen with the engine. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class LaunchTest {

    @Test
    public void startsFromTheLauncherAndReachesMain() throws Exception {
        AppLauncher launcher = new AppLauncher();
        Activity main = launcher.launch(60_000);

        assertEquals("com.tech.bbs.SplashAct", launcher.visited.get(0));
        assertEquals(Main.class, main.getClass());
        assertTrue(main.getApplication() instanceof App);
        assertEquals(main, App.getInstance().mainActivity);
        // The game screen hosts the Unity player.
        assertTrue(findUnityPlayer(main.getWindow().getDecorView()));
        // Debug mode is off (no DEVICE_PROPS for getprop): no debug entrance.
        assertNull(main.findViewById(com.tech.bbs.ds.core.R.id.ds_entrance));
        // The app is in the foreground on the game screen, and no longer once the user turns the
        // screen off.
        assertTrue(BBHelper.isAppOnForeground2());
        shadowOf((PowerManager) main.getApplication().getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        assertFalse(BBHelper.isAppOnForeground2());
    }

    private static boolean findUnityPlayer(android.view.View v) {
        if (v instanceof UnityPlayer) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (findUnityPlayer(g.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
