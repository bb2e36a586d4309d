package com.tech.bbs.eshop.utils;

import android.os.SystemClock;

/**
 * Guards the shop's buttons against a second tap while the first is handled.
 */
public class CommonUtil {
    private static final long DEFAULT_INTERVAL = 500L;
    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(DEFAULT_INTERVAL);
    }

    /**
     * True when the last accepted tap was less than interval ms ago; otherwise the tap is
     * accepted and remembered.
     */
    public static synchronized boolean isFastDoubleClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
