/*
 * Gathers trace messages in memory, each as its tag plus the JSON of its strings, and shows the
 * collected list in a dialog.
 */
package com.tech.bbs.ds.manager

import com.tech.android.util.GsonUtils
import com.tech.bbs.base.BBHelper
import com.tech.bbs.base.proxy.LogUtil
import com.tech.bbs.ds.dialog.JsonFormatDialog

object TraceLogger {

    private val pendingLogs = mutableListOf<String>()

    /**
     * Synchronized so concurrent callers append one at a time; null or empty arrays add nothing.
     */
    @Synchronized
    fun writeTrace(tag: String?, ss: Array<out String?>?) {
        if (ss == null || ss.isEmpty()) return
        LogUtil.e("TraceLog", "tag:$tag logs:${GsonUtils.toJson(ss)}")
        pendingLogs.add("tag:$tag logs:${GsonUtils.toJson(ss)}")
    }

    /**
     * 显示日志对话框
     */
    fun showLogs() {
        val context = BBHelper.getApplicationContext()
        JsonFormatDialog(context, pendingLogs).show()
    }
}
