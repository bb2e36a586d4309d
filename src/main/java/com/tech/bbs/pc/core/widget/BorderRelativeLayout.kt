/*
 * Gives a view a rounded, stroked GradientDrawable background chosen by a style number from the
 * border_style XML attribute or from setStyle. The companion's initAttrs reads the attribute and
 * hands the value to setStyle, which other layouts also call so that they share the same look.
 */
package com.tech.bbs.pc.core.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.taldavex.magina.autolayout.util.LegacyAutoLayout
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout
import com.tech.bbs.pc.core.R

class BorderRelativeLayout : AutoRelativeLayout {

    constructor(context: Context) : super(context) {
        initAttrs(this, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttrs(this, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttrs(this, attrs)
    }

    /**
     * Can be called after construction; it replaces the background set at inflation with a new
     * drawable.
     */
    fun setStyle(style: Int) {
        setStyle(this, style)
    }

    companion object {
        const val STYLE_DARK = 0
        const val STYLE_LIGHT = 1
        const val STYLE_VIP = 2

        fun initAttrs(view: View, attrs: AttributeSet?) {
            val context = view.context
            val style: Int = if (attrs != null) {
                // The value is read into a local before recycle, since the TypedArray must not be
                // used after it is recycled.
                context.obtainStyledAttributes(attrs, R.styleable.BorderRelativeLayout).run {
                    val style = getInt(R.styleable.BorderRelativeLayout_border_style, 0)
                    recycle()
                    style
                }
            } else {
                0
            }
            setStyle(view, style)
        }

        fun setStyle(view: View, style: Int) {
            val helper = LegacyAutoLayout
            // A new drawable is built on every call, so no two views are given the same background
            // object.
            val drawable = GradientDrawable()
            // STYLE_DARK and any unknown value, such as 7, take the else branch, so the dark fill
            // is the fallback.
            when (style) {
                STYLE_LIGHT -> {
                    drawable.setColor(
                        ContextCompat.getColor(
                            view.context,
                            R.color.pc_common_border_light_color
                        )
                    )
                    drawable.setStroke(
                        helper.scaleToPx(2f),
                        ContextCompat.getColor(view.context, R.color.pc_common_border_stroke_color)
                    )
                    drawable.cornerRadius = LegacyAutoLayout.scaleInt(32)
                }
                STYLE_VIP -> {
                    // VIP colors are literals rather than resources, so they do not change with
                    // resource configuration. Its stroke is 5 units instead of 2.
                    drawable.setColor(Color.parseColor("#FFFCDDB0"))
                    drawable.setStroke(
                        helper.scaleToPx(5f),
                        Color.parseColor("#FFF0C36C")
                    )
                    drawable.cornerRadius = LegacyAutoLayout.scaleInt(32)
                }
                else -> {
                    drawable.setColor(
                        ContextCompat.getColor(
                            view.context,
                            R.color.pc_common_border_dark_color
                        )
                    )
                    drawable.setStroke(
                        helper.scaleToPx(2f),
                        ContextCompat.getColor(view.context, R.color.pc_common_border_stroke_color)
                    )
                    drawable.cornerRadius = LegacyAutoLayout.scaleInt(32)
                }
            }
            view.background = drawable
        }
    }
}
