package com.ralbetec.jalnoren.pc.main

import android.app.Activity
import android.content.Context
import android.os.Bundle

import com.ralbetec.jalnoren.base.BaseInfo
import com.ralbetec.jalnoren.baseservice.template.BaseAppModule
import com.ralbetec.jalnoren.pc.base.EnterInfo
import com.ralbetec.jalnoren.pc.core.BaseMenuUnit
import com.ralbetec.jalnoren.pc.core.BaseViewCreator
import com.ralbetec.jalnoren.pc.core.interfaces.IParentCenter
import com.ralbetec.jalnoren.pc.core.manager.ViewMgr
import com.ralbetec.jalnoren.pc.main.activity.ParentCenterActivity
import com.ralbetec.jalnoren.utils.HandlerUtil

object ParentCenterImpl {

    /**
     * Module that exposes this parent-center SDK. It also acts as its own IParentCenter
     * implementation, because getModuleImpl returns this.
     */
    private class ParentCenterModules(context: Context): BaseAppModule(context), IParentCenter {

        override fun getModuleName(): String {
            return "SDK_PARENT_CENTER_BASE"
        }

        override fun desc(): String {
            return "家长中心基础SDK"
        }

        override fun getModuleImpl(): Any {
            return this
        }

        override fun isSupport(): Boolean {
            return ViewMgr.isSupport()
        }

        override fun addView(iViewCreator: BaseViewCreator) {
            ViewMgr.addView(iViewCreator)
        }

        override fun addFragment(info: BaseMenuUnit) {
            ViewMgr.addFragment(info)
        }

        /**
         * The launch is posted with a 40 ms delay, so this call returns before
         * ParentCenterActivity is started.
         */
        override fun showParentCenter(activity: Activity, info: EnterInfo) {
            HandlerUtil.postTaskDelay({
                launchParentCenter(activity, info)
            }, 40L)
        }

        override fun isInParentCenter(): Boolean {
            return ParentCenterActivity.isOpen()
        }

        override fun onHomePageCreate(activity: Activity?, savedInstanceState: Bundle?){
            super.onHomePageCreate(activity, savedInstanceState)
            // Forwards each home-page lifecycle event to every cached unit. Null entries in the
            // cache are skipped.
            for (appModule in ViewMgr.getCacheUnits()) {
                appModule?.onActivityResume(activity)
            }
        }

        override fun onHomePageResume(activity: Activity){
            super.onHomePageResume(activity)
            for (appModule in ViewMgr.getCacheUnits()) {
                appModule?.onActivityCreate(activity)
            }
        }

        override fun onHomePagePause(activity: Activity?){
            super.onHomePagePause(activity)
            for (appModule in ViewMgr.getCacheUnits()) {
                appModule?.onActivityDestroy(activity)
            }
        }

        override fun onHomePageDestroy(activity: Activity?){
            super.onHomePageDestroy(activity)
            for (appModule in ViewMgr.getCacheUnits()) {
                appModule?.onActivityPause(activity)
            }
        }

        companion object {

            private fun launchParentCenter(activity: Activity, info: EnterInfo) {
                ParentCenterActivity.start(activity, info)
            }
        }
    }

    /**
     * Builds the module with the application context rather than an activity. No reference to it
     * is kept here.
     */
    fun registerModule() {
        ParentCenterModules(BaseInfo.getAppContext())
    }
}
