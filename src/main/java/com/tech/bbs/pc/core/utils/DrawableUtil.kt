/*
 * Extension helpers that style a GradientDrawable with corner radii, strokes and colours. Every
 * size goes through LegacyAutoLayout.scaleToPx, which returns an Int, so any fraction is lost
 * before the value is turned back into a Float. The helpers that resolve a colour resource return
 * without changing anything when BBHelper has no application context.
 */
package com.tech.bbs.pc.core.utils

import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.taldavex.magina.autolayout.util.LegacyAutoLayout
import com.tech.bbs.base.BBHelper

object DrawableUtil {
    fun GradientDrawable.autoRadius(radius: Float) {
        cornerRadius = LegacyAutoLayout.scaleToPx(radius).toFloat()
    }

    fun GradientDrawable.autoRadius(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
        val tl = LegacyAutoLayout.scaleToPx(topLeft).toFloat()
        val tr = LegacyAutoLayout.scaleToPx(topRight).toFloat()
        val br = LegacyAutoLayout.scaleToPx(bottomRight).toFloat()
        val bl = LegacyAutoLayout.scaleToPx(bottomLeft).toFloat()
        // GradientDrawable expects eight values as x/y pairs in the order top-left, top-right,
        // bottom-right, bottom-left. Each corner is circular, so both values of a pair are the
        // same.
        cornerRadii = floatArrayOf(tl, tl, tr, tr, br, br, bl, bl)
    }

    fun GradientDrawable.autoStroke(width: Float, @ColorRes colorRes: Int) {
        val context = BBHelper.getApplicationContext() ?: return
        setStroke(LegacyAutoLayout.scaleToPx(width), ContextCompat.getColor(context, colorRes))
    }

    /**
     * Dash width and gap are scaled in the same way as the stroke width. Passing a dashWidth of 0
     * gives a solid line.
     */
    fun GradientDrawable.autoStroke(width: Float, @ColorRes colorRes: Int, dashWidth: Float, dashGap: Float) {
        val context = BBHelper.getApplicationContext() ?: return
        val color = ContextCompat.getColor(context, colorRes)
        val autoLayoutHelper = LegacyAutoLayout
        setStroke(autoLayoutHelper.scaleToPx(width), color, autoLayoutHelper.scaleToPx(dashWidth).toFloat(), autoLayoutHelper.scaleToPx(dashGap).toFloat())
    }

    fun GradientDrawable.setColorRes(@ColorRes colorRes: Int) {
        val context = BBHelper.getApplicationContext() ?: return
        setColor(ContextCompat.getColor(context, colorRes))
    }
}
