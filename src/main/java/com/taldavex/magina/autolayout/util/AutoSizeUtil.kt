package com.taldavex.magina.autolayout.util

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.taldavex.magina.autolayout.AutoLayout

/** Design units to pixels with the scale of the view's page and its auto_scale_all key. */
fun scaleFloatByView(view: View, value: Float): Float {
    return value * AutoLayout.of(view).getScale(LegacyAutoLayout.getScaleKey(view))
}

fun scaleIntByView(view: View, value: Int): Float {
    return scaleFloatByView(view, value.toFloat())
}

object AutoSizeUtil {

    /** Clips the view to its bounds with corners of the given radius in design units. */
    @JvmStatic
    fun applyRoundedOutline(view: View, radius: Float) {
        val scaledRadius = scaleFloatByView(view, radius)
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                outline.setRoundRect(0, 0, v.width, v.height, scaledRadius)
            }
        }
        view.clipToOutline = true
    }
}
