/*
 * Stops system back and edge gestures over a view's whole area on API 29 and above, and does
 * nothing on older versions.
 */
package com.jalnoren.utils

import android.graphics.Rect
import android.os.Build
import android.view.View
import androidx.core.view.ViewCompat

object GestureUtil {

    /**
     * 将整个视图设为排除系统手势的范围，在 View#post 中等待 Window Insets 可用后设置
     */
    fun setViewSystemGestureExclusion(view: View) {
        val rectList = mutableListOf<Rect>()
        if (Build.VERSION.SDK_INT >= 29) {
            // Posting waits until the view is laid out so its width and height are known; a view
            // without window insets is skipped.
            view.post {
                if (view.rootWindowInsets == null) return@post
                rectList.clear()
                rectList.add(Rect(0, 0, view.width, view.height))
                ViewCompat.setSystemGestureExclusionRects(view, rectList)
            }
        }
    }
}
