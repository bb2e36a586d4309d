package com.tech.bbs.ds.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import java.io.File;

/**
 * Memory and storage figures for the debug panel's device info.
 */
public final class StorageUtil {

    private StorageUtil() {
    }

    public static boolean hasSdCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * "available/total" of the device RAM.
     */
    public static String getRamInfo(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return Formatter.formatFileSize(context, mi.availMem) + "/" + Formatter.formatFileSize(context, mi.totalMem);
    }

    /**
     * "available/total" of the internal storage (type 0) or the SD card (type 1); "无" when the
     * card is not mounted.
     */
    public static String getStorageInfo(Context context, int type) {
        File dir;
        if (type == 1) {
            if (!hasSdCard()) {
                return "无";
            }
            dir = Environment.getExternalStorageDirectory();
        } else {
            dir = Environment.getDataDirectory();
        }
        StatFs stat = new StatFs(dir.getPath());
        return Formatter.formatFileSize(context, stat.getAvailableBytes()) + "/" + Formatter.formatFileSize(context, stat.getTotalBytes());
    }
}
