/*
 * Sends log messages through LogUtil under the fixed "[PC]" tag; info and error always log, while
 * the lazy variants return at once outside debug mode, so their message lambda is never run there.
 */
package com.ralbetec.jalnoren.pc.core.helper

import com.tech.bbs.base.BBHelper
import com.tech.bbs.base.proxy.LogUtil

//日志助手
object LogHelper {

    //日志前缀
    private const val TAG = "[PC]"

    /**
     * info
     */
    fun info(msg: String?) {
        LogUtil.i(TAG, msg)
    }

    /**
     * error
     */
    fun error(msg: String?) {
        LogUtil.e(TAG, msg)
    }

    fun infoLazy(func: () -> String) {
        if (!BBHelper.isDebugMode()) {
            return
        }
        // Exceptions thrown while building the message are printed, not propagated to the caller.
        try {
            LogUtil.i(TAG, func())
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun errorLazy(func: () -> String) {
        if (!BBHelper.isDebugMode()) {
            return
        }
        try {
            LogUtil.e(TAG, func())
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

}
