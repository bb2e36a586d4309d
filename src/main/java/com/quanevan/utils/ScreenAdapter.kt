/*
 * Sizes images and builds full-screen LinearLayout parameters around a 16:9 box.
 * calculateImageSize and setScaledImageResource fit a picture to a container while keeping its
 * aspect ratio. The two layout builders read App.getInstance().initialPortrait and the screen size
 * from AutoLayout, then choose between a width-based and a height-based 16:9 box.
 * getCenteredLayoutParams keeps the landscape box inside the screen, while getFillLayoutParams
 * lets it overflow through negative margins. Messages are written only while
 * BBHelper.isLogEnabled() is true.
 */
package com.quanevan.utils

import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.quanevan.app.App
import com.taldavex.magina.autolayout.AutoLayout
import com.tech.bbs.base.BBHelper
import com.tech.bbs.utils.BitmapUtil

/**
 * 屏幕适配管理
 *
 */
object ScreenAdapter {

    const val TAG = "Screen_Adapter_TAG"

    /**
     * 输出到控制台【条件为 BBHelper.isLogEnabled() == true】
     * @param message 消息内容
     */
    private fun logDebug(message: String) {
        if (BBHelper.isLogEnabled()) {
            AppLog.log(TAG, message)
        }
    }

    /**
     * 设置按比例适应的控件图片-无图片不处理
     *
     * @param imageView 图片控件
     * @param id 图片Id
     */
    fun setScaledImageResource(imageView: ImageView?, id: Int) {
        // Does nothing when imageView is null or UIUtil2.getDrawable returns null for the id, so
        // the current image stays in place.
        imageView?.let {
            UIUtil2.getDrawable(id)?.let { drawable ->
                val scaleInfo = AutoLayout.of(imageView)
                // The matrix is built from the view's AutoLayout size and the drawable's intrinsic
                // size, centered, before the drawable is set.
                BitmapUtil.setImageMatrix(
                    imageView,
                    scaleInfo.width,
                    scaleInfo.height,
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                    Gravity.CENTER
                )
                it.setImageDrawable(drawable)
            }
        }
    }

    /**
     * 根据屏幕大小计算图片大小
     * 【重点是按比例缩放后，并不超过容器大小】
     *
     * @param containerWidth 控件宽
     * @param containerHeight 控件高
     * @param srcWidth 原始图片宽
     * @param srcHeight 原始图片高
     */
    fun calculateImageSize(
        containerWidth: Float,
        containerHeight: Float,
        srcWidth: Int,
        srcHeight: Int
    ): Pair<Int, Int> {
        logDebug("图片控件宽高: $containerWidth*$containerHeight")
        // Container sizes are truncated to Int and all scaling below uses Int arithmetic, so
        // results round down. A zero source side makes the division throw ArithmeticException.
        var resultWidth = containerWidth.toInt()
        var resultHeight = containerHeight.toInt()
        // Example: a 1000*500 container and an 800*600 source give scaledHeight 750, which exceeds
        // 500, so the width becomes 800*500/600 = 666 and the result is 666*500.
        if (srcWidth >= srcHeight) {
            // 宽大于等于高
            val scaledHeight = resultWidth * srcHeight / srcWidth
            if (scaledHeight > resultHeight) {
                // 缩放后的高超过限制高，则以高限制为基准进行调整
                resultWidth = srcWidth * resultHeight / srcHeight
            } else {
                resultHeight = scaledHeight
            }
        } else {
            // 高大于宽
            val scaledWidth = srcWidth * resultHeight / srcHeight
            // Example: a 1000*500 container and a 300*600 source give scaledWidth 250, which fits,
            // so the result is 250*500.
            if (scaledWidth > resultWidth) {
                // 缩放后的宽超过限制宽，则以宽限制为基准进行调整
                resultHeight = srcHeight * resultWidth / srcWidth
            } else {
                resultWidth = scaledWidth
            }
        }

        logDebug("计算图片最终: $resultWidth*$resultHeight")
        return Pair(resultWidth, resultHeight)
    }

    /**
     * 返回居中父布局
     */
    fun getCenteredLayoutParams(): LinearLayout.LayoutParams {
        val layoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        layoutParams.gravity = Gravity.CENTER

        val isPortrait = App.getInstance().initialPortrait

        if (isPortrait) {
            // 1.7777778 is 16/9. For example, a 1080*1920 screen gives a height of 607 and
            // top and bottom margins of 656. The width is taken from the screen width.
            val newHeight = (AutoLayout.getScreenWidth() / 1.7777778f).toInt()
            val centerY = (AutoLayout.getScreenHeight() - newHeight) / 2

            layoutParams.width = AutoLayout.getScreenWidth()
            layoutParams.height = newHeight

            val margin = centerY
            layoutParams.setMargins(0, margin, 0, margin)
        } else {
            // Landscape first tries a full-height 16:9 box. shr 1 halves the leftover width,
            // rounding down for negative values.
            var newWidth = (AutoLayout.getScreenHeight() * 1.7777778f).toInt()
            var newHeight = AutoLayout.getScreenHeight()
            val centerX = (AutoLayout.getScreenWidth() - newWidth) shr 1

            var marginWidth = 0
            var marginHeight = 0
            // A negative centerX means the screen is narrower than 16:9, so the box switches to
            // full width with vertical margins. Example 1920*1200: newWidth is 2133 and centerX is
            // -107, so the box becomes 1920*1080 with 60 at top and bottom.
            if (centerX < 0) {
                newWidth = AutoLayout.getScreenWidth()
                newHeight = (AutoLayout.getScreenWidth() / 1.7777778f).toInt()
                val centerY = (AutoLayout.getScreenHeight() - newHeight) shr 1
                marginHeight = centerY
            } else {
                // Example 2400*1080: newWidth is 1920 and centerX is 240, giving margins of 240 on
                // the left and right.
                marginWidth = centerX
            }

            layoutParams.width = newWidth
            layoutParams.height = newHeight
            layoutParams.setMargins(marginWidth, marginHeight, marginWidth, marginHeight)
        }

        return layoutParams
    }

    /**
     * 返回填充父布局
     */
    fun getFillLayoutParams(): LinearLayout.LayoutParams {
        val layoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParams.gravity = Gravity.CENTER

        val isPortrait = App.getInstance().initialPortrait
        if (isPortrait) {
            val newHeight = (AutoLayout.getScreenWidth() / 1.7777778f).toInt()
            val centerY = (AutoLayout.getScreenHeight() - newHeight) / 2

            layoutParams.width = AutoLayout.getScreenWidth()
            layoutParams.height = newHeight
            layoutParams.setMargins(0, centerY, 0, centerY)
        } else {
            // Unlike getCenteredLayoutParams, the box here covers the whole screen and the
            // overflowing side gets negative margins.
            var newWidth = (AutoLayout.getScreenHeight() * 1.7777778f).toInt()
            var newHeight = AutoLayout.getScreenHeight()
            val centerX = (AutoLayout.getScreenWidth() - newWidth) shr 1
            var marginWidth = 0
            var marginHeight = 0
            // Example 2400*1080: centerX is 240, which is positive, so the box becomes 2400*1350
            // and the vertical margins are (1080-1350) shr 1 = -135.
            if (centerX > 0) {
                newWidth = AutoLayout.getScreenWidth()
                newHeight = (newWidth / 1.7777778f).toInt()
                marginHeight = (AutoLayout.getScreenHeight() - newHeight) shr 1
            } else {
                // Example 1920*1200: centerX is -107, so the 2133*1200 box gets margins of -107 on
                // the left and right. A centerX of 0 also lands here and gives zero margins.
                marginWidth = centerX
            }
            layoutParams.width = newWidth
            layoutParams.height = newHeight

            layoutParams.setMargins(marginWidth, marginHeight, marginWidth, marginHeight)
        }
        return layoutParams
    }
}
