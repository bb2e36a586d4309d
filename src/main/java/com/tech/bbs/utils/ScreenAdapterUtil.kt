/*
 * Sizes an image to a view while keeping its aspect ratio, using integer proportions from
 * getViewHeightWithSource. The getFitWH* and getWH* helpers turn a box size and a source size into
 * a scaled width and height, or return null when any value is zero. The FirstH, FirstW and Crop
 * variants return a size that covers the box, and FullShow returns one that fits inside it.
 * backgroundImageAdapter sets layout offsets through LegacyAutoLayout, while
 * scaleImageAndAlignLeft applies the result as an ImageView matrix and reports success through an
 * optional callback.
 */
package com.tech.bbs.utils

import android.graphics.Matrix
import android.widget.ImageView
import com.taldavex.magina.autolayout.AutoLayout
import com.taldavex.magina.autolayout.util.LegacyAutoLayout

object ScreenAdapterUtil {

    const val TAG = "Screen_Adapter_TAG"

    fun backgroundImageAdapter(view: ImageView, resId: Int) {
        val bitmap = BitmapUtil.getBitmapFromResId(view.context, resId)
        view.setImageBitmap(bitmap)
        val bw = bitmap.width
        val bh = bitmap.height

        // The view size is read from AutoLayout, not from the measured view.
        val viewWidth = AutoLayout.of(view).width
        val viewHeight = AutoLayout.of(view).height
        when {
            // When the bitmap is at least as large as the view on both axes, it is kept at its own
            // size. The offsets are negative halves of the overflow, so the image is centred and
            // cropped equally on each side.
            bw >= viewWidth && bh >= viewHeight -> {
                //图片压缩false，放大true，拉伸false
                val dx4ImageView = (viewWidth - bw) / 2f
                val dy4ImageView = (viewHeight - bh) / 2f
                LegacyAutoLayout
                    .setLinearParamsWithUnit(view, 0f, 0f, dx4ImageView, dy4ImageView, dx4ImageView, dy4ImageView)
            }
            else -> {
                //图片压缩false，放大false，拉伸false
                val rate = bh * 1.0f / bw
                //viewHeight 定，viewWidth自适应拉伸
                val w = viewHeight * 1.0f / rate
                // Otherwise, the code first tries the width needed at the full view height. For
                // example, a view of 100x200 with a 50x50 bitmap gives rate 1 and w = 200, which
                // is at least 100, so dx = (100 - 200) / 2 = -50.
                if (w >= viewWidth) {
                    val dx4ImageView = (viewWidth - w) / 2f
                    LegacyAutoLayout
                        .setLinearParamsWithUnit(view, 0f, 0f, dx4ImageView, 0f, dx4ImageView, 0f)
                } else {
                    //viewWidth 定，viewHeight自适应拉伸
                    val dy4ImageView = (viewHeight - rate * viewWidth) / 2f
                    LegacyAutoLayout
                            .setLinearParamsWithUnit(view, 0f, 0f, 0f, dy4ImageView, 0f, dy4ImageView)
                }
            }
        }
    }

    /**
     * 计算side按sourceSide到targetSide的比例缩放后的px
     *
     * 任一值为0时，结果为0
     */
    fun getViewHeightWithSource(side: Int, sourceSide: Int, targetSide: Int): Int {
        // The zero guard prevents division by zero and makes 0 the shared failure value for the
        // callers.
        return if (targetSide == 0 || sourceSide == 0 || side == 0) {
            0
        } else {
            // The multiplication runs before the truncating division. For example, side 300,
            // source 600 and target 400 give 400 * 300 / 600 = 200.
            targetSide * side / sourceSide
        }
    }

    /**
     * 计算按高填充的宽高
     * null，表示有异常，请过滤
     * 先识别H填充在W，如果填充不了再识别W填充在H
     */
    fun getFitWHWithSourceFirstH(width: Int, height: Int, sourceWidth: Int, sourceHeight: Int): Pair<Int, Int>? {
        val exceptionValue = 0
        // This is the width that keeps the source ratio at the full box height.
        val scaledSide = getViewHeightWithSource(height, sourceHeight, sourceWidth)
        val iconH4ImageView: Int
        val iconW4ImageView: Int
        if (scaledSide == exceptionValue) {
            return null
        }

        // If that width is narrower than the box, the code fills the width and scales the height
        // up instead. The result covers the box. For example, a 100x100 box with a 200x100 source
        // gives scaledSide 200, so the result is (200, 100).
        if (scaledSide < width) {
            iconW4ImageView = width
            iconH4ImageView = getViewHeightWithSource(width, sourceWidth, sourceHeight)
        } else {
            iconW4ImageView = scaledSide
            iconH4ImageView = height
        }

        if (iconH4ImageView == exceptionValue) {
            return null
        }

        return iconW4ImageView to iconH4ImageView
    }

    fun getFitWHWithSourceFirstW(width: Int, height: Int, sourceWidth: Int, sourceHeight: Int): Pair<Int, Int>? {
        val exceptionValue = 0
        // This mirrors getFitWHWithSourceFirstH with the axes swapped: it fills the width first
        // and falls back to filling the height when the scaled height is too short.
        val scaledSide = getViewHeightWithSource(width, sourceWidth, sourceHeight)
        val iconH4ImageView: Int
        val iconW4ImageView: Int
        if (scaledSide == exceptionValue) {
            return null
        }

        if (scaledSide < height) {
            iconW4ImageView = getViewHeightWithSource(height, sourceHeight, sourceWidth)
            iconH4ImageView = height
        } else {
            iconW4ImageView = width
            iconH4ImageView = scaledSide
        }

        if (iconW4ImageView == exceptionValue) {
            return null
        }

        return iconW4ImageView to iconH4ImageView
    }

    /**
     * 获取缩放区域和处理些的一些值--进行裁剪，宽度必须大于框
     */
    fun getWHForCrop(width: Int, height: Int, sourceWidth: Int, sourceHeight: Int) : Pair<Int, Int>? {
        val exceptionValue = 0
        // The arithmetic is identical to getFitWHWithSourceFirstW, so the result covers the box
        // and can be cropped.
        val scaledSide = getViewHeightWithSource(width, sourceWidth, sourceHeight)
        val iconH4ImageView: Int
        val iconW4ImageView: Int
        if (scaledSide == exceptionValue) {
            return null
        }

        if (scaledSide < height) {
            iconW4ImageView = getViewHeightWithSource(height, sourceHeight, sourceWidth)
            iconH4ImageView = height
        } else {
            iconW4ImageView = width
            iconH4ImageView = scaledSide
        }

        if (iconW4ImageView == exceptionValue) {
            return null
        }

        return iconW4ImageView to iconH4ImageView
    }

    /**
     * 获取缩放区域和处理些的一些值--进行完整显示
     */
    fun getWHForFullShow(width: Int, height: Int, sourceWidth: Int, sourceHeight: Int) : Pair<Int, Int>? {
        val exceptionValue = 0
        val scaledSide = getViewHeightWithSource(width, sourceWidth, sourceHeight)
        val iconH4ImageView: Int
        val iconW4ImageView: Int
        if (scaledSide == exceptionValue) {
            return null
        }

        // The comparison is ">" here, unlike the cover variants, so the result fits inside the
        // box. For example, a 100x100 box with a 100x200 source gives scaledSide 200, which is
        // over 100, so the result is (50, 100).
        if (scaledSide > height) {
            iconW4ImageView = getViewHeightWithSource(height, sourceHeight, sourceWidth)
            iconH4ImageView = height
        } else {
            iconW4ImageView = width
            iconH4ImageView = scaledSide
        }

        if (iconW4ImageView == exceptionValue) {
            return null
        }

        return iconW4ImageView to iconH4ImageView
    }

    /**
     * 按width填充，左侧对齐
     * width，显示区域（不包含padding），px
     * height，显示区域（不包含padding），px
     * sourceWidth，图片原有宽度，px
     * sourceHeight，图片原有高度，px
     *
     * 拉伸图片，超出高度的部分上下居中截取
     */
    fun scaleImageAndAlignLeft(iv: ImageView, width: Int, height: Int, sourceWidth: Int, sourceHeight: Int, function: ((Boolean)->Unit)? = null) {
        // If the size cannot be computed, the callback gets false and nothing is applied to the
        // view.
        val (varW, varH) = getFitWHWithSourceFirstW(width, height, sourceWidth, sourceHeight) ?: kotlin.run {
            function?.invoke(false)
            return
        }

        //1，拉伸请除外，利用Matrix
        //2，以下与添加子View的方式不同，这只是添加了图片，超出范围的图片将被丢弃
        val dy = -((varH - height) / 2f)
        val matrix = Matrix()
        // Separate x and y factors map the source pixels onto the fitted size. Because that size
        // keeps the ratio, both factors match apart from integer rounding.
        val sx: Float = varW * 1f / sourceWidth
        val sy: Float = varH * 1f / sourceHeight
        matrix.setScale(sx, sy)
        // The x translation stays 0 to keep the image left-aligned, and dy shifts it up by half
        // the extra height to centre it vertically.
        matrix.postTranslate(0f, dy)
        iv.imageMatrix = matrix
        // The imageMatrix takes effect only with the MATRIX scale type.
        iv.scaleType = ImageView.ScaleType.MATRIX

        function?.invoke(true)
    }

}
