package com.tech.android.base.util;

import android.util.Log;

/**
 * Log helpers of the base layer: every call writes one line to logcat under the given tag, the
 * messages joined by spaces.
 */
public class LogUtils {

    private static final String DEFAULT_TAG = "BBLog";

    public static void log(String tag, Object... msgs) {
        Log.d(tag, join(msgs));
    }

    public static void logFormat(String tag, Object... msgs) {
        Log.i(tag, join(msgs));
    }

    public static void logFormatted(String tag, Object... msgs) {
        Log.i(tag, join(msgs));
    }

    public static void logWarn(String tag, Object... msgs) {
        Log.w(tag, join(msgs));
    }

    public static void logObject(Object msg) {
        Log.d(DEFAULT_TAG, String.valueOf(msg));
    }

    private static String join(Object... msgs) {
        if (msgs == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (Object msg : msgs) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(msg);
        }
        return sb.toString();
    }
}
