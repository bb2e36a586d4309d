/*
 * Keeps the Play in-app update state for the process and decides whether and how to offer an
 * update. init must run first: it creates the AppUpdateManager, stores the AppUpdateInfo only when
 * Play reports an available update, and registers an install-state listener that sends status
 * changes to UpdateAnalytics. decideUpdateType weighs the remote and backend force switches, the
 * update types Play allows, and a once-per-day record in SpUtil to pick IMMEDIATE or FLEXIBLE,
 * then caches that choice in updateType. startUpdate launches the chosen flow on the UI thread
 * with request code 9008, and the resume methods query Play again to continue or install an update
 * of the cached type.
 */
package com.quanevan.plugin.googleupdate.common

import android.app.Activity
import com.quanevan.app.App
import com.quanevan.bean.CommonConfig
import com.quanevan.plugin.googleupdate.PluginGoogleUpdate.Companion.TAG
import com.quanevan.plugin.googleupdate.bean.UpdateDataBean
import com.quanevan.utils.AppLog
import com.quanevan.utils.SpUtil
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.tech.bbs.base.proxy.LogUtil
import com.tech.bbs.baseservice.impl.ConfigManager
import com.tech.bbs.utils.HandlerUtil
import com.tech.bbs.utils.NetUtil

object AppUpdateHelper {
    private const val NO_TYPE = -1
    private const val UPDATE_SHOW_TIME_SP_KEY = "plugin_google_update_show_time"
    /**
     * Stays null until init's success listener sees UPDATE_AVAILABLE. isUpdate, startUpdate and
     * decideUpdateType all stop early while it is null.
     */
    private var appUpdateInfo: AppUpdateInfo? = null
    private lateinit var mAppUpdateManager: AppUpdateManager
    /**
     * Once a type is set, decideUpdateType returns it unchanged, so the force and daily checks
     * only run until a type has been chosen.
     */
    private var updateType = NO_TYPE
    private var updateData: UpdateDataBean? = null
    private var availableVersionCode = 0
    /**
     * Holds the last install status that was reported. It starts at 0, so the first status that
     * differs from 0 is reported.
     */
    private var installStatus = 0
    private lateinit var mInstallStateUpdatedListener: InstallStateUpdatedListener

    fun setUpdateType(updateType: Int) {
        AppUpdateHelper.updateType = updateType
    }

    fun getIconUrl(): String? {
        return updateData?.icon
    }

    fun setAvailableVersionCode(availableVersionCode: Int) {
        AppUpdateHelper.availableVersionCode = availableVersionCode
    }

    fun getUpdateType(): Int {
        return updateType
    }

    fun getAvailableVersionCode(): Int {
        return availableVersionCode
    }

    /**
     * This is not a pure query. When it picks FLEXIBLE, decideUpdateType records today as shown
     * and caches the type.
     */
    fun haveUpdate(): Boolean {
        return decideUpdateType() != NO_TYPE
    }

    fun loadUpdateData() {
        if (updateData == null) {
            // The config is fetched only while updateData is null, so the first non-null result is
            // kept for the rest of the process.
            updateData = ConfigManager.getInstance().getConfig("matrix_JalnoRen_Update_Oversea", UpdateDataBean(), UpdateDataBean::class.java)
        }
    }

    /**
     * Unlike haveUpdate, this writes no show time and caches no type. A finished download counts
     * as an update even when neither the force switches nor the daily window apply.
     */
    fun isUpdate(): Boolean {
        loadUpdateData()
        if (appUpdateInfo == null) {
            LogUtil.i("PluginGoogleUpdate", "data is empty" + (updateData == null) + " " + (appUpdateInfo == null))
            return false
        }
        //关闭自更新
        if (updateData != null && !updateData!!.isUpdate) {
            LogUtil.i("PluginGoogleUpdate", "关闭自更新")
            return false
        }
        //再次确认下载并准备完成
        if (appUpdateInfo != null && appUpdateInfo!!.installStatus() == InstallStatus.DOWNLOADED) {
            return true
        }
        if (isForceUpdate() && appUpdateInfo!!.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            return true
        }
        // FLEXIBLE is offered only if the stored day differs from today. For example, a stored day
        // of 19800 and a current day of 19801 give true, while equal values give false.
        return if (shouldShowToday() && appUpdateInfo!!.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            true
        } else false
    }

    fun init() {
        if (!NetUtil.isNetActive()) {
            //无网络，不进行更新检测
            return
        }
        // Creates instance of the manager.
        mAppUpdateManager = AppUpdateManagerFactory.create(App.getInstance())
        // Requests the current update info from Play.
        val appUpdateInfoTask = mAppUpdateManager.appUpdateInfo
        // Records the update info, or prompts to install an already downloaded update.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
            //新版本
            val updateAvailability = appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
            // Only UPDATE_AVAILABLE stores the info. Any other availability leaves appUpdateInfo
            // unchanged, so later checks keep returning false or NO_TYPE until an init call sees
            // an update.
            AppLog.debug(TAG, "updateAvailability:$updateAvailability")
            if (updateAvailability) {
                AppUpdateHelper.appUpdateInfo = appUpdateInfo
                availableVersionCode = appUpdateInfo.availableVersionCode()
                // This check only writes a log entry. The info is stored either way, and later
                // checks test the specific allowed type again.
                val isUpdateAllowed = appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) ||
                        appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                if (!isUpdateAllowed) {
                    //如果sdk判定不允许更新
                    AppLog.debug(TAG, "sdk don`t allow update")
                } else {
                    AppLog.debug(TAG, "sdk allow update")
                }
            } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                AppLog.debug(TAG, "DOWNLOADED")
                // 如果更新已下载，但用户未安装，或者更新在手机启动期间已下载和安装，则提示安装
                val activity = App.getInstance().mainActivity
                // Skipped when the host has no main activity yet, in which case the downloaded
                // update is not installed from here.
                activity?.let { installDownloaded(appUpdateInfo, it) }
            }
        }

        // Registered right after the info request is issued, whatever that request returns, so
        // install-status changes are listened for even when no update is available.
        mInstallStateUpdatedListener = InstallStateUpdatedListener(::onInstallStateChanged)
        mAppUpdateManager.registerListener(mInstallStateUpdatedListener);
    }

    fun startUpdate(): Boolean {
        loadUpdateData()
        if (appUpdateInfo == null) {
            AppLog.debug(TAG, "data is empty mAppUpdateInfo == null")
            return false
        }
        if (updateData == null) {
            AppLog.debug(TAG, "data is empty mUpdateDataBean == null")
        }
        // The return value is not used here; the choice is read back from updateType, which
        // decideUpdateType sets for both IMMEDIATE and FLEXIBLE.
        decideUpdateType()
        AppLog.debug(TAG, "current update type is $updateType")
        if (updateType == NO_TYPE) {
            return false
        }
        // Reported when the flow is requested, before the UI-thread post runs.
        UpdateAnalytics.INSTANCE.reportDownloadStart()
        HandlerUtil.runOnUiThread(::startUpdateFlow)
        // True means the flow was scheduled, not that it was shown or accepted.
        return true
    }

    private fun shouldShowToday(): Boolean {
        val lastTime = SpUtil.getLong(UPDATE_SHOW_TIME_SP_KEY, 0L)
        val currentDay: Long = currentDay()
        return currentDay != lastTime
    }

    private fun saveShowTime() {
        SpUtil.putLong(UPDATE_SHOW_TIME_SP_KEY, currentDay())
    }

    private fun currentDay(): Long {
        // Counts whole days since the epoch: 172800000 ms / 1000 / 60 / 60 / 24 = 2. The day
        // therefore rolls over at midnight UTC, not at local midnight.
        return System.currentTimeMillis() / 1000 / 60 / 60 / 24
    }

    private fun isForceUpdate(): Boolean {
        // 远程配置的强制更新开关，值为1时强制更新
        val forceUpdate = CommonConfig.get().force_update
        AppLog.debug(TAG, "is RemoteConfig IsForce：$forceUpdate")
        // The remote switch alone is enough. The backend config, by contrast, needs both isUpdate
        // and isForce to be set.
        if (forceUpdate == 1L) {
            return true
        }
        //设置里后台配置
        val isBackendForce = updateData != null && updateData!!.isUpdate && updateData!!.isForce
        AppLog.debug(TAG, "isForce：$isBackendForce")
        return isBackendForce
    }

    private fun decideUpdateType(): Int {
        if (updateType != NO_TYPE) return updateType
        if (appUpdateInfo == null) {
            AppLog.debug(TAG, "data is empty" + (updateData == null) + " " + (appUpdateInfo == null))
            return updateType
        }
        val isForce = isForceUpdate()
        val isImmediate = appUpdateInfo!!.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
        AppLog.debug(TAG, "isImmediate：$isImmediate")
        // When the force switch is on and IMMEDIATE is allowed, IMMEDIATE wins even if an update
        // was already shown today, and no show time is saved.
        if (isForce && isImmediate) {
            updateType = AppUpdateType.IMMEDIATE
            return updateType
        }
        // 判断当天是否弹出，不是则进行弹出
        if (!shouldShowToday() || !appUpdateInfo!!.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            return NO_TYPE
        }
        // The show time is saved as soon as FLEXIBLE is chosen, whether or not a flow is then
        // started.
        saveShowTime()
        updateType = AppUpdateType.FLEXIBLE
        return updateType
    }

    //==========以下是回调处理方法=========
    fun resumeFlexibleUpdate() {
        if (updateType != AppUpdateType.FLEXIBLE) {
            return
        }
        mAppUpdateManager.appUpdateInfo.addOnSuccessListener { info: AppUpdateInfo ->
            // 如果更新已下载，但用户未安装，或者更新在手机启动期间已下载和安装，则提示安装
            if (info.installStatus() == InstallStatus.DOWNLOADED) {
                installDownloaded(info, App.getInstance().mainActivity)
            }
        }
    }

    /**
     * A finished flexible download is installed through the IMMEDIATE flow; where Play does not
     * allow that flow, by completing the flexible update.
     */
    private fun installDownloaded(info: AppUpdateInfo, activity: Activity) {
        // Called from init's success listener and from resumeFlexibleUpdate, each time with
        // freshly queried info.
        if (info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            mAppUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, 9008)
        } else {
            mAppUpdateManager.completeUpdate()
        }
    }

    fun resumeImmediateUpdate() {
        if (updateType != AppUpdateType.IMMEDIATE) {
            return
        }
        mAppUpdateManager.appUpdateInfo.addOnSuccessListener { info: AppUpdateInfo ->
            // 强制更新进行中则继续执行
            if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                mAppUpdateManager.startUpdateFlowForResult(
                        info,
                        AppUpdateType.IMMEDIATE, App.getInstance().mainActivity, 9008
                )
            }
        }
    }

    /**
     * 开始更新。
     */
    private fun startUpdateFlow() {
        // Uses the appUpdateInfo and updateType that startUpdate checked before posting this call.
        // The 9008 request code is the one PluginGoogleUpdate checks in onActivityResult.
        mAppUpdateManager.startUpdateFlowForResult(
                appUpdateInfo!!, updateType, App.getInstance().mainActivity, 9008)
    }

    /** 监听更新状态 */
    private fun onInstallStateChanged(state: InstallState) {
        // Repeated callbacks with the same status, such as several DOWNLOADING progress updates,
        // produce only one analytics event.
        if (installStatus == state.installStatus()) return
        installStatus = state.installStatus()
        UpdateAnalytics.INSTANCE.reportUpdateEvent(installStatus)
    }
}
