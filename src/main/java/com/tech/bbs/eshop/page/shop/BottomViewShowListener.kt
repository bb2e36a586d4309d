/*
 * Makes the bottom bar visible the moment its pop-in animation starts, because the bar is set GONE
 * until then; the end, cancel and repeat callbacks do nothing.
 */
package com.tech.bbs.eshop.page.shop

import android.animation.Animator
import android.view.View
import com.tech.bbs.eshop.view.widget.BottomView

internal class BottomViewShowListener(private val view: BottomView) : Animator.AnimatorListener {
    // 显示底栏
    override fun onAnimationStart(animation: Animator) {
        view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
