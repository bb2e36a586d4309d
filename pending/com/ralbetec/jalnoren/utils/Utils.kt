/*
 * Keeps one process-wide Context and offers logging that runs only in debug builds. init must run
 * before context is read, otherwise the lateinit throws; init also sets up the BBPathUtil roots.
 */
package com.ralbetec.jalnoren.utils

import android.content.Context
import com.ralbetec.jalnoren.base.AppContextHolder
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.utils.core.InnerLog

object Utils {
    private lateinit var mContext: Context

    val context: Context
        get() {
            return mContext
        }

    fun init(context: Context) {
        mContext = context
        BBPathUtil.init()
    }

    fun log(tag: String, message: String, vararg secondTags: String) {
        if (AppContextHolder.isDebug()) {
            var tagMsg = ""
            // Each secondary tag is wrapped in 「」 and put before the message, so tags "a" and "b"
            // give "「a」「b」msg".
            secondTags.iterator().forEach {
                tagMsg += "「$it」"
            }
            LogUtil.d(tag, "$tagMsg$message")
        }
    }

    fun setLogTag(tag: String) {
        InnerLog.setTag(tag)
    }

}
