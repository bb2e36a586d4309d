/*
 * Answers build and device questions. It tells whether the manifest declares the game-world verify
 * plug-in, caching that answer after the first read, and whether the screen is tablet-sized, and
 * it passes browser opening through to ApkUtil.
 */
package com.quanevan.utils;

import android.os.Bundle;

import com.tech.bbs.utils.ApkUtil;
import com.tech.bbs.utils.ManifestUtil;

/**
 * Which kind of app this build is.
 */
public class AppTypeUtil {
    private static final String PLUGIN_PREFIX = "plugin_";
    private static final String GAME_WORLD_PLUGIN = "gwverify";
    /**
     * Null until the first manifest read that finds meta-data, then holds the answer for the rest
     * of the process.
     */
    private static Boolean gameWorldApp;

    /**
     * A game-world (创意世界) app is one whose manifest loads the game-world verify plug-in.
     */
    public static boolean isGameWorldApp() {
        if (gameWorldApp == null) {
            Bundle bundle = ManifestUtil.getAppMetaData();
            if (bundle == null) {
                // Missing meta-data gives false without caching, so the next call reads the
                // manifest again.
                return false;
            }
            boolean found = false;
            for (String key : bundle.keySet()) {
                if (key.startsWith(PLUGIN_PREFIX)) {
                    Object value = bundle.get(key);
                    // Example: the key "plugin_GWVerify", or the key "plugin_x" with a value
                    // containing "gwverify", matches regardless of case; a key that does not start
                    // with "plugin_" is never checked.
                    if (key.toLowerCase(java.util.Locale.US).contains(GAME_WORLD_PLUGIN)
                            || (value != null && String.valueOf(value).toLowerCase(java.util.Locale.US).contains(GAME_WORLD_PLUGIN))) {
                        found = true;
                        break;
                    }
                }
            }
            gameWorldApp = found;
        }
        return gameWorldApp;
    }

    public static void openBrowser(String url, int flags) {
        ApkUtil.openBrowser(url, flags);
    }

    /**
     * A device whose smaller screen side is at least 600dp.
     */
    public static boolean isTablet() {
        android.content.Context context = com.tech.bbs.base.BBHelper.getApplicationContext();
        // Example: a phone whose smallest width is 411dp gives false, and one of 600dp or more
        // gives true; with no context the answer is false.
        return context != null && context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
