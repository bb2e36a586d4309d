package com.tech.bbs.ad.core.internal.util;

import android.util.Log;

/**
 * A throwable's stack trace as text.
 */
public final class StackTraceUtil {
    private StackTraceUtil() {
    }

    public static String getString(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }
}
