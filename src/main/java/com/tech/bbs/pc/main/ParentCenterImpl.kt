/*
 * Registers the parent-center feature with AppModuleManager as an app module and routes its calls
 * to ViewMgr and ParentCenterActivity. init builds one ParentCenterModules instance, while support
 * checks and the registered menu units live in ViewMgr. Each home-page lifecycle callback first
 * runs the base module's handling, then forwards to every non-null menu unit that ViewMgr returns.
 */
package com.tech.bbs.pc.main

import android.app.Activity
import android.content.Context
import android.os.Bundle

import com.tech.bbs.base.BBHelper
import com.tech.bbs.baseservice.AppModuleManager
import com.tech.bbs.baseservice.template.BaseAppModule
import com.tech.bbs.pc.base.EnterInfo
import com.tech.bbs.pc.core.BaseMenuUnit
import com.tech.bbs.pc.core.BaseViewCreator
import com.tech.bbs.pc.base.IParentCenter
import com.tech.bbs.pc.core.manager.ViewMgr
import com.tech.bbs.pc.main.activity.ParentCenterActivity
import com.tech.bbs.utils.HandlerUtil

object ParentCenterImpl {

    /**
     * Serves as both the registered module and its implementation, since getModuleImpl returns the
     * instance itself.
     */
    private class ParentCenterModules(context: Context): BaseAppModule<IParentCenter>(context), IParentCenter {

        override fun getModuleName(): String {
            return "SDK_PARENT_CENTER_BASE"
        }

        override fun desc(): String {
            return "家长中心基础SDK"
        }

        override fun getModuleImpl(): IParentCenter {
            return this
        }

        /**
         * Whether the module is supported is decided entirely by ViewMgr.
         */
        override fun isSupport(): Boolean {
            return ViewMgr.isSupport()
        }

        fun addView(iViewCreator: BaseViewCreator) {
            ViewMgr.addViewCreator(iViewCreator)
        }

        fun addFragment(info: BaseMenuUnit) {
            ViewMgr.addFragment(info)
        }

        /**
         * The activity is not started directly in this call. Instead, the launch is handed to
         * HandlerUtil.postTaskDelay with a delay of 40.
         */
        override fun showParentCenter(activity: Activity, info: EnterInfo) {
            HandlerUtil.postTaskDelay({
                launchParentCenter(activity, info)
            }, 40L)
        }

        /**
         * Reads the isActive flag kept on ParentCenterActivity; the module stores no state of its
         * own for this.
         */
        override fun isInParentCenter(): Boolean {
            return ParentCenterActivity.isActive
        }

        override fun onHomePageCreate(activity: Activity?, savedInstanceState: Bundle?){
            super.onHomePageCreate(activity, savedInstanceState)
            // Null entries in the array are skipped. The resume, pause and destroy callbacks
            // repeat this same loop, each one after its super call.
            for (appModule in ViewMgr.getMenuFragmentUnitArray()) {
                appModule?.onActivityCreate(activity)
            }
        }

        override fun onHomePageResume(activity: Activity){
            super.onHomePageResume(activity)
            for (appModule in ViewMgr.getMenuFragmentUnitArray()) {
                appModule?.onActivityResume(activity)
            }
        }

        override fun onHomePagePause(activity: Activity?){
            super.onHomePagePause(activity)
            for (appModule in ViewMgr.getMenuFragmentUnitArray()) {
                appModule?.onActivityPause(activity)
            }
        }

        override fun onHomePageDestroy(activity: Activity?){
            super.onHomePageDestroy(activity)
            for (appModule in ViewMgr.getMenuFragmentUnitArray()) {
                appModule?.onActivityDestroy(activity)
            }
        }

        companion object {

            private fun launchParentCenter(activity: Activity, info: EnterInfo) {
                ParentCenterActivity.start(activity, info)
            }
        }
    }

    /**
     * Builds the module with the application context rather than an activity and registers it, so
     * ParentCenterManager finds it under SDK_PARENT_CENTER_BASE.
     */
    fun init() {
        AppModuleManager.get().addModule(ParentCenterModules(BBHelper.getApplicationContext()))
    }
}
