/*
 * A view that runs onTouchAction on each finger-down event. It returns false from
 * dispatchTouchEvent, so it never claims any touch, and later events of that gesture are not
 * delivered to it.
 */
package com.quanevan.plugin.welcomeview.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class MaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    
    var onTouchAction: (() -> Unit)? = null
    
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            onTouchAction?.invoke()
        }
        return false
    }
}
