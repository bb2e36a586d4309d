/*
 * Implements Host by recording everything handed to it in the shared collections of
 * DebugInfoManager: pages, extra key-value strings, labeled items, windows, items, controllers and
 * activity names to ignore. The object's init block runs on first access, so the five activity
 * names it registers are in ignoredNames before any other call arrives. The two getters return
 * EntranceManager and DebugTimer.instance. setup, setTitle and navigate act at once: they show a
 * dialog, log the stack or pass a trace to TraceLogger.
 */
package com.tech.bbs.ds

import android.content.Context
import com.tech.bbs.base.proxy.LogUtil
import com.tech.bbs.ds.base.base.AbstractItem
import com.tech.bbs.ds.base.base.AbstractKeyValue
import com.tech.bbs.ds.base.base.Callback2
import com.tech.bbs.ds.base.base.Host
import com.tech.bbs.ds.base.base.Labeled
import com.tech.bbs.ds.base.base.PageBase
import com.tech.bbs.ds.base.base.ViewHost
import com.tech.bbs.ds.base.base.Window2
import com.tech.bbs.ds.dialog.JsonFormatDialog
import com.tech.bbs.ds.manager.EntranceManager
import com.tech.bbs.ds.manager.TraceLogger
import com.tech.bbs.ds.utils.DebugTimer

object DsFacade : Host {

    /**
     * These names go through setActivityName, so they land in the same ignoredNames collection
     * that later callers add to.
     */
    init {
        setActivityName("com.tech.bbs.SplashAct")
        setActivityName("com.quanevan.plugin.videoview.activity.SplashImageActivity")
        setActivityName("com.tech.bbs.agreement.core.activity.AgreementConfirmationActivity")
        setActivityName("com.tech.bbs.agreement.core.activity.AgreementPermissionConfirmationActivity")
        setActivityName("com.quanevan.plugin.videoview.activity.LandscapeBoxVideoActivity")
    }

    override fun addPage(page: PageBase) {
        DebugInfoManager.pageList.add(page)
        // Logs the size after the add, so the first page logs 1.
        LogUtil.e("DsHomeWidgetDialog", "addPage pages:" + DebugInfoManager.pageList.size)
    }

    override fun putExtra(key: String, value: String) {
        DebugInfoManager.extraInfo[key] = value
    }

    override fun addAd(ad: Labeled) {
        DebugInfoManager.moduleItems.add(ad)
    }

    override fun addWindow(window: Window2) {
        DebugInfoManager.layerItems.add(window)
    }

    override fun addWidget(widget: AbstractItem) {
        DebugInfoManager.dataItems.add(widget)
    }

    override fun addController(controller: AbstractKeyValue) {
        DebugInfoManager.secondaryItems.add(controller)
    }

    /**
     * Removes from the same secondaryItems collection that addController fills.
     */
    override fun removeController(controller: AbstractKeyValue) {
        DebugInfoManager.secondaryItems.remove(controller)
    }

    override fun setActivityName(activityName: String) {
        DebugInfoManager.ignoredNames.add(activityName)
    }

    override fun getViewHost(): ViewHost {
        return EntranceManager
    }

    // Logs every frame of the current call stack under the given tag
    override fun setTitle(title: String?) {
        val stackTrace = Thread.currentThread().stackTrace
        for (i in stackTrace.indices) {
            LogUtil.e(title, stackTrace[i].toString())
        }
    }

    override fun setup(context: Context, obj: Any) {
        JsonFormatDialog(context, obj).show()
    }

    override fun getNavigator(): Callback2 {
        return DebugTimer.instance
    }

    override fun navigate(tag: String?, log: Array<out String?>?) {
        TraceLogger.writeTrace(tag, log)
    }
}
