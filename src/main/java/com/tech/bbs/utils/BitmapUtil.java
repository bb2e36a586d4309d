/*
 * Each decoder returns null for missing input and when decoding fails, including OutOfMemoryError,
 * so callers test for null instead of catching. scale resizes an existing bitmap and can free the
 * source. setImageMatrix does not decode anything; it computes a cover scale and a gravity offset
 * and applies them as the view's image matrix.
 */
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
            // decodeFile itself returns null when the file is not a decodable image.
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
        // 0 is never a valid resource id, so it is rejected before decoding.
        if (context == null || resId == 0) {
            return null;
        }
        try {
            return BitmapFactory.decodeResource(context.getResources(), resId);
        } catch (OutOfMemoryError | Exception e) {
            return null;
        }
    }

    /**
     * The bitmap at width x height; with recycle the source is freed when a new bitmap was made.
     */
    public static Bitmap scale(Bitmap source, int width, int height, boolean recycle) {
        if (source == null || width <= 0 || height <= 0) {
            // An invalid size returns the source unchanged and never recycles it.
            return source;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        // createScaledBitmap can return the source itself when the size already matches; recycling
        // it then would free the returned bitmap.
        if (recycle && scaled != source) {
            source.recycle();
        }
        return scaled;
    }

    /**
     * Scales an image of srcWidth x srcHeight to cover the container and places it by gravity
     * (Gravity.CENTER, LEFT, TOP ...), through the view's image matrix.
     */
    public static void setImageMatrix(android.widget.ImageView view, int containerWidth, int containerHeight,
                                      int srcWidth, int srcHeight, int gravity) {
        if (view == null || srcWidth <= 0 || srcHeight <= 0) {
            return;
        }
        // The larger ratio makes the image cover the whole container. For a 1080x1920 container
        // and a 1000x1000 image, the scale is 1.92, which gives extraX -840 and extraY 0.
        float scale = Math.max(containerWidth * 1f / srcWidth, containerHeight * 1f / srcHeight);
        float extraX = containerWidth - srcWidth * scale;
        float extraY = containerHeight - srcHeight * scale;
        int horizontal = gravity & android.view.Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = gravity & android.view.Gravity.VERTICAL_GRAVITY_MASK;
        // LEFT keeps the left edge, RIGHT aligns the right edge, and anything else centres; in the
        // example, centring gives dx -420.
        float dx = horizontal == android.view.Gravity.LEFT ? 0 : horizontal == android.view.Gravity.RIGHT ? extraX : extraX / 2f;
        float dy = vertical == android.view.Gravity.TOP ? 0 : vertical == android.view.Gravity.BOTTOM ? extraY : extraY / 2f;
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.setScale(scale, scale);
        // The translation is applied after the scale, so dx and dy are in container pixels.
        matrix.postTranslate(dx, dy);
        // The view uses its image matrix only with the MATRIX scale type.
        view.setScaleType(android.widget.ImageView.ScaleType.MATRIX);
        view.setImageMatrix(matrix);
    }
}
