/*
 * A singleton that gates and launches interstitial ads on top of BaseAdManager, with
 * InterstitialController holding ad state and doing the display work. showInterstitial runs
 * checkAllowed and logs a successful entry. It then starts AdBridgeActivity on the current top
 * activity. showInterstitialWithMode and bindView put the ad on screen, either directly on an
 * activity or inside NativeInterstitialActivity. canShow adds refusals for paid users and for when
 * RemoveAdFacade reports ready. The shown flag is written only through setShown.
 */
package com.quanevan.plugin.adbase.interstitial

import android.app.Activity
import android.content.Intent
import com.quanevan.app.App
import com.quanevan.bean.CommonConfig
import com.quanevan.helper.BBPayHelper
import com.quanevan.plugin.adbase.R
import com.quanevan.plugin.adbase.base.BaseAdManager
import com.quanevan.plugin.adbase.interstitial.activity.AdBridgeActivity
import com.quanevan.plugin.adbase.utils.AdStatLogger
import com.quanevan.plugins.ad.AdPlugins
import com.quanevan.plugins.facade.RemoveAdFacade
import com.quanevan.utils.AppLog
import com.tech.bbs.ad.strategy.api.BInterstitial
import com.tech.bbs.ad.strategy.api.StatConst
import com.tech.bbs.base.manager.AppStateManager
import com.tech.bbs.baseservice.BBAppHelper
import com.tech.bbs.utils.TimeUtil

/**
 * Interstitial 插屏广告
 */
object InterstitialAdManager : BaseAdManager<BInterstitial, InterstitialController>(InterstitialController()) {

    private var shown = false

    override fun getAdKey(): String {
        return "insert"
    }

    /**
     * The controller's limit is checked before the base rules. The LIMITED stat is logged only
     * when isShowLoading is true, so a call with false leaves no stat entry.
     */
    override fun checkAllowed(isShowLoading: Boolean): Boolean {
        if (!getAdController().isAllowedToShow()) {
            if (isShowLoading) {
                AdStatLogger.logEntryResult(
                    getAdController().getStatPosition(),
                    false,
                    StatConst.ShowFailReason.LIMITED
                )
            }
            return false
        }
        return super.checkAllowed(isShowLoading)
    }

    /**
     * Paid users are refused with an IS_VIP stat. The RemoveAdFacade case returns false without
     * any stat entry. Only when neither applies do the base rules decide.
     */
    override fun canShow(isShowLoading: Boolean): Boolean {
        if (BBPayHelper.isPaid()) {
            logMessage("已经付费不展示广告")
            AdStatLogger.logEntryResult(
                getAdController().getStatPosition(),
                false,
                StatConst.ShowFailReason.IS_VIP
            )
            return false
        } else if (RemoveAdFacade.isModuleReady()){
            logMessage("已经达到累计观看激励次数不展示广告")
            return false
        }
        return super.canShow(isShowLoading)
    }

    /**
     * 展示广告
     */
    fun showAdOnActivity(activity: Activity, listener: InterstitialFinishListener?) {
        getAdController().show(activity, listener)
    }

    fun showInterstitialWithMode(activity: Activity, listener: InterstitialFinishListener) {
        // In activity mode the listener passed here is not used. NativeInterstitialActivity is
        // started with a fade-in transition, and the ad is attached to it through bindView.
        if (getAdController().isActivityMode()) {// 通过activity的形式嵌入广告
            logMessage("展示方式:展示一个Activity页面嵌入广告")
            val intent = Intent(activity, NativeInterstitialActivity::class.java)
            activity.startActivity(intent)
            activity.overridePendingTransition(
                R.anim.fade_in,
                R.anim.slide_null
            )
        } else {// 直接展示插屏样式
            showAdOnActivity(activity, listener)
            logMessage("展示方式:直接展示插屏广告")
        }
    }

    /**
     * 主动关闭插屏广告
     */
    fun closeAd(activity: Activity) {
        logMessage("11111close")
        getAdController().close(activity)
        AdPlugins.onInterstitialClosed()
    }

    fun setShown(shown: Boolean) {
        this.shown = shown
    }

    /**
     * Unlike closeAd, this closes the controller's interstitial, if any, against the application
     * context. It notifies AdPlugins even when no interstitial exists.
     */
    fun closeInterstitial(){
        logMessage("22222close")
        getAdController().getInterstitial()?.close(App.getInstance())
        AdPlugins.onInterstitialClosed()
    }

    fun showInterstitial(isShowLoading: Boolean): Boolean{
        // checkAllowed always receives true here, so a refusal is logged whatever isShowLoading
        // is. The argument only feeds checkLoadingDisplayLimit.
        if (!checkAllowed(true)) {
            return false
        }
        // If there is no top activity, this returns false after the checks have passed, with no
        // stat entry logged.
        val activity = App.getInstance().topActivity ?: return false
        AppStateManager.getInstance().put("appState", "AdBridgeActivity_展示插屏")
        AdStatLogger.logEntryResult(
            getAdController().getStatPosition(),
            true,
            null
        )
        AppLog.log("Interstitial 游戏层isShowLoading = $isShowLoading")
        AdBridgeActivity.start(activity, checkLoadingDisplayLimit(isShowLoading))
        return true
    }

    /**
     * Loading is shown only when requested, and it is turned off outright when
     * interstitialLoadingDisplayDays is 0. With a positive day count on a first install it
     * expires. For example, with 3 days configured, 4 days since firstStartTime returns false and
     * 2 days returns true. Negative settings and installs that are not first installs keep it on.
     */
    private fun checkLoadingDisplayLimit(isShowLoading: Boolean): Boolean {
        if(!isShowLoading) return isShowLoading
        val loadingDisplayDays = CommonConfig.get().interstitialLoadingDisplayDays
        if(loadingDisplayDays == 0) return false
        if (loadingDisplayDays > 0 && BBAppHelper.getAppStartInfo().isFirstInstall){
            val firstStartTime = BBAppHelper.getAppStartInfo().firstStartTime
            val intervalTime = System.currentTimeMillis()
            val intervalDay = TimeUtil.daySub(intervalTime, firstStartTime)
            if (intervalDay >= 0 && intervalDay >= loadingDisplayDays){
                AppLog.log("Interstitial loading 超过每日上线，修改为false interval = $intervalDay intervalDay = $loadingDisplayDays")
                return false
            }
            return true
        }
        return true
    }

    /** NativeInterstitialActivity hosts the ad: it shows on that activity. */
    fun bindView(activity: Activity, listener: InterstitialFinishListener) {
        showAdOnActivity(activity, listener)
    }

    /**
     * Closes the interstitial like closeInterstitial, but without notifying AdPlugins.
     */
    fun dismissInterstitial() {
        getAdController().getInterstitial()?.close(App.getInstance())
    }
    fun isShown(): Boolean {
        return shown
    }

    fun isReady(): Boolean {
        return getAdController().isRenderReady()
    }

    override fun isLoaded(): Boolean {
        return getAdController().isLimitReached()
    }

    fun isLoading(): Boolean {
        return getAdController().isLoading()
    }
    /**
     * Only clears the controller's listeners; the ad itself is not closed here.
     */
    fun onDestroyAd() {
        logMessage("111111onDestroy")
        getAdController().clearListener()
    }
}
