/*
 * Utility that reports an ad load result to a LoadCallback.
 */
package com.quanevan.plugins.interfaces;

import android.content.Context;

public final class PluginCallbacks {

    /**
     * 回调结果
     */
    public static void runCallback(AdPlugin plugin, Context context, AdPlugin.LoadCallback callback) {
        // Reports failure whatever the plugin and context are; a null callback is skipped.
        if (callback != null) {
            callback.onFailure();
        }
    }
}
