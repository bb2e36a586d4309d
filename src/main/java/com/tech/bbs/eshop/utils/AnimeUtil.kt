/*
 * Plays a single linear hop on a view by animating translationY from 0 up to minus the given
 * height and back to 0.
 */
package com.tech.bbs.eshop.utils

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator

//动画
object AnimeUtil {
    /**
     * 上下跳动动画
     */
    fun jumpAnime(view: View?, jumpHeight: Float, duration: Long) {
        // A null view does nothing. For example, a jumpHeight of 30 lifts the view 30 pixels and
        // returns it to rest within the given duration.
        view?.let {
            val animator =
                ObjectAnimator.ofFloat(it, "translationY", 0f, -jumpHeight, 0f).apply {
                    //重复模式 从上往下动画
                    repeatMode = ValueAnimator.REVERSE
                    //不重复 0-最高点-0 往返一次
                    repeatCount = 0
                    interpolator = LinearInterpolator()
                    this.duration = duration
                    start()
                }
        }
    }
}
