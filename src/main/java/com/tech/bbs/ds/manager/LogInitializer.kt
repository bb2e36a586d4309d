/*
 * init turns on debug logging in LogManager and installs LogInterceptor through LogUtil. Each
 * printWithFlag call then stores its tag, sub-tags and messages as a LogEntity row in the
 * database. The remaining hooks return fixed values.
 */
package com.tech.bbs.ds.manager

import com.tech.bbs.base.impl.AbstractLogModule
import com.tech.bbs.base.impl.LogManager
import com.tech.bbs.base.proxy.LogUtil
import com.tech.bbs.ds.database.DatabaseHolder
import com.tech.bbs.ds.database.data.LogEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object LogInitializer {

    fun init() {
        LogManager.getInstance().setDebugEnabled(true)
        LogUtil.addInterceptor(LogInterceptor())
    }

    class LogInterceptor : AbstractLogModule() {

        override fun print(level: Int, tag: String?, subTags: List<String>?, message: String?): Boolean {
            return false
        }

        override fun printWithFlag(preProcessSuspended: Boolean, level: Int, tag: String?, subTags: List<String>?, vararg msgs: Any?): Boolean {
            // The insert runs in GlobalScope on the IO dispatcher, so it is not tied to any
            // lifecycle, and printWithFlag returns before the row is written.
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    DatabaseHolder.database.logDao().insertLog(LogEntity.create(tag, subTags, msgs))
                } catch (e: Exception) {
                    // Ignore log save failure
                }
            }
            return false
        }

        override fun filterLog(level: Int, tag: String?, subTags: List<String>?, msg: Any?): Boolean {
            return false
        }

        override fun getTags(): Array<String> {
            // No tags are declared, only an empty array.
            return arrayOf()
        }

        override fun isActive(): Boolean {
            return true
        }
    }
}
