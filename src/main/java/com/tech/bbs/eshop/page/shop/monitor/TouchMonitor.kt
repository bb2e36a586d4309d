/*
 * Tracks user inactivity in one process-wide object. injectCallback puts a proxy around a window's
 * callback so each finger lift calls onTouch, which records the time, broadcasts TOUCH_ACTION and
 * starts a one-second polling timer if none is running. When the timer sees more than two whole
 * seconds without a touch, it broadcasts TIMEOUT_ACTION and disposes itself, so the next touch
 * starts a fresh timer. Broadcasts go only through the context given to attach; detach stops the
 * timer and drops that context.
 */
package com.tech.bbs.eshop.page.shop.monitor

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.Window
import com.tech.bbs.eshop.utils.EshopLogUtil
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

class TouchMonitor private constructor() {
    companion object {
        const val TOUCH_ACTION = "monitor_touch"
        const val TIMEOUT_ACTION = "monitor_timeout"

        @JvmStatic
        fun getInstance() = InstanceHolder.monitor
    }

    /**
     * Set when the object is built, overwritten by each onTouch, and read on every timer tick.
     */
    private var lastTouchTime = System.currentTimeMillis()
    private var disposable: Disposable? = null
    private var context: Context? = null

    fun dispose() {
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
            disposable = null
        }
    }

    fun attach(context: Context) {
        this.context = context
    }

    fun injectCallback(window: Window) {
        EshopLogUtil.e("inject")
        val oldWindowCallback = window.callback
        val interceptor = TouchEventInterceptor(oldWindowCallback)
        val proxyInstance = Proxy.newProxyInstance(
            Window.Callback::class.java.classLoader,
            arrayOf(Window.Callback::class.java),
            interceptor
        )
        window.callback = proxyInstance as Window.Callback
        // Counts the injection itself as a touch, so the timeout timer runs from that moment.
        onTouch()

    }

    fun detach() {
        dispose()
        context = null
    }

    fun onTouch() {
        try {
            lastTouchTime = System.currentTimeMillis()
            context?.sendBroadcast(Intent(TOUCH_ACTION))
            // Keeps at most one timer: the field stays set until the timer disposes itself or
            // dispose is called.
            if (disposable == null) {
                disposable = startTimeoutTimer()
            }
            EshopLogUtil.e("update")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    // 每秒检查一次，超过2秒没有触摸则发送超时广播并停止计时
    fun startTimeoutTimer(): Disposable {
        return Observable.interval(1, TimeUnit.SECONDS).subscribe {
            // Whole seconds by integer division: 2999 ms gives 2 and does not fire, while 3000 ms
            // gives 3 and fires, so the timeout lands on the third tick after the last touch or
            // later.
            if ((System.currentTimeMillis() - lastTouchTime) / 1000 > 2) {
                context?.sendBroadcast(Intent(TIMEOUT_ACTION))
                EshopLogUtil.e("sendBroadcast")

                // Clearing the field is what lets the next onTouch create a new timer.
                disposable?.let {
                    if (!it.isDisposed) {
                        it.dispose()
                    }
                    disposable = null
                }
            }
        }
    }

    /**
     * A Kotlin object is initialised on first access, so the singleton is built on the first
     * getInstance call.
     */
    private object InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        val monitor = TouchMonitor()
    }
}
