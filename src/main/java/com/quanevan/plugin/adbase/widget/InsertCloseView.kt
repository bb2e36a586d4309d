/*
 * A close button for insert ads: an AutoRelativeLayout that inflates its layout into itself at
 * construction and that callers show, hide, query and resize. Visibility is its only state. show
 * sets VISIBLE, hide sets GONE, and isShowing is true only for VISIBLE, so an INVISIBLE view also
 * counts as not showing. Logging happens only in debug mode.
 */
package com.quanevan.plugin.adbase.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.quanevan.plugin.adbase.R
import com.quanevan.plugin.adbase.databinding.AdbaseInsertCloseBinding
import com.quanevan.utils.AppLog
import com.quanevan.utils.CommonHelper2
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout
import com.tech.bbs.autolayout.extensions.shape.ShapeBuilder
import com.tech.bbs.base.BBHelper

class InsertCloseView @JvmOverloads constructor(
    private val mContext: Context,
    private val attrs: AttributeSet? = null,
    private val defStyleAttr: Int = 0,
) : AutoRelativeLayout(mContext, attrs, defStyleAttr) {

    private val tag = "InsertCloseView"

    /**
     * Inflated with attach set to true, so the bound views are already children of this layout
     * when the init block below runs.
     */
    private val binding: AdbaseInsertCloseBinding =
        AdbaseInsertCloseBinding.inflate(LayoutInflater.from(mContext), this, true)

    init {
        // With clipping off, children may draw outside this layout's bounds and padding.
        clipChildren = false
        clipToPadding = false
        init(mContext,attrs)
    }

    /**
     * Left empty; the init block calls it with the constructor's context and attributes, so
     * nothing is read from attrs here.
     */
    override fun init(context: Context, set: AttributeSet?){

    }

    private fun logDebug(msg: String) {
        if (BBHelper.isDebugMode()) {
            AppLog.log(tag, msg)
        }
    }

    fun hide() {
        logDebug("hide")
        // GONE rather than INVISIBLE, so the button also gives up its space in the layout.
        visibility = View.GONE
    }

    fun resize(size: Float) {
        val binding = this.binding
        // the icon takes half of the button, and a corner radius of half the size keeps the background round
        CommonHelper2.applyAutoLayout(binding.closeRl, size, size)
        // For example, size 60 gives a 60 by 60 container, a 30 by 30 icon and a background corner
        // radius of 30.
        CommonHelper2.applyAutoLayout(binding.closeIv, size / 2, size / 2)
        ShapeBuilder.create()
            .solidColor(R.color.white)
            .stroke(6F, R.color.adbase_common_insert_close_stroke)
            .cornerRadius(size / 2)
            .applyTo(binding.bgView)
    }

    fun isShowing(): Boolean {
        val isShow = visibility == View.VISIBLE
        logDebug("isShow, $isShow")
        return isShow
    }

    fun show() {
        logDebug("show")
        visibility = View.VISIBLE
    }

    override fun onDetachedFromWindow() {
        logDebug("onDetachedFromWindow")
        super.onDetachedFromWindow()
    }
}
