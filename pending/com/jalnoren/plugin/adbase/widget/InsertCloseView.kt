/*
 * A relative layout that inflates a close-button layout into itself and lets callers show, hide,
 * check and resize that button. Visibility is toggled on the layout itself. Resizing sets the
 * outer container, the inner icon and a round stroked background together, so all three stay in
 * proportion.
 */
package com.jalnoren.plugin.adbase.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.jalnoren.plugin.adbase.R
import com.jalnoren.plugin.adbase.databinding.AdbaseInsertCloseBinding
import com.jalnoren.utils.LogUtil2
import com.jalnoren.utils.ViewSizeUtils
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.ralbetec.jalnoren.base.EnvConfig
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout

class InsertCloseView @JvmOverloads constructor(
    private val mContext: Context,
    private val mAttrs: AttributeSet? = null,
    private val mDefStyleAttr: Int = 0
) : AutoRelativeLayout(mContext, mAttrs, mDefStyleAttr) {

    private val TAG = "InsertCloseView"

    /**
     * Inflated with attachToRoot true, so the child views are added to this layout during
     * construction. Because this property is declared before the init block, the binding exists by
     * the time init runs.
     */
    private val binding =
        AdbaseInsertCloseBinding.inflate(LayoutInflater.from(mContext), this, true)

    init {
        // With clipping turned off, children such as the stroked background can draw outside this
        // layout's bounds and padding.
        setClipChildren(false)
        setClipToPadding(false)
        init(mContext, mAttrs)
    }

    /**
     * Empty override; the init block calls it with the constructor arguments.
     */
    override fun init(context: Context, attrs: AttributeSet?) {
    }

    private fun log(msg: String) {
        // Messages are printed only when the environment config enables logging.
        if (EnvConfig.isLogEnabled()) {
            LogUtil2.print(TAG, msg)
        }
    }

    /**
     * 是否显示
     */
    fun isShow(): Boolean {
        // Only VISIBLE counts as shown, so both INVISIBLE and GONE report false.
        val result = visibility == VISIBLE
        log("isShow, $result")
        return result
    }

    /**
     * 显示
     */
    fun show() {
        log("show")
        visibility = VISIBLE
    }

    /**
     * 隐藏
     */
    fun hide() {
        log("hide")
        // GONE also drops the view from layout, so it takes no space while hidden.
        visibility = GONE
    }


    /**
     * 设置关闭按钮大小
     */
    fun setCloseSize(size: Float) {
        // For example, a size of 40 gives a 40x40 container, a 20x20 icon and a radius of 20 on a
        // 40-wide background, which draws a white circle with a 6-unit stroke.
        ViewSizeUtils.setSize(binding.closeRl, size, size)
        ViewSizeUtils.setSize(binding.closeIv, size / 2, size / 2)
        ShapeBuilder.create()
            .solid(R.color.white)
            .stroke(6f, R.color.adbase_common_insert_close_stroke)
            .radius(size / 2)
            .into(binding.closeBg)
    }

    override fun onDetachedFromWindow() {
        log("onDetachedFromWindow")
        super.onDetachedFromWindow()
    }

}
