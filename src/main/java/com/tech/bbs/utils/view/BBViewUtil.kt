/*
 * Static view helpers: a colour lookup through the application context, aspect-ratio math that
 * derives one side from the other, applying size, margins and padding to a view, and clipping a
 * view to a rounded outline. The methods share no state. Each ratio helper returns 0 for a null
 * bitmap or a zero size argument.
 */
package com.tech.bbs.utils.view

import android.graphics.Bitmap
import android.graphics.Outline
import android.graphics.RectF
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.annotation.ColorRes
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.tech.bbs.base.BBHelper

class BBViewUtil {

    companion object {

        /**
         * The colour of a resource, from the application's resources.
         */
        @JvmStatic
        fun getColor(@ColorRes colorRes: Int): Int {
            // Uses BBHelper's application context, so callers need no Context of their own.
            return ContextCompat.getColor(BBHelper.getApplicationContext(), colorRes)
        }


        /**
         * 根据宽，按照图片的长宽比，计算出height
         */
        fun getViewHByBitmap(viewWidth: Int, bitmap: Bitmap?): Int {
            if (bitmap == null || viewWidth == 0) {
                return 0
            }
            // Integer math multiplies before dividing and truncates the result. For example, a
            // 400x300 bitmap at viewWidth 200 gives 300*200/400 = 150.
            return (bitmap.height * viewWidth) / bitmap.width
        }

        /**
         * 根据宽，按照给定的sourceWidth，sourceHeight计算出height
         */
        fun getViewHWithSource(viewWidth: Int, sourceWidth: Int, sourceHeight: Int): Int {
            if (sourceHeight == 0 || sourceWidth == 0 || viewWidth == 0) {
                return 0
            }
            // For example, a 1920x1080 source at viewWidth 360 gives 1080*360/1920 = 202.5,
            // truncated to 202.
            return (sourceHeight * viewWidth) / sourceWidth
        }

        /**
         * 根据高，按照图片的长宽比，计算出width
         */
        fun getViewWByBitmap(viewHeight: Int, bitmap: Bitmap?): Int {
            if (bitmap == null || viewHeight == 0) {
                return 0
            }
            // This is the inverse of the height case. For example, a 400x300 bitmap at viewHeight
            // 150 gives 400*150/300 = 200.
            return (bitmap.width * viewHeight) / bitmap.height
        }

        /**
         * 根据高，按照给定的sourceWidth，sourceHeight计算出width
         */
        fun getViewWWithSource(viewHeight: Int, sourceWidth: Int, sourceHeight: Int): Int {
            if (sourceHeight == 0 || sourceWidth == 0 || viewHeight == 0) {
                return 0
            }
            // For example, a 1920x1080 source at viewHeight 540 gives 1920*540/1080 = 960.
            return (sourceWidth * viewHeight) / sourceHeight
        }

        /**
         * 设置view的位置和大小
         * @param v View:View
         * @param w Float:目标宽（px）
         * @param h Float:目标高（px）
         * @param marginRectF RectF?:Margin值（px）
         * @param paddingRectF RectF?:Padding值（px）
         */
        fun setViewMP(
            v: View,
            w: Float,
            h: Float,
            marginRectF: RectF? = null,
            paddingRectF: RectF? = null
        ) {
            var layoutParam = v.layoutParams
            // A view with no layout params gets WRAP_CONTENT MarginLayoutParams, so margins can
            // still be applied.
            if (layoutParam == null) {
                layoutParam = ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT
                )
            }
            // A value of 0 keeps the current size. Any other value is truncated to Int, so -1f
            // becomes MATCH_PARENT.
            if (0f != w) {
                layoutParam.width = w.toInt()
            }
            if (0f != h) {
                layoutParam.height = h.toInt()
            }

            // Margins are applied only when the params are MarginLayoutParams; other param types
            // ignore marginRectF.
            if (layoutParam is ViewGroup.MarginLayoutParams) {
                if (marginRectF != null) {
                    layoutParam.setMargins(
                        marginRectF.left.toInt(),
                        marginRectF.top.toInt(),
                        marginRectF.right.toInt(),
                        marginRectF.bottom.toInt()
                    )
                }
            }

            if (paddingRectF != null) {
                v.setPadding(
                    paddingRectF.left.toInt(),
                    paddingRectF.top.toInt(),
                    paddingRectF.right.toInt(),
                    paddingRectF.bottom.toInt()
                )
            }
            // Assigning layoutParams again requests layout, which is needed even when the same
            // object was changed in place.
            v.layoutParams = layoutParam
        }


        /**
         * @param view 最外层View
         * @param radius 圆角半径，如 12f
         */
        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        fun setViewRadius(
            view: View?,
            radius: Float
        ) {
            view?.let {
                // The provider reads the captured view's current width and height on each outline
                // query, so the rounded rect follows later size changes.
                it.outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View?, outline: Outline?) {
                        // 使用外层View的尺寸裁剪圆角
                        outline?.setRoundRect(0, 0, it.width, it.height, radius)
                    }
                }
                // Clipping to the outline is what makes the content follow the rounded corners. A
                // null view leaves everything unchanged.
                it.clipToOutline = true
            }
        }

    }

}
