/*
 * Decodes an image file at a reduced resolution. It first reads only the image bounds, then picks
 * a sample size from limits based on half the original width and height, then decodes the pixels
 * with that size. computeInitialSampleSize gives a raw ratio from the two limits,
 * computeSampleSize rounds it to a power of two or a multiple of eight, and only getBitmapFromPath
 * is public.
 */
package com.ralbetec.jalnoren.baseservice.business.operationrecommend.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 针对 运营推荐需求的工具类
 */
public class BitmapUtil {

    /**
     * 根据短边缩放后的长边长度,最小压缩率。1是最小，不压缩，2代表压缩为原来的一半，3代表三分之一。
     * @param options  原图对象
     * @param minSideLength  指定的最小短边的长度(像素)
     * @param maxNumOfPixels 指定的最大长宽乘积(像素)
     * @return  返回的压缩率
     */
    private static int computeInitialSampleSize(BitmapFactory.Options options,
                                                int minSideLength, int maxNumOfPixels) {
        //原图的宽
        double w = options.outWidth;
        //原图的高
        double h = options.outHeight;

        // Smallest ratio that keeps w*h/ratio² within maxNumOfPixels, or 1 when there is no pixel
        // limit (-1); e.g. 4000x3000 with a limit of 3,000,000 gives ceil(sqrt(4)) = 2.
        int lowerBound = (maxNumOfPixels == -1) ? 1 :
                (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));

        // Largest ratio that keeps both sides at least minSideLength, capped at 128 when there is
        // no side limit (-1); e.g. 4000x3000 with 1500 gives min(2, 2) = 2.
        int upperBound = (minSideLength == -1) ? 128 :
                (int) Math.min(Math.floor(w / minSideLength),
                        Math.floor(h / minSideLength));


        if (upperBound < lowerBound) {
            // return the larger one when there is no overlapping zone.
            return lowerBound;
        }

        // When both limits are given and the ranges overlap, the side limit's upper bound wins.
        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {  //只有 maxNumOfPixels 长宽乘积的限制
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    //最小压缩率。1是最小，不压缩，2代表压缩为原来的一半，3代表三分之一。
    private static int computeSampleSize(BitmapFactory.Options options,
                                         int minSideLength, int maxNumOfPixels) {
        //根据上下长宽边取值范围得到压缩率
        int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);

        int roundedSize;

        //不大于8时取不小于它的最小的2的幂
        if (initialSize <= 8) {
            // Examples: 3 becomes 4, 5 becomes 8, and 12 becomes 16 through the multiple-of-eight
            // branch.
            roundedSize = 1;
            //<< 运算符 有符号左移运算符（向左移1代表乘以2）
            while (roundedSize < initialSize) {
                //左移位和 1*2*2*2...
                roundedSize <<= 1;
            }
        } else {
            //大于8 则向上取8 的倍数
            roundedSize = (initialSize + 7) / 8 * 8;
        }
        return roundedSize;
    }

    /**
     * 从文件读取bitmap，压缩加载
     *
     * @param pathString 文件路径
     * @return bitmap
     */
    public static Bitmap getBitmapFromPath(String pathString) {
        Bitmap bitmap;
        try {
            if (pathString == null || "".equals(pathString)) {
                return null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The bounds pass only fills outWidth and outHeight; no pixel memory is allocated yet.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(pathString, options);

            int width = options.outWidth;
            int height = options.outHeight;
            int inSampleSize = 2;
            // With a minimum side of half the shorter edge and a pixel limit of a quarter of the
            // area, both bounds are about 2; e.g. 4000x3000 gives 1500 and 3,000,000, so the image
            // is decoded at half size.
            options.inSampleSize = computeSampleSize(options, Math.min(width / inSampleSize, height / inSampleSize), (width / inSampleSize) * (height / inSampleSize));
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inPurgeable = true;
            options.inInputShareable = true;
            bitmap = BitmapFactory.decodeFile(pathString, options);
            return bitmap;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return null;
    }
}
