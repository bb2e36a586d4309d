package com.tech.bbs.pc.core.manager

import android.app.Dialog
import android.content.DialogInterface
import java.lang.ref.WeakReference
import java.util.LinkedList

/**
 * 弹窗管理
 */
object DialogMgr {
    //当前展示的弹窗
    private var currentDialog: WeakReference<Dialog?>? = null

    //弹窗队列
    private val dialogQueue: LinkedList<WeakReference<Dialog?>> = LinkedList()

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

        // The caller's listener attaches only when this same call shows the dialog; a dialog shown
        // later from the queue gets none.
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
        d.setOnDismissListener { di -> onDialogDismissed(onDismissListener, di) }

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
        showNextDialog()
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
        // Does not dismiss the shown dialog; its later dismissal runs showNextDialog on the
        // emptied queue.
        currentDialog = null
        dialogQueue.clear()
    }
}
