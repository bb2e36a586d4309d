/*
 * Declares everything the ad plug-in offers: one accessor per ad slot, plus placement checks,
 * config fetch, exit statistics and business setup. Implementations must supply the first group of
 * slots themselves. The second group has default bodies that return each slot's DEFAULT object, so
 * an implementation overrides only the slots it serves.
 */
package com.tech.bbs.baseservice.plugins.ad

import android.content.Intent
import com.tech.bbs.baseservice.plugins.interfaces.IBasePlugin

/**
 * The ad plug-in (module BB_BUSINESS_AdBase): its slots, the placement configuration and the
 * statistics sent at exit. Slots this app's plug-in doesn't fill answer with their DEFAULT.
 */
interface IAdBase : IBasePlugin {
    fun banner(): IAdBanner
    fun interstitial(): IAdInterstitial
    fun rewordVideo(): IAdRewordVideo
    fun standbyInsert(): IAdSDKStandbyInsert
    fun welcomeInsert(): IAdWelcomeInsert
    fun shutdown(): IAdShutdown
    fun pcInsert(): IAdPcInsert
    fun isAdCanLoad(placement: Int): Boolean
    fun isErrorData(): Boolean
    fun requestAdConfig()
    /**
     * The callback is nullable. The fallback in BizAdBaseHelper calls onFinish at once when a
     * callback is given.
     */
    fun sendDataWhenExit(callback: IAdSendDataCallback?)
    fun setBusinessInfoFromIntent(intent: Intent)
    fun setUseDemoId(useDemoId: Boolean)
    fun updatePersonalData(personalData: Boolean)

    /**
     * With these defaults, a caller always gets a non-null slot object and can call it without
     * first asking whether the plug-in serves that slot.
     */
    fun welcomeActivity(): IAdWelcomeActivity = IAdWelcomeActivity.DEFAULT
    fun downloadAd(): IDownloadAd = IDownloadAd.DEFAULT
    fun mvPause(): IAdMvPause = IAdMvPause.DEFAULT
    fun pcAccountOperation(): IAdPcAccountOperation = IAdPcAccountOperation.DEFAULT
    fun pcActivity(): IAdPcActivity = IAdPcActivity.DEFAULT
    fun pcExitInsert(): IAdPcExitInsert = IAdPcExitInsert.DEFAULT
    fun rest(): IAdRest = IAdRest.DEFAULT
    fun restNative(): IAdRestNative = IAdRestNative.DEFAULT
    fun restNight(): IAdRest = IAdRest.DEFAULT
    fun splash(): IAdSplash = IAdSplash.DEFAULT
    fun verifyBanner(): IAdVerifyBanner = IAdVerifyBanner.DEFAULT
    fun videoPatch(): IAdVideoPatch = IAdVideoPatch.DEFAULT
    fun vipActivityEntry(): IAdVipActivityEntry = IAdVipActivityEntry.DEFAULT
    fun vipBanner(): IAdVipBanner = IAdVipBanner.DEFAULT
    fun vipBannerDown(): IAdVipBannerDown = IAdVipBannerDown.DEFAULT
    fun weMedia(): IAdWeMedia = IAdWeMedia.DEFAULT
    fun welcomeRecommend(): IAdWelcomeRecommend = IAdWelcomeRecommend.DEFAULT
}
