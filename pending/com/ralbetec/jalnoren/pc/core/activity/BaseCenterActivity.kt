/*
 * Base host activity that creates an optional presenter in onCreate through createPresenter and
 * detaches it in onDestroy before the superclass call. When isAdaptFold returns true, each
 * configuration change rereads the device_is_pad boolean resource and calls onFoldChange only when
 * that value differs from the cached one.
 */
package com.ralbetec.jalnoren.pc.core.activity

import android.content.res.Configuration
import android.os.Bundle
import com.ralbetec.jalnoren.baseservice.template.BaseActivity
import com.ralbetec.jalnoren.pc.core.R
import com.ralbetec.jalnoren.pc.core.presenter.BasePresenter

/**
 *
 * Function：宿主
 *
 */
abstract class BaseCenterActivity<T : BasePresenter<*>?> : BaseActivity() {
    protected var presenter: T? = null
        private set
    /**
     * Cached pad state, starting at false, so the first check under a pad configuration reports
     * onFoldChange(true).
     */
    private var isPad = false

    /**
     * 创建present
     */
    open fun createPresenter(): T? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = createPresenter()
    }

    open fun onFoldChange(isChangeToPad: Boolean) {}

    /**
     * 是否需要适配折叠屏,如果需要监听平板和手机的变化,则复写返回true
     */
    open fun isAdaptFold(): Boolean {
        return false
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        checkFoldState()
    }

    private fun checkFoldState() {
        if (!isAdaptFold()) {
            return
        }
        val isPadNow = resources.getBoolean(R.bool.device_is_pad)
        if (isPad != isPadNow) {
            isPad = isPadNow
            onFoldChange(isPadNow)
        }
    }

    override fun onDestroy() {
        if (presenter != null) {
            presenter!!.detach()
        }
        super.onDestroy()
    }
}
