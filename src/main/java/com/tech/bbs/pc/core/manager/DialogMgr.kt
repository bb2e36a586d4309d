package com.tech.bbs.pc.core.manager

import android.app.Dialog
import android.content.DialogInterface
import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.WeakHashMap

/**
 * 弹窗管理
 */
object DialogMgr {
    //当前展示的弹窗
    private var currentDialog: WeakReference<Dialog?>? = null

    //弹窗队列
    private val dialogQueue: LinkedList<WeakReference<Dialog?>> = LinkedList()

    //入队时传入的取消监听
    private val dismissListeners: WeakHashMap<Dialog, DialogInterface.OnDismissListener?> = WeakHashMap()

    /**
     * 显示下一个dialog
     */
    private fun showNextDialog() {
        // Clearing first lets enqueue(null) show the queue head.
        currentDialog = null
        enqueue(null)
    }

    /**
     * 加入队列
     *
     * @param dialog 弹窗
     * @param onDismissListener 弹窗取消监听
     */
    fun enqueue(dialog: Dialog?, onDismissListener: DialogInterface.OnDismissListener? = null) {
        // Only a dialog equal to the queue head is skipped; other duplicates are queued again.
        if (dialog != null) {
            var currentDialog: Dialog? = null
            if (dialogQueue.isNotEmpty()) {
                currentDialog = dialogQueue.first?.get()
            }
            if (currentDialog != dialog) {
                dialogQueue.offer(WeakReference(dialog))
                dismissListeners[dialog] = onDismissListener
            }
        }

        // Only one dialog shows at a time; while the current one is alive, new ones wait.
        if (currentDialog?.get() != null) {
            return
        }

        if (dialogQueue.isEmpty()) {
            //没有需要弹出的弹窗
            return
        }

        // Each dialog gets the listener that was passed when it was queued, even when shown later.
        val dialogRef = dialogQueue.poll()
        currentDialog = dialogRef

        val d = dialogRef?.get()
        // A collected dialog is skipped by moving straight to the next entry.
        if (d == null) {
            //已经被回收，忽略，查看下一个
            showNextDialog()
            return
        }

        // 监听取消,取消后显示下一个
        val listener = dismissListeners.remove(d)
        d.setOnDismissListener { di -> onDialogDismissed(listener, di) }

        //未显示
        if (!d.isShowing) {
            d.show()
        }
    }

    /**
     * 弹窗已被取消
     *
     * @param onDismissListener 加入队列的时候的监听
     */
    private fun onDialogDismissed(
        onDismissListener: DialogInterface.OnDismissListener?,
        di: DialogInterface
    ) {
        if (onDismissListener != null) {
            onDismissListener.onDismiss(di)
        }
        // 处理下一个弹窗
        if (currentDialog?.get() === di) {
            showNextDialog()
        }
    }

    /**
     * 取消当前
     */
    fun dismissCurrent() {
        if (currentDialog == null) return
        val d = currentDialog!!.get()
        // Dismissing fires the dismiss listener, which shows the next dialog.
        d?.dismiss()
    }

    /**
     * 清除队列
     */
    fun clear() {
        // Dismisses the shown dialog after emptying the queue; its dismissal shows nothing further.
        val d = currentDialog?.get()
        currentDialog = null
        dialogQueue.clear()
        dismissListeners.clear()
        d?.dismiss()
    }
}
