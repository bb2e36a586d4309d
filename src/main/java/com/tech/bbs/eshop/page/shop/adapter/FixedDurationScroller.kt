/*
 * A Scroller that always runs for 600 ms, whatever duration the caller passes, and by default
 * eases with a quintic ease-out curve, so motion starts fast and settles gently.
 */
package com.tech.bbs.eshop.page.shop.adapter

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller

class FixedDurationScroller(
    context: Context,
    interpolator: Interpolator = defaultInterpolator
) : Scroller(context, interpolator) {
    private val durationMs = 600
    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        // 忽略传入的duration，使用固定值
        super.startScroll(startX, startY, dx, dy, durationMs)
    }

    companion object {
        private val defaultInterpolator =
            Interpolator { t -> easeOutQuint(t) }

        private fun easeOutQuint(t: Float): Float {
            val t1 = t - 1.0f
            // (t-1)^5+1 maps 0 to 0 and 1 to 1, and at t=0.5 gives -0.03125+1 ≈ 0.97, so most of
            // the distance is covered early.
            return t1 * t1 * t1 * t1 * t1 + 1.0f
        }
    }
}
