package com.tech.bbs.eshop.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.tech.bbs.autolayout.helper.RoundCornerHelper
import com.taldavex.magina.autolayout.AutoLayout
import com.taldavex.magina.autolayout.widget.AutoTextView

class UnreadNumberTextView : AutoTextView {

    private var autoLayoutHelper: RoundCornerHelper? = null

    @JvmOverloads
    constructor(mContext: Context, mAttrs: AttributeSet? = null, mDefStyleAttr: Int = 0) : super(mContext, mAttrs, mDefStyleAttr) {
        autoLayoutHelper = RoundCornerHelper()
        autoLayoutHelper?.init(this, null)
        // Radii are given in AutoLayout units, so they scale with the screen; for example 20 units
        // become 20 × getScale() pixels.
        autoLayoutHelper?.setCornerRadii(
            AutoLayout.getScale() * 20f,
            AutoLayout.getScale() * 23f,
            AutoLayout.getScale() * 23f,
            AutoLayout.getScale() * 12f
        )
    }

    override fun draw(canvas: Canvas) {
        // Order matters: the rounded shape, then the gradient background, then super draws the
        // text on top. Calling super first would hide the number.
        autoLayoutHelper?.clip(canvas)
        val paint = Paint()
        paint.color = 0xFF888888.toInt()
        // Vertical gradient over the measured height; CLAMP keeps the end colours past the edges.
        paint.shader = LinearGradient(0f, 0f, 0f, measuredHeight.toFloat(),
            intArrayOf(Color.parseColor("#FD7624"), Color.parseColor("#FE4E07")), floatArrayOf(0f, 1f), Shader.TileMode.CLAMP)
        canvas.drawRect(RectF(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat()), paint)
        super.draw(canvas)
    }


    fun setUnreadNumber(badgeNumber: Int) {
        // Zero or negative counts give empty text; anything above 99 is capped, so 150 shows
        // "99+".
        text = if (badgeNumber <= 0) {
            ""
        } else if (badgeNumber > 99) {
            "99+"
        } else {
            badgeNumber.toString()
        }
        // Visibility follows the text, so a count of zero or less always hides the badge.
        visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
    }
}
