/*
 * Supplies the skip and countdown control for interstitial ads through the IBaseSkipView hooks.
 * getSkipViewLayout builds a rounded, semi-transparent white-text TextView and keeps a reference
 * to it. getLayoutParams pins that view to the parent's top-end corner, and handleCountdown
 * rewrites its text. handleCountdown does nothing until getSkipViewLayout has run.
 */
package com.quanevan.plugin.adbase.interstitial

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.quanevan.plugin.adbase.R
import com.taldavex.magina.autolayout.util.LegacyAutoLayout
import com.tech.bbs.ad.core.IBaseSkipView
import com.tech.bbs.autolayout.extensions.shape.ShapeBuilder

/**
 * 跳过按钮
 */
class InterstitialSkipView : IBaseSkipView {

    private var countdownView: TextView? = null

    /**
     * Only RelativeLayout, FrameLayout and LinearLayout parents get params; any other parent, or
     * null, yields null. The top and right margins both use a scaled 90 units, and the left and
     * bottom margins are 0.
     */
    override fun getLayoutParams(parent: ViewGroup?): ViewGroup.LayoutParams? {
        var layoutParams: ViewGroup.MarginLayoutParams? = null
        when (parent) {
            is RelativeLayout -> {
                layoutParams = RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_TOP)
                    addRule(RelativeLayout.ALIGN_PARENT_END)
                }
            }
            is FrameLayout -> {
                layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    gravity = Gravity.TOP or Gravity.END
                }
            }
            is LinearLayout -> {
                layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    gravity = Gravity.TOP or Gravity.END
                }
            }
        }
        layoutParams?.apply {
            leftMargin = 0
            topMargin = LegacyAutoLayout.scaleValue(90F).toInt()
            rightMargin = LegacyAutoLayout.scaleValue(90F).toInt()
            bottomMargin = 0
        }
        return layoutParams
    }

    override fun getSkipContainerView(parent: ViewGroup?): ViewGroup? {
        return super.getSkipContainerView(parent)
    }

    override fun getSkipViewLayout(context: Context?): View {
        val phoneContainer = TextView(context).also {
            it.setWidth(LegacyAutoLayout.scaleToPx(162F))
            it.setHeight(LegacyAutoLayout.scaleToPx(72F))
            it.gravity = Gravity.CENTER
            it.setTextColor(Color.WHITE)
            LegacyAutoLayout.setSize(it, 36f, 36f)
            ShapeBuilder.create().solidColor(R.color.black40).cornerRadius(36F).into(it)
        }
        // Each call replaces the stored view, so countdown updates reach only the most recently
        // built view.
        countdownView = phoneContainer
        return phoneContainer
    }

    override fun handleCountdown(countdown: Int) {
        // Shows the remaining count with an s suffix, so 5 becomes 5s.
        countdownView?.text = "${countdown}s"
    }

    override fun preserveSkipView(): Boolean {
        return super.preserveSkipView()
    }
}
