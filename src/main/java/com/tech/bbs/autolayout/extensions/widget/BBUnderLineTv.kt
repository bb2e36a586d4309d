/*
 * Wraps an inflated title text view and a line view in a frame layout so callers can restyle both.
 * updateTitle sets the title's text, colour, pixel size and style. updateLine paints the line with
 * a rounded solid shape and places it through LegacyAutoLayout, padding the title when the indent
 * is positive. The two update methods are independent and can run in any order.
 */
package com.tech.bbs.autolayout.extensions.widget

import android.content.Context
import android.graphics.Color
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import com.taldavex.magina.autolayout.util.LegacyAutoLayout
import com.taldavex.magina.autolayout.util.scaleFloatByView
import com.taldavex.magina.autolayout.widget.AutoFrameLayout
import com.taldavex.magina.autolayout.widget.AutoTextView
import com.tech.bbs.autolayout.extensions.databinding.AutolayoutBbViewUnderLineBinding
import com.tech.bbs.autolayout.extensions.shape.ShapeBuilder
import com.tech.bbs.utils.view.BBViewUtil
import android.view.View

class BBUnderLineTv @JvmOverloads constructor(
    private val mContext: Context,
    private val attributeSet: AttributeSet? = null,
    private val defStyleAttr: Int = 0
) : AutoFrameLayout(mContext, attributeSet, defStyleAttr) {

    /**
     * Inflated once in init and attached to this frame; both accessor properties read their views
     * from it.
     */
    private var mBind: AutolayoutBbViewUnderLineBinding

    init {
        mBind = AutolayoutBbViewUnderLineBinding.inflate(LayoutInflater.from(mContext), this, true)
        // Children are not clipped, so anything drawn outside this frame's padding or bounds stays
        // visible.
        clipToPadding = false
        clipChildren = false
    }

    val lineView: View get() = mBind.lineView

    val titleTv: AutoTextView get() = mBind.titleTv

    //更新文字
    fun updateTitle(
        title: String,
        @ColorRes colorRes: Int? = null,
        colorHex: String? = null,
        textSize: Float,
        textStyle: Int?
    ) {
        mBind.titleTv.text = title
        // A colour resource takes priority over colorHex, and with both null the current colour is
        // kept; Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        if (colorRes == null) {
            if (colorHex != null) {
                mBind.titleTv.setTextColor(Color.parseColor(colorHex))
            }
        } else {
            mBind.titleTv.setTextColor(BBViewUtil.getColor(colorRes))
        }
        // The size goes through scaleFloatByView and is applied as raw pixels.
        mBind.titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleFloatByView(mBind.titleTv, textSize))

        if (textStyle != null) {
            val typeface: Typeface = Typeface.defaultFromStyle(textStyle)
            mBind.titleTv.typeface = typeface
        }
    }

    //更新線條
    fun updateLine(
        @ColorInt color: Int,
        lineTop: Float,
        indent: Float,
        lineHeight: Float,
        cornerRadius: Float,
    ) {
        ShapeBuilder.create().solid(color).cornerRadius(cornerRadius).applyTo(mBind.lineView)

        val temp = RectF()
        // A positive indent pads the title on both sides, e.g. indent 8 gives title padding (8, 0,
        // 8, 0) and line rectangle (0, 0, 0, -lineHeight).
        if (indent > 0) {
            LegacyAutoLayout.applySizeAndInsets(
                mBind.titleTv,
                0f, 0f, padding = RectF(
                    indent,
                    0f, indent, 0f
                )
            )
            temp.set(0f, 0f, 0f, -lineHeight)
        } else {
            // With zero or negative indent the title padding is not touched, e.g. indent -6 and
            // lineHeight 2 give (6, 0, 6, -2).
            temp.set(-indent, 0f, -indent, -lineHeight)
        }
        LegacyAutoLayout.applySizeAndInsets(mBind.lineView, 0f, lineTop, temp)
    }
}
