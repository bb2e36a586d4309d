/*
 * Slides a to-top button in and out horizontally. init inflates the layout and parks the box at
 * the hidden offset. show and hide animate its translationX to the shown or hidden scaled offset
 * over 300 ms, replacing any slide still running.
 */
package com.tech.bbs.eshop.page.shop.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.tech.bbs.autolayout.widget.AutoRoundShadowView
import com.tech.bbs.eshop.R
import com.taldavex.magina.autolayout.util.LegacyAutoLayout

class ShopToTopButton(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {

    private var showX = LegacyAutoLayout.scaleInt(110)
    private var hideX = LegacyAutoLayout.scaleInt(400)

    fun hide() {
        translateTo(hideX)
    }

    fun show() {
        translateTo(showX)
    }

    fun translateTo(moveX: Float) {
        // Returns when the box is already at the target, so repeated show calls don't restart the
        // slide.
        if (box.translationX == moveX) return
        // The new slide starts from the current translationX, so reversing mid-slide continues
        // from where the box is.
        animator?.cancel()
        val translateAnimator = ObjectAnimator.ofFloat(
            box,
            "translationX",
            box.translationX,
            moveX
        )
        translateAnimator.duration = 300
        translateAnimator.start()
        animator = translateAnimator
    }

    /**
     * Lazy so the lookup happens on first use in init, after inflate has added R.id.box.
     */
    private val box by lazy { findViewById<View>(R.id.box) as AutoRoundShadowView }
    var animator: ObjectAnimator? = null

    init {
        inflate(context, R.layout.eshop_layout_to_top, this)
        box.translationX = hideX
    }
}
