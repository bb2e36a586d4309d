/*
 * Attaches a touch listener that shrinks a view to 0.9 on press and restores full size on release
 * or cancel, each over half the duration, which is 50 ms.
 */
package com.tech.bbs.ds.utils

import android.view.MotionEvent
import android.view.View

/**
 * 按下时缩小视图，抬起时恢复
 */
object PressScale{
    private val scale = 0.9f

    private val duration: Long = 100

    fun attach(view: View) {
        // Replaces any touch listener already set on the view.
        view.setOnTouchListener(PressScaleListener())
    }

    class PressScaleListener: View.OnTouchListener{
        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
            if (scale == 0f || duration == 0L) {
                return false
            }
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    // 设置缩放动画
                    view.animate()
                        .scaleX(scale)
                        .scaleY(scale)
                        .setDuration(duration / 2)
                        .start()
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // 恢复缩放动画
                    view.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(duration / 2)
                        .start()
                }
            }
            // Returns false so the view's own click and touch handling still receives the events.
            return false
        }

    }
}
