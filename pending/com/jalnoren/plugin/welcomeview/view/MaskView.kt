/*
 * A view that reports the start of each press through onTouchAction but never consumes touch
 * events, so the press stays available to other views.
 */
package com.jalnoren.plugin.welcomeview.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.jvm.JvmOverloads

class MaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    var onTouchAction: (() -> Unit)? = null

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                onTouchAction?.invoke()
            }
        }
        // Returning false also means the later events of that gesture are not delivered here, so
        // only ACTION_DOWN reaches this view.
        return false
    }
}
