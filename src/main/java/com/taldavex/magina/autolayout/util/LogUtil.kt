package com.taldavex.magina.autolayout.util

import android.util.Log

/**
 * Debug log of the AutoLayout library.
 */
object LogUtil {
    @JvmStatic
    fun log(msg: String) {
        Log.d("AutoLayout", msg)
    }
}
