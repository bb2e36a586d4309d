/*
 * Gives a relative layout a filled, rounded, stroked background when it is built: each constructor
 * calls the shared applyBorder routine. applyBorder reads an optional border_style attribute to
 * choose a dark or light fill, then adds a fixed stroke colour and corner radius. Because
 * applyBorder sits in the companion and accepts any View, other views can be given the same
 * border.
 */
package com.ralbetec.jalnoren.pc.core.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.ralbetec.jalnoren.pc.core.R
import com.taldavex.magina.autolayout.util.AutoLayoutUtil
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout

class BorderRelativeLayout : AutoRelativeLayout {

    companion object {

        private const val STYLE_DARK = 0

        private const val STYLE_LIGHT = 1

        /**
         * Replaces the view's whole background, so any background applied earlier, such as one
         * from XML attributes, is overwritten. With null attrs, or a border_style other than 1,
         * the dark fill is used.
         */
        fun applyBorder(view: View, attrs: AttributeSet?) {
            val context = view.context

            var borderStyle = STYLE_DARK
            if (attrs != null) {
                val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BorderRelativeLayout)
                borderStyle = typedArray.getInt(
                    R.styleable.BorderRelativeLayout_border_style, STYLE_DARK
                )
                typedArray.recycle()
            }

            val background = GradientDrawable()
            // Only STYLE_LIGHT (1) selects the light colour; 0 and any unknown value fall through
            // to the dark one.
            val colorRes = when (borderStyle) {
                STYLE_LIGHT -> R.color.pc_common_border_light_color
                else -> R.color.pc_common_border_dark_color
            }
            background.setColor(ContextCompat.getColor(context, colorRes))
            val normalBorderColor = ContextCompat.getColor(context, R.color.pc_common_border_stroke_color)
            background.setStroke(AutoLayoutUtil.unitToPx(2.0f), normalBorderColor)
            background.cornerRadius = AutoLayoutUtil.unitToPxFloat(20)

            view.background = background
        }
    }

    constructor(context: Context) : super(context) {
        applyBorder(this, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyBorder(this, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyBorder(this, attrs)
    }
}
