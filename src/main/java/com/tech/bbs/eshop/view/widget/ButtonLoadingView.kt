/*
 * Shows a two-dot loading animation while the view is visible. The constructor inflates the layout
 * and finds both dots. startLoading builds one AnimatorSet that slides the dots toward each other
 * and back, without end. Visibility changes and detaching drive startLoading and stopLoading. Both
 * methods cancel the current set first, so no more than one set is kept.
 */
package com.tech.bbs.eshop.view.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.tech.bbs.eshop.R
import com.taldavex.magina.autolayout.util.LegacyAutoLayout
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout

class ButtonLoadingView : AutoRelativeLayout {
    lateinit var dotLeft: View
    lateinit var dotRight: View
    /**
     * The running set, or null when stopped; it is replaced on each startLoading.
     */
    var animatorSet: AnimatorSet? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, R.layout.ehop_layout_button_loading, this)
        dotLeft = findViewById<View>(R.id.dot_left)!!
        dotRight = findViewById<View>(R.id.dot_right)!!
    }

    @SuppressLint("Recycle")
    fun startLoading() {
        // Cancelling first stops two sets from moving the same dots at once when startLoading is
        // called again, for example on repeated visibility changes.
        if (animatorSet != null) {
            animatorSet?.cancel()
            animatorSet = null
        }
        // Each leg takes 1500 ms and REVERSE plays it back, so one out-and-back cycle lasts 3000
        // ms. The dots mirror each other because their offsets are the same scaled 125, with
        // opposite signs.
        val animate1 =
            ObjectAnimator.ofFloat(
                dotLeft,
                "translationX",
                0f,
                LegacyAutoLayout.scaleInt(125)
            ).apply {
                interpolator = LinearInterpolator()
                duration = 1500
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
            }
        val animate2 =
            ObjectAnimator.ofFloat(
                dotRight,
                "translationX",
                0f,
                -LegacyAutoLayout.scaleInt(125)
            ).apply {
                interpolator = LinearInterpolator()
                duration = 1500
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
            }
        animatorSet = AnimatorSet().apply {
            playTogether(animate1, animate2)
        }
        animatorSet?.start()
    }

    fun stopLoading() {
        if (animatorSet != null) {
            animatorSet?.cancel()
            animatorSet = null
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // The visibility is that of changedView, which can be this view or an ancestor. Any value
        // other than VISIBLE, such as GONE or INVISIBLE, stops the animation.
        if (visibility == View.VISIBLE) {
            startLoading()
        } else {
            stopLoading()
        }
    }

    /**
     * Stopping here keeps the infinite animators from running on after the view has left the
     * window.
     */
    override fun onDetachedFromWindow() {
        stopLoading()
        super.onDetachedFromWindow()
    }

}
