/*
 * Produces blurred bitmaps. blurBitmap shrinks the source by SCALE_DOWN, blurs the small copy with
 * doBlur and scales the result to the requested size, so the blur works on few pixels. doBlur
 * reads the pixels into an int array and runs boxBlur, a sliding-window average per ARGB channel,
 * alternating between rows and columns.
 */
package com.tech.bbs.utils;

import android.graphics.Bitmap;

/**
 * Blurred copies of bitmaps, for backgrounds behind ad content.
 */
public class ImageBlurUtil {
    /**
     * A 1080x1920 target is blurred at 135x240; Math.max keeps each side at least 1 pixel for very
     * small targets.
     */
    private static final int SCALE_DOWN = 8;
    private static final int DEFAULT_RADIUS = 8;

    /**
     * A blurred copy at width x height: the picture is shrunk, blurred and scaled back up.
     */
    public static Bitmap blurBitmap(Bitmap source, int width, int height) {
        if (source == null || width <= 0 || height <= 0) {
            return source;
        }
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, width / SCALE_DOWN),
                Math.max(1, height / SCALE_DOWN), true);
        Bitmap blurred = doBlur(small, DEFAULT_RADIUS, true);
        return Bitmap.createScaledBitmap(blurred, width, height, true);
    }

    /**
     * Three box-blur passes of the radius, horizontally and vertically, close to a Gaussian blur.
     * With canReuseInBitmap a mutable source is blurred in place.
     */
    public static Bitmap doBlur(Bitmap source, int radius, boolean canReuseInBitmap) {
        if (source == null || radius < 1) {
            return source;
        }
        // An immutable source, or a call without reuse, gets a mutable ARGB_8888 copy, and the
        // source stays untouched.
        Bitmap bitmap = canReuseInBitmap && source.isMutable()
                ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] buffer = new int[w * h];
        // Each pass blurs rows from pixels into buffer, then columns from buffer back into pixels,
        // so the final result ends up in pixels.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, w, h, radius, true);
            boxBlur(buffer, pixels, w, h, radius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            // Running sums per channel, with count holding the number of samples inside the line.
            // Near the edges the window is cut off, so with r=8 the first pixel averages samples
            // 0..8 (count 9) instead of 17.
            long a = 0, red = 0, g = 0, b = 0;
            int count = 0;
            for (int i = -r; i <= r; i++) {
                if (i >= 0 && i < length) {
                    int p = in[index(line, i, w, horizontal)];
                    a += p >>> 24; red += (p >> 16) & 0xFF; g += (p >> 8) & 0xFF; b += p & 0xFF;
                    count++;
                }
            }
            for (int i = 0; i < length; i++) {
                out[index(line, i, w, horizontal)] = (int) ((a / count) << 24 | (red / count) << 16 | (g / count) << 8 | (b / count));
                // Slides the window one step by dropping the sample r behind i and adding the one
                // r+1 ahead, each only when it lies inside the line.
                int leave = i - r;
                int enter = i + r + 1;
                if (leave >= 0) {
                    int p = in[index(line, leave, w, horizontal)];
                    a -= p >>> 24; red -= (p >> 16) & 0xFF; g -= (p >> 8) & 0xFF; b -= p & 0xFF;
                    count--;
                }
                if (enter < length) {
                    int p = in[index(line, enter, w, horizontal)];
                    a += p >>> 24; red += (p >> 16) & 0xFF; g += (p >> 8) & 0xFF; b += p & 0xFF;
                    count++;
                }
            }
        }
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        // Horizontal lines are rows (line is y, i is x); vertical lines are columns of the same
        // row-major array.
        return horizontal ? line * w + i : i * w + line;
    }
}
