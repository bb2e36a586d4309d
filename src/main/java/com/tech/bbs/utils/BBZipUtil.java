package com.tech.bbs.utils;

import android.content.Context;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Unpacking for the game bridge: part of an archive, or an archive from the assets.
 */
public class BBZipUtil {

    /**
     * Unpacks the entries whose names contain keyword.
     */
    public static boolean unzipFileByKeywordL(String srcPath, String destPath, String keyword) {
        try (InputStream in = new FileInputStream(srcPath)) {
            return ZipUtil.unzip(in, destPath, keyword);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean unzipWithAssets(Context context, String assetPath, String destPath) {
        if (context == null) {
            return false;
        }
        try (InputStream in = context.getAssets().open(assetPath)) {
            return ZipUtil.unzip(in, destPath, null);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
