package com.tech.bbs.utils;

import android.os.Build;

/**
 * Which vendor's system the device runs.
 */
public class RomUtils {

    public static boolean isOppo() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER) || "oppo".equalsIgnoreCase(Build.BRAND);
    }
}
