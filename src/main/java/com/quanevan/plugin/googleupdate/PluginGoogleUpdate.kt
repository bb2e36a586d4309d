/*
 * Connects the host's module and engine lifecycle to AppUpdateHelper, which does the Play in-app
 * update work. Creating the home page triggers AppUpdateHelper.init, and foreground or resume
 * events continue a flexible or immediate flow that has already been chosen. The companion flag
 * isShowOver is shared by every instance. The first call to goBackToHomePage, initHomePage or
 * launchJalnorenUpdate sets it and starts the update, later calls do nothing, and isUpdate then
 * reports false. Results for request code 9008 go to UpdateAnalytics and pass the home-link turn
 * on.
 */
package com.quanevan.plugin.googleupdate

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.quanevan.base.AppModule
import com.quanevan.base.constants.ModuleNames
import com.quanevan.managers.homelink.HomeLinkManager
import com.quanevan.managers.homelink.HomeLinkRegistration
import com.quanevan.managers.homelink.HomelinkThresholds
import com.quanevan.plugin.googleupdate.common.AppUpdateHelper
import com.quanevan.plugin.googleupdate.common.UpdateAnalytics
import com.quanevan.plugins.interfaces.UpdatePlugin
import com.quanevan.utils.AppLog
import com.tech.bbs.baseservice.engine.EngineListener
import com.tech.bbs.baseservice.engine.EngineManager
import com.tech.bbs.utils.HandlerUtil

class PluginGoogleUpdate(context: Context?) : AppModule<UpdatePlugin>(context), EngineListener, UpdatePlugin {
    companion object {
        const val TAG = "PluginGoogleUpdate"

        /**
         * This is a process-wide, once-only guard. It is set before startUpdate runs, so it stays
         * true even when startUpdate returns false because there is no info yet or no update type.
         */
        private var isShowOver = false

        fun setShowOver(showOver: Boolean) {
            isShowOver = showOver
        }
        
        fun isShowOver(): Boolean {
            return isShowOver
        }
    }

    override fun desc(): String {
        return ModuleNames.googleUpdateModule
    }

    override fun getModuleImpl(): UpdatePlugin {
        return this
    }

    override fun getModuleName(): String {
        return ModuleNames.googleUpdateModule
    }

    override fun getUpdateIconUlr(): String {
        // Returns an empty string when no update config is loaded or the config has no icon.
        return AppUpdateHelper.getIconUrl() ?: ""
    }

    override fun callbackOnUIThread(): Boolean {
        return true
    }

    override fun goBackToHomePage() {
        AppLog.debug(TAG, "goBackToHomePage")
        if (!isShowOver) {
            isShowOver = true
            AppLog.debug(TAG, "showUpdateView")
            // The result of startUpdate is ignored here, whereas launchJalnorenUpdate returns it
            // to its caller.
            AppUpdateHelper.startUpdate()
        }
    }

    override fun haveUpdate(): Boolean {
        return AppUpdateHelper.haveUpdate()
    }

    override fun initHomePage() {
        AppLog.debug(TAG, "initHomePage")
        if (!isShowOver) {
            isShowOver = true
            AppLog.debug(TAG, "showUpdateView")
            AppUpdateHelper.startUpdate()
        }
    }

    override fun initSDK() {
        super.initSDK()
        EngineManager.addListener(this)
        // The callback calls isUpdate each time it is invoked, so it reflects the current guard
        // and update info rather than the state at initSDK.
        HomeLinkManager.registerHomeLink(
                HomeLinkRegistration(
                        TAG,
                        HomelinkThresholds.THRESHOLD_LOW
                ) { isUpdate() }
        )
    }

    override fun intoGame() {

    }

    override fun isUpdate(): Boolean {
        // Once an update view has been shown in this process, no further update is offered through
        // this method.
        return if (isShowOver) {
            false
        } else {
            AppUpdateHelper.isUpdate()
        }
    }

    override fun launchJalnorenUpdate(): Boolean {
        AppLog.debug(TAG, "launchJalnorenUpdate")
        if (!isShowOver) {
            isShowOver = true
            AppLog.debug(TAG, "showUpdateView")
            return AppUpdateHelper.startUpdate()
        }
        return false
    }

    override fun onActivityResult(activity: Activity?, requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(activity, requestCode, resultCode, data)
        // AppUpdateHelper passes 9008 to every startUpdateFlowForResult call, so only its flows
        // land here. Result code 0 reports the popup as shown and 1 reports the install start. Any
        // other code reports nothing, but the home-link turn still advances for this request.
        if (requestCode == 9008) {
            if (resultCode == 0) {
                UpdateAnalytics.INSTANCE.reportPopupShown()
            } else if (resultCode == 1) {
                UpdateAnalytics.INSTANCE.reportInstallStart()
            }
            HomeLinkManager.turnNextHomeLink(TAG)
        }
    }

    override fun onAppForeground() {
        super.onAppForeground()
        // This does something only if AppUpdateHelper has already chosen FLEXIBLE; a finished
        // download is then installed.
        AppUpdateHelper.resumeFlexibleUpdate()
    }

    /**
     * These engine callbacks only defer to EngineListener's own defaults, and the qualified super
     * selects that interface's implementation.
     */
    override fun onEngineStart() {
        super<EngineListener>.onEngineStart()
    }

    override fun onGameCompleted() {
        super<EngineListener>.onGameCompleted()
    }

    override fun onGameExit() {
        super<EngineListener>.onGameExit()
    }

    override fun onGameLoaded() {
        super<EngineListener>.onGameLoaded()
    }

    override fun onGameStart() {
        super<EngineListener>.onGameStart()
    }

    /**
     * AppUpdateHelper.init returns without asking Play when no network is active, so the update
     * check only happens when the home page is created while online.
     */
    override fun onHomePageCreate() {
        super.onHomePageCreate()
        //初始化定时弹窗手机是否更新
        AppUpdateHelper.init()
    }

    override fun onHomePageResume() {
        super.onHomePageResume()
        // Re-launches an IMMEDIATE flow that Play still reports as in progress, so an interrupted
        // forced update appears again when the home page resumes.
        AppUpdateHelper.resumeImmediateUpdate()
    }


    override fun openUpdateDialog() {
        // Posts through HandlerUtil and ignores isShowOver, so it can open the flow even after the
        // one-time guard is set. AppUpdateHelper.startUpdate still requires update info and a type
        // other than NO_TYPE.
        HandlerUtil.post(Runnable { AppUpdateHelper.startUpdate() })
    }

}
