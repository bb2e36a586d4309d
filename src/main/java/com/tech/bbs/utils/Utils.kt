/*
 * Holds the application Context for the utils package and wraps debug-only logging. init must run
 * before getContext, or reading the uninitialized lateinit field throws
 * UninitializedPropertyAccessException. init also calls BBPathUtil.init.
 */
package com.tech.bbs.utils

import android.annotation.SuppressLint
import android.content.Context
import com.tech.bbs.base.BBHelper
import com.tech.bbs.base.proxy.LogUtil
import com.tech.bbs.utils.core.InnerLog

@SuppressLint("StaticFieldLeak")
object Utils {

    private lateinit var mContext: Context

    fun getContext(): Context {
        return mContext
    }

    fun init(context: Context) {
        mContext = context
        BBPathUtil.init()
    }

    fun log(tag: String, message: String, vararg secondTags: String) {
        // Nothing is logged outside debug mode. Each secondary tag is wrapped in 「」 and placed
        // before the message, so tags "a" and "b" give "「a」「b」msg".
        if (BBHelper.isDebugMode()) {
            val sb = StringBuilder()
            for (s in secondTags) {
                sb.append("「").append(s).append("」")
            }
            LogUtil.d(tag, sb.toString() + message)
        }
    }

    fun setLogTag(tag: String) {
        InnerLog.setTag(tag)
    }


}
