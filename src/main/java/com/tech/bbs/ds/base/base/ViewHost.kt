/*
 * Describes a container that takes views with RelativeLayout parameters, removes them and holds a
 * tag. NoOpViewHost accepts every call and keeps nothing, so added views never appear.
 */
package com.tech.bbs.ds.base.base

import android.view.View
import android.widget.RelativeLayout

/**
 * ViewHost 接口为渲染内容提供容器
 */
interface ViewHost {

    fun setTag(tag: String?)
    fun addView(view: View, layoutParams: RelativeLayout.LayoutParams)
    fun removeView(view: View)

    /**
     * ViewHost 的 NoOp 实现
     */
    object NoOpViewHost : ViewHost {
        override fun setTag(tag: String?) {}
        override fun addView(view: View, layoutParams: RelativeLayout.LayoutParams) {}
        override fun removeView(view: View) {}
    }
}
