/*
 * Text button whose background, text color and size come from a btn_style attribute read once at
 * construction. The init block reads the attributes, asks the three create methods for normal,
 * disabled and pressed drawables for that style, and assembles them into a StateListDrawable.
 * Styles without a disabled or pressed drawable fall back to the normal one. The style cannot
 * change after inflation, since no setter rebuilds the background.
 */
package com.tech.bbs.pc.core.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.taldavex.magina.autolayout.util.LegacyAutoLayout
import com.taldavex.magina.autolayout.widget.AutoTextView
import com.tech.bbs.pc.core.R

/**
 * 通用按钮
 */
class CommonButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
)
    :
    AutoTextView(context, attrs, defStyleAttr) {

    companion object {

        /**
         * Passed to setUnitTextSize only when auto_text_size is 0, its default.
         */
        private const val defaultTextSize = 50f

        /**
         * Values match the btn_style integers. 0 is also the default when the attribute is absent.
         */
        private const val STYLE_CONFIRM = 0
        private const val STYLE_CANCEL = 1
        private const val STYLE_TYPE1 = 2
        private const val STYLE_SUCCESS = 3
    }

    /**
     * Only CONFIRM and TYPE1 get a pressed look. CANCEL and SUCCESS return null, and the init
     * block reuses the normal drawable for pressed.
     */
    private fun createPressedBackground(style: Int): GradientDrawable? {
        return when (style) {
            STYLE_CONFIRM -> {
                GradientDrawable().apply {
                    setColor(
                        ContextCompat.getColor(
                            context,
                            R.color.pc_common_btn_conform_bg_pressed
                        )
                    )
                    cornerRadius = LegacyAutoLayout.scaleInt(43)
                }
            }
            STYLE_TYPE1 -> {
                GradientDrawable().apply {
                    setStroke(
                        LegacyAutoLayout.scaleToPx(2f),
                        ContextCompat.getColor(context, R.color.pc_common_btn_type_1_bg_stroke)
                    )
                    setColor(
                        ContextCompat.getColor(
                            context,
                            R.color.pc_common_btn_type_1_bg_normal
                        )
                    )
                    // TYPE1 pressed uses the same stroke and fill as its normal state, so the
                    // visible change is the corner radius: 43 here versus 52 normally.
                    cornerRadius = LegacyAutoLayout.scaleInt(43)
                }
            }
            else -> null
        }

    }

    /**
     * Every style gets a fill and 52-unit corners; only CANCEL and TYPE1 add a 2-unit stroke.
     */
    private fun createNormalBackground(style: Int): GradientDrawable {
        val drawable = GradientDrawable()
        val fillColor: Int
        when (style) {
            STYLE_CANCEL -> {
                drawable.setStroke(
                    LegacyAutoLayout.scaleToPx(2f),
                    ContextCompat.getColor(context, R.color.pc_common_border_stroke_color)
                )
                fillColor = ContextCompat.getColor(context, R.color.pc_common_btn_cancel_bg_normal)
            }
            STYLE_TYPE1 -> {
                drawable.setStroke(
                    LegacyAutoLayout.scaleToPx(2f),
                    ContextCompat.getColor(context, R.color.pc_common_btn_type_1_bg_stroke)
                )
                fillColor = ContextCompat.getColor(context, R.color.pc_common_btn_type_1_bg_normal)
            }
            STYLE_SUCCESS -> {
                fillColor = Color.parseColor("#FF36D18E")
            }
            else -> {
                fillColor =
                    ContextCompat.getColor(context, R.color.pc_common_btn_conform_bg_normal)
            }
        }
        drawable.setColor(fillColor)
        drawable.cornerRadius = LegacyAutoLayout.scaleInt(52)

        return drawable
    }

    /**
     * SUCCESS falls to the else branch and shares CONFIRM's text color. TYPE1 text uses its stroke
     * color.
     */
    private fun getTextColorForStyle(style: Int): Int {
        return when (style) {
            STYLE_CANCEL -> {
                ContextCompat.getColor(context, R.color.pc_common_btn_cancel_text)
            }
            STYLE_TYPE1 -> {
                ContextCompat.getColor(context, R.color.pc_common_btn_type_1_bg_stroke)
            }
            else -> {
                ContextCompat.getColor(context, R.color.pc_common_btn_conform_text)
            }
        }
    }

    /**
     * Only CONFIRM has a disabled drawable; every other style returns null.
     */
    private fun createDisabledBackground(style: Int): GradientDrawable? {
        when (style) {
            STYLE_CONFIRM -> {
                val drawable = GradientDrawable()
                drawable.setColor(
                    ContextCompat.getColor(
                        context,
                        R.color.pc_common_btn_conform_bg_unable
                    )
                )
                drawable.cornerRadius = LegacyAutoLayout.scaleInt(43)
                return drawable
            }
        }
        return null
    }

    init {


        // These defaults apply when the button is built from code with null attrs: CONFIRM style
        // and the fixed text size.
        var btnStyle = STYLE_CONFIRM
        var autoTextSizeMode = 0
        //背景参数
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.CommonButtonView).apply {
                btnStyle = getInt(R.styleable.CommonButtonView_btn_style, 0)
                autoTextSizeMode =
                    getInt(R.styleable.CommonButtonView_auto_text_size, 0)

                recycle()
            }

        }

        //selector state
        val stateList = StateListDrawable()
        val normalBackground = createNormalBackground(btnStyle)

        // StateListDrawable picks the first matching entry, so order matters: enabled and
        // unpressed gets normal, then disabled, then pressed, then the empty catch-all. A
        // disabled, unpressed CANCEL button matches neither the first entry nor the pressed entry,
        // so it lands on the catch-all and shows its normal background.
        stateList.addState(
            intArrayOf(
                android.R.attr.state_enabled,
                -android.R.attr.state_pressed
            ), normalBackground
        )

        //禁用态背景
        val disabledBackground = createDisabledBackground(btnStyle)
        disabledBackground?.let {
            stateList.addState(
                intArrayOf(-android.R.attr.state_enabled),
                it
            )
        }

        //按下态背景
        val pressedBackground = createPressedBackground(btnStyle)
        if (pressedBackground != null) {
            stateList.addState(intArrayOf(android.R.attr.state_pressed), pressedBackground)
        } else {
            stateList.addState(intArrayOf(android.R.attr.state_pressed), normalBackground)
        }
        // An empty state set matches any state, so it must stay last.
        stateList.addState(intArrayOf(), normalBackground)



        //设置背景
        background = stateList

        //设置文字颜色
        setTextColor(getTextColorForStyle(btnStyle))

        //设置文字大小
        if (autoTextSizeMode == 0) {
            // A nonzero auto_text_size leaves the text size from XML or the superclass untouched.
            setUnitTextSize(defaultTextSize)
        }

        //设置居中
        gravity = Gravity.CENTER
    }
}
