/*
 * Builds a centred text button whose background and text colour come from one of three styles read
 * from the btn_style attribute. The constructor reads the style and auto_text_size, then asks
 * three private builders for the normal, disabled and pressed GradientDrawables. It wires them
 * into one StateListDrawable, so the look follows the view's enabled and pressed states without
 * further code. A builder returns null when a style has no look for that state, and the
 * constructor then leaves the state out or reuses the normal drawable. Every drawable uses the
 * same corner radius, so the shape stays the same across states.
 */
package com.ralbetec.jalnoren.pc.core.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.Gravity

import androidx.core.content.ContextCompat

import com.ralbetec.jalnoren.pc.core.R
import com.taldavex.magina.autolayout.util.AutoLayoutUtil
import com.taldavex.magina.autolayout.widget.AutoTextView

class CommonButtonView : AutoTextView {

    /**
     * The shorter constructors forward with defStyleAttr 0, so all set-up runs once, in the
     * three-argument constructor.
     */
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        var style: Int

        var autoTextSize: Int

        // Without attributes, or when btn_style is missing, the button is STYLE_CONFORM; a missing
        // auto_text_size counts as 0.
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonButtonView)
            style = typedArray.getInt(R.styleable.CommonButtonView_btn_style, STYLE_CONFORM)
            autoTextSize = typedArray.getInt(R.styleable.CommonButtonView_auto_text_size, 0)
            typedArray.recycle()
        } else {
            style = STYLE_CONFORM
            autoTextSize = 0
        }

        // StateListDrawable uses the first entry whose state set matches, so the order of the
        // addState calls matters. For example, a disabled STYLE_CANCEL button fails the first
        // entry, which requires enabled, and has no matching pressed entry. It drops through to
        // the empty catch-all at the end and shows the normal look.
        val stateDrawable = StateListDrawable()

        val normalDrawable = createNormalBackground(style)
        stateDrawable.addState(intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_pressed), normalDrawable)

        val disabledDrawable = createDisabledBackground(style)
        // Only STYLE_CONFORM has a disabled look, and only CONFORM and TYPE_1 have a pressed one.
        // For the other styles the disabled entry is left out and pressed falls back to the normal look.
        if (disabledDrawable != null) {
            stateDrawable.addState(intArrayOf(-android.R.attr.state_enabled), disabledDrawable)
        }

        val pressedDrawable = createPressedBackground(style)
        if (pressedDrawable != null) {
            stateDrawable.addState(intArrayOf(android.R.attr.state_pressed), pressedDrawable)
        } else {
            stateDrawable.addState(intArrayOf(android.R.attr.state_enabled, android.R.attr.state_pressed), normalDrawable)
        }
        // The empty state set matches any state, so it must stay last, or every entry added after
        // it would be hidden.
        stateDrawable.addState(intArrayOf(), normalDrawable)

        background = stateDrawable
        setTextColor(resolveTextColor(style))

        // Only a zero auto_text_size applies the default of 50 through setUnitTextSize; any other
        // value keeps the text size that the superclass constructor set.
        if (autoTextSize == 0) {
            setUnitTextSize(DEFAULT_TEXT_SIZE)
        }

        gravity = Gravity.CENTER
    }

    companion object {
        private const val DEFAULT_TEXT_SIZE = 50f
        private const val STYLE_CONFORM = 0
        private const val STYLE_CANCEL = 1
        private const val STYLE_TYPE_1 = 2
    }

    /**
     * CANCEL and TYPE_1 get a 2-unit stroke in their own colour. CONFORM and any unknown style get
     * only a fill, with no stroke.
     */
    private fun createNormalBackground(style: Int): GradientDrawable {
        val normalBackground = GradientDrawable()

        val normalColorResId: Int
        when (style) {
            STYLE_CANCEL -> {
                val normalCancelBorderColor = ContextCompat.getColor(
                    context,
                    R.color.pc_common_border_stroke_color
                )
                normalBackground.setStroke(AutoLayoutUtil.unitToPx(2.0f), normalCancelBorderColor)
                normalColorResId = R.color.pc_common_btn_cancel_bg_normal
            }
            STYLE_TYPE_1 -> {
                val type1BorderColor = ContextCompat.getColor(
                    context,
                    R.color.pc_common_btn_type_1_bg_stroke
                )
                normalBackground.setStroke(AutoLayoutUtil.unitToPx(2.0f), type1BorderColor)
                normalColorResId = R.color.pc_common_btn_type_1_bg_normal
            }
            else -> {
                normalColorResId = R.color.pc_common_btn_conform_bg_normal
            }
        }

        normalBackground.setColor(ContextCompat.getColor(
            context,
            normalColorResId
        ))
        normalBackground.cornerRadius = AutoLayoutUtil.unitToPxFloat(20)

        return normalBackground
    }

    /**
     * Returns a new drawable for CONFORM and TYPE_1 and null for every other style. Each state
     * gets its own GradientDrawable instance instead of sharing one.
     */
    private fun createPressedBackground(style: Int): GradientDrawable? {
        val pressedBackground: GradientDrawable
        val pressedColorResId: Int
        when (style) {
            STYLE_CONFORM -> {
                pressedBackground = GradientDrawable()
                pressedColorResId = R.color.pc_common_btn_conform_bg_pressed
            }
            STYLE_TYPE_1 -> {
                pressedBackground = GradientDrawable()
                val type1BorderColor = ContextCompat.getColor(
                    context,
                    R.color.pc_common_btn_type_1_bg_stroke
                )
                pressedBackground.setStroke(AutoLayoutUtil.unitToPx(2.0f), type1BorderColor)
                pressedColorResId = R.color.pc_common_btn_type_1_bg_normal
            }
            else -> {
                return null
            }
        }

        pressedBackground.setColor(ContextCompat.getColor(
            context, pressedColorResId
        ))
        pressedBackground.cornerRadius = AutoLayoutUtil.unitToPxFloat(20)

        return pressedBackground
    }

    /**
     * Only CONFORM gets a disabled fill. The other styles return null, so a disabled button in
     * those styles keeps its normal look.
     */
    private fun createDisabledBackground(style: Int): GradientDrawable? {
        val disabledBackground: GradientDrawable
        val disabledColorResId: Int

        when (style) {
            STYLE_CONFORM -> {
                disabledBackground = GradientDrawable()
                disabledColorResId = R.color.pc_common_btn_conform_bg_unable
            }
            else -> {
                return null
            }
        }

        disabledBackground.setColor(ContextCompat.getColor(
            context, disabledColorResId
        ))
        disabledBackground.cornerRadius = AutoLayoutUtil.unitToPxFloat(20)

        return disabledBackground
    }

    /**
     * TYPE_1 text reuses the colour of its border stroke, and unknown styles get the CONFORM text
     * colour.
     */
    private fun resolveTextColor(style: Int): Int {
        val textColor = when (style) {
            STYLE_CANCEL -> {
                R.color.pc_common_btn_cancel_text
            }
            STYLE_TYPE_1 -> {
                R.color.pc_common_btn_type_1_bg_stroke
            }
            else -> {
                R.color.pc_common_btn_conform_text
            }
        }
        return ContextCompat.getColor(context, textColor)
    }
}
