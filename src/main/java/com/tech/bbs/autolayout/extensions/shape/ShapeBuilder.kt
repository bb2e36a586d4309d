/*
 * Collects background settings on one GradientDrawable through chained calls and hands that same
 * drawable out from build, into or applyTo. Colour resources resolve against the application
 * context from BBHelper.
 */
package com.tech.bbs.autolayout.extensions.shape

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.taldavex.magina.autolayout.AutoLayout
import com.tech.bbs.base.BBHelper

/**
 * Builds a GradientDrawable background. cornerRadius and stroke width are design units scaled by
 * AutoLayout; radius is in pixels.
 */
class ShapeBuilder private constructor() {
    /**
     * Every call changes this one instance, so a call made after into also changes the background
     * already set on the view.
     */
    private val drawable = GradientDrawable()

    /** One of the GradientDrawable shapes, such as GradientDrawable.OVAL. */
    fun shape(shape: Int): ShapeBuilder {
        drawable.shape = shape
        return this
    }

    fun solid(@ColorInt color: Int): ShapeBuilder {
        drawable.setColor(color)
        return this
    }

    fun solidColor(@ColorRes colorRes: Int): ShapeBuilder {
        return solid(getColor(colorRes))
    }

    /** A colour string such as "#75D0F9". */
    fun solidColor(color: String): ShapeBuilder {
        // Color.parseColor throws IllegalArgumentException for a string it cannot read.
        return solid(Color.parseColor(color))
    }

    fun cornerRadius(radius: Float): ShapeBuilder {
        // For example, with AutoLayout.getScale() at 1.5, cornerRadius(8f) sets 12 px, while
        // radius(8f) would set 8 px.
        drawable.cornerRadius = radius * AutoLayout.getScale()
        return this
    }

    fun radius(radius: Float): ShapeBuilder {
        drawable.cornerRadius = radius
        return this
    }

    fun radius(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float): ShapeBuilder {
        // GradientDrawable takes an x and a y radius for each corner, clockwise from top-left, so
        // each argument fills two slots; the argument order follows that clockwise order and ends
        // with bottomRight, then bottomLeft.
        drawable.cornerRadii = floatArrayOf(
            topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft
        )
        return this
    }

    fun stroke(width: Float, @ColorRes colorRes: Int): ShapeBuilder {
        // The scaled width is rounded to whole pixels: 1.5 units at scale 2 give 3 px, while 0.2
        // units at scale 2 give 0.
        drawable.setStroke(Math.round(width * AutoLayout.getScale()), getColor(colorRes))
        return this
    }

    fun gradient(orientation: GradientDrawable.Orientation, colors: IntArray, positions: FloatArray?): ShapeBuilder {
        drawable.orientation = orientation
        drawable.setColors(colors, positions)
        return this
    }

    fun build(): GradientDrawable {
        return drawable
    }

    /** Sets the drawable as the view's background. */
    fun into(view: View) {
        view.background = drawable
    }

    fun applyTo(view: View) {
        into(view)
    }

    private fun getColor(@ColorRes colorRes: Int): Int {
        return ContextCompat.getColor(BBHelper.getApplicationContext(), colorRes)
    }

    companion object {
        @JvmStatic
        fun create(): ShapeBuilder {
            return ShapeBuilder()
        }
    }
}
