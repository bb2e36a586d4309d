/*
 * A menu entry built from a BaseMenuUnit. It takes its icons, title and optional custom view from
 * the unit. It inflates its layout into itself, which supplies the radioButton child that the base
 * class looks up. It plays a click sound when a touch is released. show() reveals the message
 * image with a bounce, and hide() stops that and removes it.
 */
package com.tech.bbs.pc.main.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import com.tech.bbs.pc.core.BaseMenuUnit
import com.tech.bbs.pc.main.databinding.PcMainMenuButtonBinding
import com.tech.bbs.utils.BBSoundUtil

@SuppressLint("ViewConstructor")
class MainMenuButton(context: Context, val menuUnit: BaseMenuUnit) : BaseRadioButton(context) {

    private val binding: PcMainMenuButtonBinding = PcMainMenuButtonBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Set to true in init; MainMenuRadioGroup reads it to decide whether a pressed button may stay
     * checked.
     */
    var checkable = false

    init {
        checkable = true
        clipChildren = false
        clipToPadding = false
        binding.imgIcon.setBackgroundResource(menuUnit.getSelectedIconResId())
        binding.imgMessage.setBackgroundResource(menuUnit.getIconResId())
        binding.tvTitle.setText(menuUnit.getTitleResId())
        menuUnit.getCustomView()?.let { customView ->
            binding.layoutCustomViewRoot.addView(customView, -1, -1)
        }
        binding.radioButton.setOnTouchListener(this::onTouch)
    }

    fun hide() {
        binding.imgMessage.clearAnimation()
        binding.imgMessage.visibility = View.GONE
    }

    fun setLeftPadding(left: Int) {
        binding.layoutContent.setPadding(left, 0, 0, 0)
        binding.layoutCustomViewRoot.setPadding(left, 0, 0, 0)
    }

    fun show() {
        binding.imgMessage.visibility = View.VISIBLE
        // Posting waits until after layout, so the height used as the pivot has been measured.
        binding.imgMessage.post(this::startScaleAnimation)
    }

    private fun startScaleAnimation() {
        // Over 1000 ms the scale goes 1 → 0.5 → 1.3 → 1, with the keyframes spread evenly.
        ValueAnimator.ofFloat(1f, .5f, 1.3f, 1f).apply {
            addUpdateListener(this@MainMenuButton::onScaleAnimationUpdate)
            duration = 1000
            start()
        }
    }

    private fun onScaleAnimationUpdate(animator: ValueAnimator) {
        val scaleValue = animator.animatedValue as Float
        binding.imgMessage.apply {
            // The pivot is the bottom-left corner, so the image scales from there.
            pivotX = 0f
            pivotY = height * 1f
            scaleX = scaleValue
            scaleY = scaleValue
        }

    }

    private fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            BBSoundUtil.get().playClickSound()
        }
        // Returning false lets the radio button still receive the touch and toggle.
        return false
    }

}
