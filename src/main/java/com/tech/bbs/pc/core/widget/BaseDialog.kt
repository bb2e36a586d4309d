/*
 * Base for dialogs that pair with an optional presenter of type T and attach a keyboard-layout
 * workaround to the dialog's decor view. onCreate builds the presenter and the workaround,
 * onAttachedToWindow hooks the workaround to the decor view, and onDetachedFromWindow detaches the
 * presenter and releases the workaround. show briefly makes the window non-focusable while it is
 * added.
 */
package com.tech.bbs.pc.core.widget

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import com.tech.bbs.pc.core.R
import com.tech.bbs.pc.core.common.AndroidBug5497Workaround
import com.tech.bbs.pc.core.presenter.BasePresenter

abstract class BaseDialog<T : BasePresenter<*>>(context: Context) :
        com.tech.bbs.baseservice.template.BaseDialog(context, R.style.PcBaseDialog) {

    protected var presenter: T? = null

    open fun createPresenter(): T? = null

    private var keyboardWorkaround: AndroidBug5497Workaround? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        window?.decorView?.let {
            keyboardWorkaround?.attachTo(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps a presenter that a subclass already assigned; createPresenter is only asked when
        // none is set.
        presenter = presenter ?: createPresenter()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window?.decorView?.isForceDarkAllowed = false
        }
        keyboardWorkaround = AndroidBug5497Workaround()
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    override fun onDetachedFromWindow() {
        presenter?.detached()
        keyboardWorkaround?.release()
        super.onDetachedFromWindow()
    }


    override fun show() {
        window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        super.show()
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }
}
