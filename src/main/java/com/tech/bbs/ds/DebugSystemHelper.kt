package com.tech.bbs.ds

import android.app.Application
import com.tech.bbs.base.BBHelper
import com.tech.bbs.ds.base.DsProxy
import com.tech.bbs.ds.manager.EntranceLifecycleCallbacks
import com.tech.bbs.ds.manager.LogFormatter
import com.tech.bbs.ds.manager.LogInitializer

/**
 * Turns the debug system on (PluginDebugSystem calls init in debug builds only): DsProxy hands the
 * plug-ins' pages, switches and info to DsFacade from then on, app and network logs go to the log
 * database, and every activity gets the floating entrance.
 */
object DebugSystemHelper {
    private var initialized = false

    fun init() {
        if (initialized) {
            return
        }
        initialized = true
        DsProxy.setSystem(DsFacade)
        DsProxy.setConfig(DebugInfoManager)
        LogInitializer.init()
        LogFormatter.registerListener()
        (BBHelper.getApplicationContext() as Application).registerActivityLifecycleCallbacks(EntranceLifecycleCallbacks())
    }
}
