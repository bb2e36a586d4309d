/*
 * Shakes a view sideways by animating translationX back and forth between minus and plus a scaled
 * amplitude, repeating until cancelled. Each startShake call builds a new ObjectAnimator, and its
 * listener keeps the running flag in step and returns translationX to 0 when the animation is
 * cancelled or ends. pause and resume set the flag directly. cancel drops the animator, so pause,
 * resume and cancel do nothing until startShake is called again.
 */
package com.quanevan.plugin.adbase.interstitial.anime

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.taldavex.magina.autolayout.util.LegacyAutoLayout

class ShakeAnimator(private val view: View) {
    private var animator: ObjectAnimator? = null
    private var running = false
    private var endListener: (() -> Unit)? = null // 自定义结束监听

    // 设置动画结束监听
    fun setEndListener(listener: () -> Unit) {
        this.endListener = listener
    }

    // 是否正在运行
    fun isRunning() = running

    /**
     * 开始摇晃
     * @param amplitude 摇晃幅度（默认30，按比例缩放）
     * @param duration 周期总时长（默认1500ms）
     * @param repeatMode 重复模式（ObjectAnimator.REVERSE 或 REPEAT）
     * @param autoStart 是否自动启动
     */
    fun startShake(
        amplitude: Float = 30f,
        duration: Long = 1500L,
        repeatMode: Int = ObjectAnimator.REVERSE,
        autoStart: Boolean = true
    ) {

        // Both ends are scaled by LegacyAutoLayout.scaleInt(1). For example, amplitude 9 with a
        // scale result of 2 swings from -18 to 18.
        animator = ObjectAnimator.ofFloat(
            view,
            "translationX",
            -amplitude * LegacyAutoLayout.scaleInt(1),
            amplitude * LegacyAutoLayout.scaleInt(1)
        ).apply {
            this.duration = duration
            // With infinite repeats, the animation ends only through cancel() or end().
            this.repeatCount = ObjectAnimator.INFINITE
            this.repeatMode = repeatMode
            this.interpolator = AccelerateDecelerateInterpolator()

            // 注册动画监听
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    running = true
                }

                // Android calls onAnimationCancel and then onAnimationEnd after cancel(), so
                // endListener also runs when cancel() stops the shake.
                override fun onAnimationEnd(animation: Animator) {
                    running = false
                    view.translationX = 0f
                    endListener?.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {
                    running = false
                    view.translationX = 0f
                }
            })

            if (autoStart) start()
        }
    }

    // 暂停/恢复控制
    fun pause() {
        animator?.pause()
        running = false
    }

    fun resume() {
        animator?.resume()
        running = true
    }

    // 停止动画
    fun cancel() {
        animator?.cancel()
        // Clearing the animator makes later pause and resume calls no-ops.
        animator = null
    }
}
