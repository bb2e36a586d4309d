/*
 * A draggable popup panel that shows the current debug widgets in a one-column list, with three
 * menu buttons to open the settings dialog, step the panel's transparency, or close it. showAt
 * makes the panel visible and reloads the list. After layout it centers the panel on the given
 * point, kept inside the parent, and scales it up from zero. hide scales it back to zero, then
 * sets it GONE and runs foldFun. Dragging moves the panel by translation, and on release the net
 * finger movement is added to the floating position stored in DebugConfig.
 */
package com.tech.bbs.ds.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout
import com.tech.bbs.ds.DebugInfoManager
import com.tech.bbs.ds.core.databinding.DsLayoutQuickActionBinding
import com.tech.bbs.ds.ui.adapter.CommonAdapter
import com.tech.bbs.ds.utils.DebugConfig

class OuickActionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : AutoRelativeLayout(context, attrs) {
    private val binding: DsLayoutQuickActionBinding

    /**
     * Created once in init; showAt replaces its items each time the panel opens.
     */
    private var adapter: CommonAdapter? = null

    /**
     * Distance from the finger's screen position to the view's x/y at ACTION_DOWN, so the same
     * point stays under the finger while dragging.
     */
    private var touchOffsetX: Float = 0f
    private var touchOffsetY: Float = 0F
    /**
     * Clamped top-left translation computed by positionAndReveal.
     */
    private var targetX: Float = 0F
    private var targetY: Float = 0F
    /**
     * Runs after the hide animation ends, once the panel is already GONE.
     */
    var foldFun:(()->Unit)? = null;
    /**
     * Screen position at ACTION_DOWN, used on release to measure how far the finger moved.
     */
    var rawX: Float = 0F
    var rawY: Float = 0F
    /**
     * Current transparency step, set to 1 in init and cycled by onAlphaClick.
     */
    var layAlpha: Float = 0F

    init {
        binding = DsLayoutQuickActionBinding.inflate(LayoutInflater.from(context), this, true)
        layAlpha = 1f
        if (adapter == null) {
            adapter = CommonAdapter(ArrayList())
            binding.rvContent.layoutManager = StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL
            )
            binding.rvContent.adapter = adapter
        }
        // The handlers live in the companion object, so each listener passes this layout in for
        // them to act on.
        binding.vAllMenu.setOnClickListener { onSettingsClick(context, this, it) }
        binding.vAlphaMenu.setOnClickListener { onAlphaClick(this, it) }
        binding.vCloseMenu.setOnClickListener { onHideClick(this, it) }
    }

    class NoopAnimatorListener : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
        }
    }

    private fun refreshAdapter() {
        adapter?.updateItems(DebugInfoManager.getWidgets())
    }

    fun showAt(x: Float, y: Float) {
        visibility = VISIBLE
        refreshAdapter()
        // Positioning is deferred with post so it runs after layout, when width and height match
        // the panel that has just been made visible.
        post { positionAndReveal(this@OuickActionLayout, x, y) }
    }

    /**
     * Both axes shrink from 1 to 0 over 100 ms; visibility and the callback change only when the
     * animation ends.
     */
    fun hide() {
        // 创建动画集合
        val animatorSet = ObjectAnimator.ofPropertyValuesHolder(
            this,
            PropertyValuesHolder.ofFloat(SCALE_X, 1f, 0f),
            PropertyValuesHolder.ofFloat(SCALE_Y, 1f, 0f)
        )

        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                visibility = GONE
                // 动画结束后的清理工作
                foldFun?.invoke()
            }
        })
        animatorSet.duration = 100
        animatorSet.start()
    }

    companion object {
        private fun onSettingsClick(context: Context,act: OuickActionLayout, view: View) {
            DebugInfoManager.showDialog(context)
            act.hide()
        }
        /**
         * Each click lowers alpha by 0.1, and once it falls below 0.3 it resets to 1, so the panel
         * cycles from opaque to about 0.3 and back.
         */
        private fun onAlphaClick(act: OuickActionLayout, view: View) {
            kotlin.run {
                kotlin.run {
                    act.layAlpha = act.layAlpha - 0.1f
                    if (act.layAlpha < 0.3f) act.layAlpha = 1f
                    act.alpha = act.layAlpha
                }
            }
        }
        private fun onHideClick(act: OuickActionLayout, view: View) {
            act.hide()
        }

        /**
         * Centers the panel on (x, y) and clamps it inside the parent. For example, with a
         * 1080-wide parent, a 400-wide panel and x = 1000, targetX is 800, which exceeds 680 and
         * is clamped to 680. Because width / 2 is integer division, a 401-wide panel is offset by
         * 200.
         */
        private fun positionAndReveal(act: OuickActionLayout, x: Float, y: Float) {
            val parentView = act.parent as ViewGroup
            // 让悬浮球中心点对准触摸位置
            act.targetX = x - act.width / 2
            act.targetY = y - act.height / 2

            // 确保悬浮球不会超出父容器边界
            if (act.targetX < 0) {
                act.targetX = 0f
            } else if (act.targetX > parentView.width - act.width) {
                act.targetX = (parentView.width - act.width).toFloat()
            }

            if (act.targetY < 0) {
                act.targetY = 0f
            } else if (act.targetY > parentView.height - act.height) {
                act.targetY = (parentView.height - act.height).toFloat()
            }

            // 设置位置并显示
            act.translationX = act.targetX
            act.translationY = act.targetY

            val animatorSet = ObjectAnimator.ofPropertyValuesHolder(
                act,
                PropertyValuesHolder.ofFloat(SCALE_X, 0f, 1f),
                PropertyValuesHolder.ofFloat(SCALE_Y, 0f, 1f)
            )
            animatorSet.addListener(NoopAnimatorListener())
            animatorSet.setDuration(100)
            animatorSet.start()

        }
    }
    /**
     * Returns true for every event so the panel receives the whole gesture.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                rawX = event.rawX
                rawY = event.rawY
                // 记录按下位置与悬浮球左上角的偏移
                touchOffsetX = event.rawX - x
                touchOffsetY = event.rawY - y
            }
            MotionEvent.ACTION_MOVE -> {
                translationX = event.rawX - touchOffsetX
                translationY = event.rawY - touchOffsetY
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Runs on both release and cancel. For example, pressing at rawX 300 and lifting
                // at 420 adds 120 to floatingX.
                DebugConfig.floatingX += event.rawX - rawX
                DebugConfig.floatingY += event.rawY - rawY
            }
            else -> {}
        }
        return true
    }


}
