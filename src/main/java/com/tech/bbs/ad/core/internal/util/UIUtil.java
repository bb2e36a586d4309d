package com.tech.bbs.ad.core.internal.util;

import android.app.Application;

/**
 * Finds the running Application when the SDK was not handed a context.
 */
public final class UIUtil {
    private UIUtil() {
    }

    public static Application getCurApplication() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            return (Application) activityThread.getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
