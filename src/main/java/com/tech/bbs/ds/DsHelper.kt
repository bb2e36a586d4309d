/*
 * Writes log entries to the local database off the calling thread, and opens the home screen. Each
 * logging call launches its own coroutine on the IO dispatcher in GlobalScope. It therefore
 * returns before the insert finishes, and the insert is not cancelled along with any caller.
 */
package com.tech.bbs.ds

import android.app.Activity
import android.content.Intent
import com.tech.bbs.bbnetwork.logging.LogRecord
import com.tech.bbs.ds.database.DatabaseHolder
import com.tech.bbs.ds.database.data.LogEntity
import com.tech.bbs.ds.ui.activity.DsHomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object DsHelper {

    fun init() {

    }

    fun logMessages(subTags : List<String>, msg : Array<out Any?>) {
        GlobalScope.launch(Dispatchers.IO) {
            DatabaseHolder.database.logDao().insertLog(LogEntity.create(null, subTags, msg))
        }
    }

    fun logNetLogging(netLogging : LogRecord) {
        GlobalScope.launch(Dispatchers.IO) {
            // Two records with equal hash codes get the same id.
            val id: String = netLogging.hashCode().toString()
            DatabaseHolder.database.logDao().insertLog(LogEntity.createNetwork(id, netLogging))
        }
    }

    fun openHome(activity : Activity) {
        activity.startActivity(Intent(activity, DsHomeActivity::class.java))
    }
}
