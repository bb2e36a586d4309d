/*
 * Turns files into shareable URIs through the androidx FileProvider, using the app package name
 * plus ".bb.fileprovider" as the authority. attachFileToIntent uses such a content URI with read
 * and write grant flags on API 24 and later. On older versions it uses a plain file URI.
 */
package com.jalnoren.utils.downloadutils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.jalnoren.app.App;
import com.ralbetec.jalnoren.base.AppContextHolder;

import java.io.File;

/**
 * Describe: file适配Android7.0工具类
 */

public class BBFileProvider extends FileProvider {

    public static Uri getUri(File file) {
        // Uses the App context, so callers do not need to pass a Context.
        return buildUri(file, App.getContext());
    }

    public static Uri getUriFromPath(String filePath) {
        return buildUri(new File(filePath), App.getContext());
    }

    public static Uri buildUri(File file, Context context) {
        try {
            // FileProvider only resolves this authority if a provider with the same authority is
            // declared for the app.
            String authority = AppContextHolder.getPackageName() + ".bb.fileprovider";
            return FileProvider.getUriForFile(context, authority, file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void attachFileToIntent(Context context, Intent intent, String type, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri fileUri = buildUri(file, context);
            intent.setDataAndType(fileUri, type);
            // The grant flags let the app receiving the intent open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            intent.setDataAndType(Uri.fromFile(file), type);
        }
    }
}
