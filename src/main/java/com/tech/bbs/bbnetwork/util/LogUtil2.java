/*
 * Thin wrapper over android.util.Log at debug, info, warn and error levels, all under one tag.
 * String.valueOf turns a null message into the text "null" so the Log call does not throw.
 */
package com.tech.bbs.bbnetwork.util;

import android.util.Log;

/**
 * Log lines of the bbnetwork layer, under the tag "bbnetwork".
 */
public final class LogUtil2 {

    private static final String TAG = "bbnetwork";

    private LogUtil2() {
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void warn(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void error(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    /**
     * Same as error, under a second name.
     */
    public static void logError(Throwable throwable) {
        error(throwable);
    }
}
