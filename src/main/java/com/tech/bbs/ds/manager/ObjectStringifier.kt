package com.tech.bbs.ds.manager

import android.util.Log
import com.tech.bbs.base.proxy.JsonUtil

/**
 * Turns the arguments of one log call into the JSON array that LogEntity.messageList reads back:
 * strings stay as they are, throwables become their stack trace, other objects their JSON form.
 */
object ObjectStringifier {

    fun object2String(msgs: Array<out Any?>): String {
        return JsonUtil.toJson(msgs.map { stringify(it) })
    }

    private fun stringify(obj: Any?): String {
        return when (obj) {
            null -> "null"
            is CharSequence -> obj.toString()
            is Throwable -> Log.getStackTraceString(obj)
            else -> try {
                JsonUtil.toJson(obj)
            } catch (e: Exception) {
                obj.toString()
            }
        }
    }
}
