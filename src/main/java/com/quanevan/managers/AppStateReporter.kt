/*
 * Records bbAppState analytics events. Callers pass either a place/state pair or a ready map, the
 * shared AppStateManager state is merged into it, and the event is recorded through ThreadManager,
 * with a log copy in debug mode.
 */
package com.quanevan.managers

import com.tech.bbs.analysis.proxy.AnalyticsDelegate
import com.tech.bbs.base.BBHelper
import com.tech.bbs.base.manager.AppStateManager
import com.tech.bbs.base.proxy.LogUtil
import com.tech.bbs.base.proxy.ThreadManager
import java.util.HashMap

object AppStateReporter {

    private fun reportAppState(extras: HashMap<String, String>) {
        AnalyticsDelegate.getInstance().recordEvent("bbAppState", extras)
       if( BBHelper.isDebugMode()){
           LogUtil.i("bbAppState",extras)
       }
    }

    fun reportState(place: String, state: String) {
        val extras = HashMap<String, String>(2).apply {
            put("place", place)
            put("state", state)
        }
        reportExtras(extras)
    }

    fun reportExtras(extras: HashMap<String, String>) {
        // An empty map is dropped before the global state is merged, so no event is sent that
        // carries only global fields.
        if (extras.isEmpty()) return
        // apply changes the caller's own map, and params is that same object. Global entries
        // overwrite caller keys that have the same name.
        val params = extras.apply {
            putAll(AppStateManager.getInstance().appStateMap)
        }
        ThreadManager.run { reportAppState(params) }
    }

}
