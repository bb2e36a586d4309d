/*
 * Turns files into content URIs through this FileProvider subclass, using the authority formed
 * from the app package name plus ".bb.fileprovider", and attaches such URIs to intents. getFileUri
 * and getFileUriFromPath use the App instance as context. getUriForContext performs the lookup and
 * returns null instead of throwing when the lookup fails.
 */
package com.quanevan.utils.downloadutils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.quanevan.app.App;

import java.io.File;

public class BBFileProvider extends FileProvider {
    /**
     * 通过FileProvider,获取文件对应的android URI
     *
     * @param file 需要共享内容的File
     * @return URI
     */
    public static Uri getFileUri(File file) {
        return getUriForContext(file, App.getInstance());
    }


    public static Uri getUriForContext(File file, Context context) {
        Uri result = null;
        try {
            // The authority always comes from App's package name, even when a different context is
            // passed in.
            result = getUriForFile(
                    context,
                    App.getInstance().packageName + ".bb.fileprovider",
                    file
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 通过FileProvider，将文件路径，转换成URI
     *
     * @param filePath 文件路径
     * @return URI
     */
    public static Uri getFileUriFromPath(String filePath) {
        File file = new File(filePath);
        return getFileUri(file);
    }


    /**
     * 根据当前系统版本获取到适配 AndroidN 版本的 Uri
     *
     * @param intent  Intent
     * @param type    类型
     * @param urlPath 路径
     */
    public static void setDataAndTypeCompat(Context context, Intent intent, String type, File urlPath) {
        // From Android N onward the intent gets a content URI plus read and write grants, while
        // older versions get a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setDataAndType(getUriForContext(urlPath, context), type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            intent.setDataAndType(Uri.fromFile(urlPath), type);
        }
    }
}
