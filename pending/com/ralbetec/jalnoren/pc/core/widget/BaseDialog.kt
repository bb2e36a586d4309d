/*
 * Dialog base that owns an optional presenter and a keyboard-resize workaround, tied to the
 * dialog's lifecycle. `onCreate` creates both; `onAttachedToWindow` attaches the workaround to the
 * decor view; `onDetachedFromWindow` detaches the presenter and releases the workaround. The
 * dialog is cancelable by back press and by touching outside it.
 */
package com.ralbetec.jalnoren.pc.core.widget

import android.content.Context
import android.os.Build
import android.os.Bundle
import com.ralbetec.jalnoren.pc.core.R
import com.ralbetec.jalnoren.pc.core.common.AndroidBug5497Workaround
import com.ralbetec.jalnoren.pc.core.presenter.BasePresenter

/**
 * 基础对话框基类
 */
abstract class BaseDialog<T : BasePresenter<*>>(context: Context) : com.ralbetec.jalnoren.baseservice.template.BaseDialog(context, R.style.PcBaseDialog) {

    private var presenter: T? = null
    private var keyboardWorkaround: AndroidBug5497Workaround? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps a presenter set through `setPresenter` before `onCreate`; otherwise it falls back
        // to `createPresenter`.
        presenter = presenter ?: createPresenter()
        // On Android Q and later, the decor view opts out of forced dark rendering.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //Android Q禁止强制深色
            window?.decorView?.isForceDarkAllowed = false
        }
        keyboardWorkaround = AndroidBug5497Workaround()
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        window?.decorView?.let { decorView ->
            keyboardWorkaround?.attachTo(decorView)
        }
    }

    override fun onDetachedFromWindow() {
        // Detaching clears the presenter's view and disposes its pending requests when the dialog
        // leaves the window.
        presenter?.detach()
        keyboardWorkaround?.release()
        super.onDetachedFromWindow()
    }

    /**
     * Returns null by default, so a subclass that does not override this has no presenter unless
     * it calls `setPresenter`.
     */
    open fun createPresenter(): T? {
        return null
    }

    protected fun setPresenter(presenter: T?) {
        this.presenter = presenter
    }

    protected fun getPresenter(): T? {
        return this.presenter
    }
}
