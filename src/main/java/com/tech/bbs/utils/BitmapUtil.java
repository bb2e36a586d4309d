package com.tech.bbs.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.tech.bbs.base.BBHelper;

import java.io.File;
import java.io.InputStream;

/**
 * Decodes bitmaps from files, assets and resources; null when there is nothing to decode.
 */
public class BitmapUtil {

    public static Bitmap getBitmapFromPath(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        try {
            return BitmapFactory.decodeFile(path);
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap getBitmapFromAssets(String path) {
        Context context = BBHelper.getApplicationContext();
        if (context == null || TextUtils.isEmpty(path)) {
            return null;
        }
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (OutOfMemoryError | Exception e) {
            return null;
        }
    }

    public static Bitmap getBitmapFromResId(Context context, int resId) {
        if (context == null || resId == 0) {
            return null;
        }
        try {
            return BitmapFactory.decodeResource(context.getResources(), resId);
        } catch (OutOfMemoryError | Exception e) {
            return null;
        }
    }
}
