/*
 * Builds solid-color GradientDrawables with rounded corners from a color int, a color string or a
 * color resource; the string and resource variants resolve the color, fall back to black if that
 * throws, then delegate to createGradientDrawable.
 */
package com.ralbetec.jalnoren.pc.core.helper

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.taldavex.magina.autolayout.util.LegacyAutoLayout

/**
 * Function:Drawable工具类
 *
 */
object DrawableHelper {

    /**
     * 创建一个原点shape
     */
    fun createGradientDrawable(color: Int, radius: Float): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.setColor(color)
        // Callers pass unscaled design values; LegacyAutoLayout converts them.
        drawable.cornerRadius = LegacyAutoLayout.scaleToPx(radius).toFloat()
        return drawable
    }

    /**
     * 创建一个原点shape
     */
    fun createGradientDrawableFromColorString(colorStr: String, radius: Float): GradientDrawable {
        val colorInt = try {
            // Color.parseColor throws for strings it can't parse, such as a missing '#' or an
            // unknown color name, so such input gives a black shape instead of a crash.
            Color.parseColor(colorStr)
        } catch (e: Throwable) {
            e.printStackTrace()
            Color.BLACK
        }
        return createGradientDrawable(colorInt, radius)
    }

    /**
     * 创建一个原点shape
     */
    fun createGradientDrawableFromResource(
        context: Context,
        @ColorRes colorRes: Int,
        radius: Float
    ): GradientDrawable {
        val colorInt = try {
            // An unknown resource id makes getColor throw, which likewise falls back to black.
            ContextCompat.getColor(context, colorRes)
        } catch (e: Throwable) {
            e.printStackTrace()
            Color.BLACK
        }
        return createGradientDrawable(colorInt, radius)
    }
}
