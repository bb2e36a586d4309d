package com.tech.bbs.utils;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;

/**
 * Files, folders and free space on the external storage.
 */
public class SDCardUtil {

    public static boolean checkFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    public static boolean checkDirExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isDirectory();
    }

    public static boolean createDir2SDCard(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean deleteDir4SDCard(String path) {
        return FileUtils.delete(path);
    }

    private static StatFs stat() {
        try {
            return new StatFs(Environment.getExternalStorageDirectory().getPath());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Free bytes beyond the reserve the game keeps; 0 when there are not more than that.
     */
    public static long getGameSDAvailableSizeByte(long reserveBytes) {
        StatFs stat = stat();
        if (stat == null) {
            return 0L;
        }
        long available = stat.getAvailableBytes() - reserveBytes;
        return available > 0 ? available : 0L;
    }

    /**
     * Free space in MB, as text.
     */
    public static String getSDAvailableSizeToString() {
        StatFs stat = stat();
        return String.valueOf(stat == null ? 0 : stat.getAvailableBytes() / 1024 / 1024);
    }

    /**
     * Total size in MB, as text.
     */
    public static String getSDTotalSize() {
        StatFs stat = stat();
        return String.valueOf(stat == null ? 0 : stat.getTotalBytes() / 1024 / 1024);
    }
}
