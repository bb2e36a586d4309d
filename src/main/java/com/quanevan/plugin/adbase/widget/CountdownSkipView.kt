/*
 * Supplies a countdown skip button for an ad through IBaseSkipView. getSkipViewLayout builds a
 * round, stroked TextView sized in LegacyAutoLayout units and keeps a reference to it.
 * getLayoutParams places that view in the parent with the constructor margins, and handleCountdown
 * writes the remaining seconds into it. handleCountdown does nothing until getSkipViewLayout has
 * run, because the stored view starts out null.
 */
package com.quanevan.plugin.adbase.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.quanevan.plugin.adbase.R
import com.quanevan.utils.UIUtil2
import com.taldavex.magina.autolayout.util.LegacyAutoLayout
import com.tech.bbs.ad.core.IBaseSkipView
import com.tech.bbs.autolayout.extensions.shape.ShapeBuilder

class CountdownSkipView(
    private var marginTop: Float = 0f,
    private var marginRight: Float = 0f
) : IBaseSkipView {
    /**
     * Set only by getSkipViewLayout and replaced on each call, so countdown updates always go to
     * the most recently built view.
     */
    private var skipTextView: TextView? = null

    override fun getLayoutParams(parent: ViewGroup?):ViewGroup.LayoutParams? {
        // Parents other than RelativeLayout, FrameLayout or LinearLayout leave this null, so the
        // method returns null and no margins are applied.
        var layoutParams: ViewGroup.MarginLayoutParams? = null
        // the skip view sits in the top-end corner of the parent
        when (parent) {
            is RelativeLayout -> {
                layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
            }
            is FrameLayout -> {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                layoutParams.gravity = Gravity.TOP or Gravity.END
            }
            is LinearLayout -> {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                layoutParams.gravity = Gravity.TOP or Gravity.END
            }
        }
        layoutParams?.apply {
            // Left and bottom are forced to 0, so only the constructor's top and right offsets
            // (design units converted to pixels) move the view from its corner.
            leftMargin = 0
            topMargin = LegacyAutoLayout.scaleToPx(marginTop)
            rightMargin = LegacyAutoLayout.scaleToPx(marginRight)
            bottomMargin = 0
        }
        return layoutParams
    }

    override fun getSkipViewLayout(context: Context?): View {
        val skipTextView = TextView(context)
        // The 49f corner radius below is half of this 98 side, the same half-size rule
        // InsertCloseView uses to keep its button round.
        skipTextView.width = LegacyAutoLayout.scaleToPx(98f)
        skipTextView.height = LegacyAutoLayout.scaleToPx(98f)
        skipTextView.gravity = Gravity.CENTER
        skipTextView.setTextColor(UIUtil2.getColor(R.color.close_text_color))
        LegacyAutoLayout
            .setTextSize(skipTextView, 56)
        ShapeBuilder
            .create()
            .stroke(6f, R.color.adbase_common_insert_close_stroke)
            .solidColor(R.color.white)
            .cornerRadius(49f)
            .applyTo(skipTextView)
        // Kept so that later handleCountdown calls can update this view's text.
        this.skipTextView = skipTextView
        return skipTextView
    }

    override fun handleCountdown(seconds: Int) {
        // Shows the bare number, e.g. 5 becomes "5"; the ?. call drops updates that arrive before
        // the view exists.
        skipTextView?.text = seconds.toString()
    }
}
