/*
 * Excludes a view's whole area from system gesture navigation, only on API 29 (Q) and later.
 */
package com.quanevan.utils

import android.graphics.Rect
import android.os.Build
import android.view.View
import androidx.core.view.ViewCompat

/**
 * 系统安全区处理。
 */
object SystemGestureHelper {

    /**
     * 更新排除区域
     */
    private fun updateSystemGestureExclusion(view: View, rects: MutableList<Rect>) {
        // A view that is not attached to a window has no insets, so nothing is applied.
        if (view.rootWindowInsets == null) {
            return
        }

        rects.clear()

        // 对全局生效
        val rect = Rect(0, 0, view.width, view.height)
        rects.add(rect)
        ViewCompat.setSystemGestureExclusionRects(view, rects)
    }

    /**
     * 应用排除区域
     */
    fun applySystemGestureExclusion(view: View) {
        val rects = ArrayList<Rect>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Posted so that the view's width and height are read later, not at call time.
            view.post { updateSystemGestureExclusion(view, rects) }
        }
    }
}
