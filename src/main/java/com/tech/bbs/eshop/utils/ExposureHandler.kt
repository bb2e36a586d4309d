package com.tech.bbs.eshop.utils

import android.view.View

/**
 * Runs [onExposed] once per shown data when the view is attached, visible and its window has
 * focus; [refreshData] arms it again for new data.
 */
class ExposureHandler(private val view: View, private val onExposed: () -> Unit) {
    private var attached = false
    private var visible = false
    private var focused = false
    private var recorded = false

    fun refreshData() {
        recorded = false
        check()
    }

    fun onAttachedToWindow() {
        attached = true
        focused = view.hasWindowFocus()
        check()
    }

    fun onDetachedFromWindow() {
        attached = false
    }

    fun onVisibilityAggregated(isVisible: Boolean) {
        visible = isVisible
        check()
    }

    fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        focused = hasWindowFocus
        check()
    }

    private fun check() {
        if (!recorded && attached && visible && focused) {
            recorded = true
            onExposed()
        }
    }
}
