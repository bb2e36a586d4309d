package com.quanevan.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.tech.bbs.base.BBHelper;

/**
 * Memory class of the device.
 */
public class MemoryUtil {
    /**
     * Devices with less memory than this count as low-memory ones.
     */
    private static final long LOW_MEMORY_BYTES = 3L * 1024 * 1024 * 1024;

    /**
     * A device the system marks as low-RAM, or one with under 3 GB in total.
     */
    public static boolean isLowMemoryDevice() {
        Context context = BBHelper.getApplicationContext();
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        if (am.isLowRamDevice()) {
            return true;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.totalMem > 0 && info.totalMem < LOW_MEMORY_BYTES;
    }
}
