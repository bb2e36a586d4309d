package com.tech.android.util;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * File helpers of the base layer.
 */
public class FileUtils {

    /**
     * "dir/a.b.png" gives "a.b".
     */
    public static String getFileNameNoExtension(File file) {
        if (file == null) {
            return "";
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * A content Uri other apps may read, through the app's file provider.
     */
    public static Uri file2Uri(Context context, File file) {
        if (context == null || file == null) {
            return null;
        }
        return FileProvider.getUriForFile(context, context.getPackageName() + ".bb.fileprovider", file);
    }
}
