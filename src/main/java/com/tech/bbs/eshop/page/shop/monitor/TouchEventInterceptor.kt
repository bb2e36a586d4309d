/*
 * Wraps a window callback for a dynamic proxy: every call is forwarded unchanged to the wrapped
 * callback, and a dispatchTouchEvent carrying ACTION_UP first calls onTouch on the TouchMonitor
 * singleton.
 */
package com.tech.bbs.eshop.page.shop.monitor

import android.view.MotionEvent
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

class TouchEventInterceptor(private val callback: Any) : InvocationHandler {
    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?): Any? {
        if ("dispatchTouchEvent" == method?.name) {
            val ev = args?.get(0) as MotionEvent
            if (MotionEvent.ACTION_UP == ev.action) {
                TouchMonitor.getInstance().onTouch()
            }
        }
        return method?.invoke(callback, *(args ?: emptyArray()))
    }
}
