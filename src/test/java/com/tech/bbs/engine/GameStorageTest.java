package com.tech.bbs.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tech.android.base.util.PersistentCache;
import com.tech.bbs.AppLauncher;
import com.tech.bbs.unity.GamePersistHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

/** The game's key/value storage (GamePersistHelper) keeps its values when the process restarts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class GameStorageTest {

    @Test
    public void valuesSurviveARestart() throws Exception {
        AppLauncher launcher = new AppLauncher();
        launcher.launch(60_000);

        GamePersistHelper.setStringForKey("player", "Kiki");
        GamePersistHelper.setIntegerForKey("level", 7);
        GamePersistHelper.setBoolForKey("music", false);
        GamePersistHelper.setFloatForKey("volume", 0.25f);

        // The writes reach the file on disk.
        File file = new File(RuntimeEnvironment.getApplication().getDataDir(), "shared_prefs/Cocos2dxPrefsFile.xml");
        long end = System.currentTimeMillis() + 5_000;
        while (!(file.exists() && new String(Files.readAllBytes(file.toPath())).contains("volume"))
                && System.currentTimeMillis() < end) {
            launcher.idle();
        }

        // A new process has no values in memory: everything is read back from disk.
        forgetInMemoryCopies();

        assertEquals("Kiki", GamePersistHelper.getStringForKey("player", ""));
        assertEquals(7, GamePersistHelper.getIntegerForKey("level", 0));
        assertEquals(false, GamePersistHelper.getBoolForKey("music", true));
        assertEquals(0.25f, GamePersistHelper.getFloatForKey("volume", 1f), 0f);
        assertEquals("none", GamePersistHelper.getStringForKey("missing", "none"));
        assertTrue(file.exists());
    }

    private static void forgetInMemoryCopies() throws Exception {
        Field caches = PersistentCache.class.getDeclaredField("CACHES");
        caches.setAccessible(true);
        ((Map<?, ?>) caches.get(null)).clear();
        Field prefsCache = Class.forName("android.app.ContextImpl").getDeclaredField("sSharedPrefsCache");
        prefsCache.setAccessible(true);
        prefsCache.set(null, null);
    }
}
