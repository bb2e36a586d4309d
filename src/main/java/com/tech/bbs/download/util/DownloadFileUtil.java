/*
 * File helpers for the download module: free external space minus a reserve, deletion that
 * tolerates null and missing files, and a buffered copy that reports success as a boolean.
 */
package com.tech.bbs.download.util;

import android.os.Environment;
import android.os.StatFs;

import com.tech.bbs.base.proxy.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DownloadFileUtil {

    /**
     * Free bytes of external storage less the given reserve, so a non-positive result means less
     * than the reserve is left.
     */
    public static long getSDAvailableSizeByte(long reserve) {
        try {
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            // Example: 200,000,000 bytes free with a 314,572,800 reserve gives -114,572,800, which
            // CacheManager.checkSpace treats as low space.
            return statFs.getAvailableBytes() - reserve;
        } catch (Exception e) {
            LogUtil.e(e);
            // -1 on any error, so a failed query also reads as low space.
            return -1;
        }
    }

    public static boolean deleteFile(String path) {
        return path != null && deleteFile(new File(path));
    }

    public static boolean deleteFile(File file) {
        // False for null, a missing file or a failed delete, so the result does not say which.
        return file != null && file.exists() && file.delete();
    }

    /**
     * Copies source over target, creating target's folder; false if anything failed.
     */
    public static boolean copyFile(File source, File target) {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(source);
            // This truncates an existing target, and a failed mkdirs surfaces here as an
            // IOException, so the method returns false.
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            LogUtil.e(e);
            return false;
        } finally {
            // Runs after the return in the try as well, so both streams are closed on success and
            // on failure.
            DownloadIOUtil.close(in);
            DownloadIOUtil.close(out);
        }
    }
}
