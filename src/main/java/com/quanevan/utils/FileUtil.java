/*
 * Static helpers for files and storage. They delete directory contents depth-first, sum file sizes
 * either one level deep or recursively, format a byte count as a two-decimal B/KB/MB/GB/TB string,
 * and read the total or free space of the external storage directory through StatFs. Every method
 * that touches the file system catches any exception, prints its stack trace and falls back to
 * false, zero or doing nothing, so callers never receive an exception from them. The methods share
 * no state; getAvailableSizeMinus builds on getAvailableStorageSize.
 */
package com.quanevan.utils;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;
import java.math.BigDecimal;

/**
 * 文件工具类
 *
 */
public class FileUtil {

    /**
     * 递归删除文件夹、文件
     *
     * @param path
     * @param deleteDir
     * @return
     */
    public static boolean deleteRecursively(String path, boolean deleteDir) {
        // Children are always deleted with deleteDir true, so nested folders go once they are
        // emptied; deleteDir only decides whether the given path itself is removed. Example: for
        // /a holding file b and folder c with file d, b and d are deleted, c goes once it is
        // empty, and /a survives when deleteDir is false. The result is true whenever no exception
        // occurs, even if a delete call returned false.
        try {
            if (TextUtils.isEmpty(path)) {
                return false;
            }

            File file = new File(path);
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteRecursively(files[i].getAbsolutePath(), true);
                }
            }

            if (deleteDir) {
                if (!file.isDirectory()) {
                    file.delete();
                } else if (file.listFiles().length == 0) {
                    file.delete();
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 删除指定目录下的文件
     *
     * @param dirPath 目录路径
     */
    public static void deleteFilesInDir(String dirPath) {
        // Only plain files directly inside dirPath are deleted; subfolders and their contents
        // stay. Any exception, including one raised when dirPath is not a readable directory, ends
        // the method after printing its stack trace.
        try {
            if (TextUtils.isEmpty(dirPath)) {
                return;
            }

            File file = new File(dirPath);
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (!files[i].isDirectory()) {
                    files[i].delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获得文件夹中所有文件的大小，不含子文件夹
     *
     * @param f
     * @return
     */
    public static long getFilesSizeShallow(File f) {
        // Adds the length of each direct child that is not a directory. Example: a folder with
        // files of 100 and 250 bytes plus a subfolder yields 350. On an exception the sum reached
        // so far is returned.
        long size = 0;
        try {
            File flist[] = f.listFiles();
            for (int i = 0; i < flist.length; i++) {
                if (!flist[i].isDirectory()) {
                    size = size + flist[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 递归求取目录大小
     *
     * @param f
     * @return
     */
    public static long getFolderSize(File f) {
        // A missing path gives 0 and a plain file gives its own length; for a directory each
        // subfolder is summed by recursion. An exception partway returns the total reached so far,
        // so the result can be a partial sum.
        long size = 0;
        try {
            if (!f.exists()) {
                return size;
            }
            if (f.isDirectory()) {
                File flist[] = f.listFiles();
                for (int i = 0; i < flist.length; i++) {
                    if (flist[i].isDirectory()) {
                        size = size + getFolderSize(flist[i]);
                    } else {
                        size = size + flist[i].length();
                    }
                }
            } else {
                size = f.length();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 格式化文件大小
     *
     * @param size
     * @return
     */
    public static String formatFileSize(double size) {
        // Divides by 1024 step by step and stops at the first unit whose value is below 1. It
        // rounds half up to two decimals using the decimal string of the double. Example: 1536
        // gives kb 1.5 and "1.50KB", and 1024 gives "1.00KB". Below 1024 bytes the raw double is
        // printed, so 500 gives "500.0B". Every value of 1024 GB or more uses TB.
        double kb = size / 1024;
        if (kb < 1) {
            return size + "B";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            BigDecimal bd = new BigDecimal(Double.toString(kb));
            return bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            BigDecimal bd = new BigDecimal(Double.toString(mb));
            return bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + "MB";
        }
        double tb = gb / 1024;
        if (tb < 1) {
            BigDecimal bd = new BigDecimal(Double.toString(gb));
            return bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + "GB";
        } else {
            BigDecimal bd = new BigDecimal(Double.toString(tb));
            return bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + "TB";
        }
    }

    /**
     * 获得可用空间大小减去 minus 大小
     *
     * @return
     */
    public static long getAvailableSizeMinus(int minus) {
        // Clamps at zero: with 100 bytes free and minus 300 the result is 0, not -200.
        long available = FileUtil.getAvailableStorageSize() - minus;
        if (available < 0) {
            return 0;
        } else {
            return available;
        }
    }

    /**
     * 获取存储卡可用大小
     *
     * @return
     */
    public static long getAvailableStorageSize() {
        // Free bytes are block size times available block count; for example, 4096-byte blocks
        // with 1000 available give 4,096,000. Any failure returns 0, which callers cannot tell
        // apart from a full card.
        try {
            File path = Environment.getExternalStorageDirectory();
            StatFs fs = new StatFs(path.getPath());
            long size = fs.getBlockSizeLong();
            long available = fs.getAvailableBlocksLong();
            return size * available;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取存储卡总大小
     *
     * @return
     */
    public static long getTotalStorageSize() {
        // Works like getAvailableStorageSize but multiplies by the total block count; failures
        // also return 0.
        try {
            File path = Environment.getExternalStorageDirectory();
            StatFs fs = new StatFs(path.getPath());
            long size = fs.getBlockSizeLong();
            long count = fs.getBlockCountLong();
            return size * count;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

}
