/*
 * Decodes an image file at a reduced size. A bounds-only decode first reads the width and height.
 * computeSampleSize turns a minimum side and a maximum pixel count into an inSampleSize, and
 * computePowerOfTwoSampleSize rounds that up before the real decode. The result is null for an
 * empty path or on OutOfMemoryError.
 */
package com.tech.bbs.pc.core.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtil {

    /**
     * 根据所需的尺寸计算inSampleSize的值
     *
     * @param options   选项
     * @param minLength 最小边长，-1 表示不限制
     * @param maxLength 最大像素数，-1 表示不限制
     * @return 大小
     */
    private static int computeSampleSize(BitmapFactory.Options options, int minLength, int maxLength) {
        double w = options.outWidth;
        double h = options.outHeight;
        // inSampleSize 的近似值
        int lowerBound = (maxLength == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxLength));
        // inSampleSize 的上限
        int upperBound;
        if (minLength == -1) {
            upperBound = 128;
        } else {
            upperBound = (int) Math.min(Math.floor(w / minLength), Math.floor(h / minLength));
        }
        if (upperBound < lowerBound) {
            // return the larger one when there is no overlapping zone.
            // 当没有重叠区时，返回较大的一个
            return lowerBound;
        }
        if ((maxLength == -1) && (minLength == -1)) {
            return 1;
        } else if (minLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    private static int computePowerOfTwoSampleSize(BitmapFactory.Options options, int minLength, int maxLength) {
        int initialSize = computeSampleSize(options, minLength, maxLength);
        int sampleSize;
        if (initialSize <= 8) {
            sampleSize = 1;
            // Finds the smallest power of two not below initialSize: 3 gives 4 and 5 gives 8.
            while (sampleSize < initialSize) {
                sampleSize <<= 1;
            }
        } else {
            // Above 8, the size is rounded up to a multiple of 8: 10 gives 16, while 16 stays 16.
            sampleSize = (initialSize + 7) / 8 * 8;
        }
        return sampleSize;
    }

    /**
     * 加载bitmap
     */
    public static Bitmap decodeSampledBitmap(String pathName) {
        if (pathName == null || "".equals(pathName)) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // 只解码尺寸，填充 outWidth / outHeight
            BitmapFactory.decodeFile(pathName, options);
            int outWidth = options.outWidth;
            int outHeight = options.outHeight;

            //取图片宽高的一半
            int halfWidth = outWidth / 2;
            int halfHeight = outHeight / 2;

            // Both limits come from half the image. For 4000x3000, minLength is 1500 and maxLength
            // is 3,000,000, so lowerBound is ceil(sqrt(4)) = 2 and upperBound is min(2, 2) = 2.
            // The sample size is then 2, which decodes 2000x1500.
            options.inSampleSize = computePowerOfTwoSampleSize(options, Math.min(halfHeight, halfWidth), halfWidth * halfHeight);
            // This must be cleared so the second decode returns pixels and not only bounds.
            options.inJustDecodeBounds = false;

            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inPurgeable = true;
            options.inInputShareable = true;

            bitmap = BitmapFactory.decodeFile(pathName, options);
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }

        // This is null if the decode ran out of memory or the file could not be decoded.
        return bitmap;
    }
}
