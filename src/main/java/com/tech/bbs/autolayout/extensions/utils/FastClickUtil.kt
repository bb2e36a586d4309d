package com.tech.bbs.autolayout.extensions.utils

import android.view.View

/**
 * Drops a second click on the same view that comes too soon after the first.
 */
object FastClickUtil {
    private const val MIN_INTERVAL = 500L
    private var lastView = 0
    private var lastTime = 0L

    @JvmStatic
    fun isFastClick(v: View?): Boolean {
        val now = System.currentTimeMillis()
        val id = System.identityHashCode(v)
        val fast = id == lastView && now - lastTime < MIN_INTERVAL
        lastView = id
        lastTime = now
        return fast
    }
}
