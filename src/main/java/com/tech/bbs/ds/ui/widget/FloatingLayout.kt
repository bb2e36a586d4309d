/*
 * A draggable button that persists its position in DebugConfig. A single tap, seen by
 * gestureDetector, shrinks it away and calls unfoldFun. Later, expand restores it and re-clamps
 * its position. The position is applied as translation, and schedulePositionClamp must run after
 * the view is attached to a ViewGroup parent.
 */
package com.tech.bbs.ds.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.tech.bbs.ds.core.databinding.DsLayoutFloatingBinding
import com.tech.bbs.ds.utils.DebugConfig

class FloatingLayout(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {

    private val binding: DsLayoutFloatingBinding = DsLayoutFloatingBinding.inflate(LayoutInflater.from(context), this, true)


    var unfoldFun: (() -> Unit)? = null

    private var folded = false
    private val gestureDetector: GestureDetector
    private var touchOffsetX = 0f
    private var touchOffsetY = 0f

    private var savedTranslationX = 0f
    private var savedTranslationY = 0f


    init {
        gestureDetector = GestureDetector(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    Log.e("MoveLayout", "Click detected")
                    collapse()
                    return true
                }

            }
        )
    }

    /**
     * The saved position is reset when it is not positive or lies past the parent's edge minus
     * half the button. Example: parent 1080x1920 and button 120x120, so an x outside (0, 1020]
     * becomes 960 and a y outside (0, 1860] becomes 1560; the reset value is stored back.
     */
    fun schedulePositionClamp() {
        // 等布局完成后再读取尺寸
        post(Runnable {
            val screen = parent as ViewGroup

            var fx: Float = DebugConfig.floatingX
            var fy: Float = DebugConfig.floatingY

            if (fx <= 0 || fx > screen.width - width / 2f) {
                fx = screen.width - width.toFloat()
                DebugConfig.floatingX = fx
            }
            if (fy <= 0 || fy > screen.height - height / 2f) {
                fy = screen.height - 3f * height
                DebugConfig.floatingY = fy
            }

            translationX = fx
            translationY = fy
        })
    }

    /**
     * The folded flag blocks repeated taps during the 100 ms shrink; unfoldFun runs only after the
     * view is GONE.
     */
    private fun collapse() {
        if (folded) return
        folded = true

        savedTranslationX = translationX
        savedTranslationY = translationY

        ObjectAnimator.ofPropertyValuesHolder(
            this,
            PropertyValuesHolder.ofFloat(SCALE_X, 1f, 0f),
            PropertyValuesHolder.ofFloat(SCALE_Y, 1f, 0f)
        ).apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    visibility = View.GONE
                    unfoldFun?.invoke()
                }
            })
            duration = 100
            start()
        }
    }

    /**
     * It does nothing unless folded. The position is clamped again before the button grows back
     * from zero scale.
     */
    fun expand() {
        if (!folded) return
        schedulePositionClamp()
        folded = false
        visibility = View.VISIBLE
        ObjectAnimator.ofPropertyValuesHolder(
            this,
            PropertyValuesHolder.ofFloat(SCALE_X, 0f, 1f),
            PropertyValuesHolder.ofFloat(SCALE_Y, 0f, 1f)
        ).apply {
            duration = 100
            start()
        }
    }

    /**
     * Every event goes to the detector first, so taps are still seen. The drag keeps the finger's
     * offset from the view: DOWN at rawX 500 with x 400 gives offset 100, and MOVE to 700 sets
     * translationX 600. Returning true keeps the whole gesture here.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchOffsetX = event.rawX - x
                touchOffsetY = event.rawY - y
            }

            MotionEvent.ACTION_MOVE -> {
                val newX = event.rawX - touchOffsetX
                val newY = event.rawY - touchOffsetY
                translationX = newX
                translationY = newY
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                DebugConfig.floatingX = translationX
                DebugConfig.floatingY = translationY
            }
        }
        return true
    }

}
