/*
 * RecyclerView that forwards scroll offset changes and scroll state changes to one optional
 * listener, after the superclass has handled each.
 */
package com.tech.bbs.pc.core.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * 把滚动变化回调给外部监听
 */
class BaseRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Only one listener is kept. Setting another replaces it, and passing null stops forwarding.
     */
    private var scrollChangeListener: OnScrollChangeListener? = null

    fun setScrollChangeListener(listener: OnScrollChangeListener?) {
        scrollChangeListener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollChangeListener?.onScrollChanged(l, t, oldl, oldt)
    }


    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        scrollChangeListener?.onScrollStateChanged(state)
    }

    /**
     * state carries RecyclerView scroll state values, passed through unchanged.
     */
    interface OnScrollChangeListener {
        fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int)
        fun onScrollStateChanged(state: Int)
    }
}
