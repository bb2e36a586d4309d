/*
 * Loads and shows one BInterstitial for its placement, and decides when a show is allowed. request
 * builds the ad only once, with a full-screen param, and reuses that object and its listener on
 * every later load. The listener's callbacks record the close time, end a show through
 * finishListener, and retry failed loads. show reads the first native item of the loaded ad, picks
 * a render view and skip view from it, and writes them into the param kept from request before
 * showing. request must have run before show, or no render is attached. isAllowedToShow gates
 * shows using the close time stored by onClose.
 */
package com.quanevan.plugin.adbase.interstitial

import android.app.Activity
import com.quanevan.app.App
import com.quanevan.plugin.adbase.AdManager
import com.quanevan.plugin.adbase.NativeAdManager
import com.quanevan.plugin.adbase.base.AdViewBase
import com.quanevan.plugin.adbase.base.BaseAdController
import com.quanevan.plugin.adbase.core.AppActivation
import com.quanevan.plugin.adbase.interstitial.render.InterstitialCloseRender
import com.quanevan.plugin.adbase.interstitial.render.InterstitialRender
import com.quanevan.plugin.adbase.interstitial.render.InterstitialSecondaryRender
import com.quanevan.plugin.adbase.interstitial.render.ThirdPartyRenderView
import com.quanevan.plugin.adbase.interstitial.render.native_.LinearInterstitialNativeRender
import com.quanevan.plugin.adbase.interstitial.render.native_.NativeInterstitialLpRender
import com.quanevan.plugin.adbase.interstitial.render.native_.NativeInterstitialPlRender
import com.quanevan.plugin.adbase.interstitial.render.native_.NativeInterstitialPpRender
import com.quanevan.plugin.adbase.widget.CountdownSkipView
import com.quanevan.plugins.ad.AdPlugins
import com.taldavex.magina.autolayout.AutoLayout
import com.tech.bbs.ad.core.AdError
import com.tech.bbs.ad.core.AdParam
import com.tech.bbs.ad.core.AdProviderType
import com.tech.bbs.ad.core.BAdInfo
import com.tech.bbs.ad.core.IBaseSkipView
import com.tech.bbs.ad.strategy.api.BInterstitial
import com.tech.bbs.ad.strategy.api.BInterstitialListener

/**
 * The interstitial placement (21): loads one BInterstitial, keeps the show interval and the
 * first-show delay of the placement config, and picks the render for what was loaded.
 */
class InterstitialController(placementId: Int = 21) : BaseAdController<BInterstitial>(placementId) {

    /**
     * Kept from request so show can write the chosen render and skip view into this same param
     * object and set it on the ad again.
     */
    private var interstitialParam: AdParam.Interstitial? = null
    /**
     * Set by each show and kept afterwards; clicks, pause and resume are forwarded to it.
     */
    private var renderView: AdViewBase? = null
    /**
     * A one-shot listener for the current show; finish consumes it.
     */
    private var finishListener: InterstitialFinishListener? = null

    /** When the last interstitial closed; 0 before any. */
    private var lastCloseTime = 0L

    override fun getTag(): String = "Interstitial_TAG"

    override fun request() {
        log("request")
        val ad = getBaseAd()
        // An ad that is on screen is not reloaded.
        if (ad != null && ad.isShowing) {
            return
        }
        // Without a top activity nothing loads, and no retry is scheduled.
        val activity = App.getInstance().topActivity ?: return
        if (getBaseAd() == null) {
            val param = AdParam.Interstitial().apply {
                width = AutoLayout.getScreenWidth()
                height = AutoLayout.getScreenHeight()
                isSelfLoadImage = true
                isShowLogo = true
                weMediaAdParam = NativeAdManager.getInstance().createInterstitialParam()
            }
            interstitialParam = param
            val interstitial = BInterstitial()
            interstitial.setParam(param)
            interstitial.setAdPlacementId(getPlacementId())
            interstitial.setListener(object : BInterstitialListener {
                override fun onLoad(bAdInfo: BAdInfo?) {
                    log("onLoad")
                    // The landscape check on the first native item sets
                    // InterstitialNativeManager.isLandAsset, which show later reads for the AdMob
                    // hybrid renders.
                    onLoaded()
                    InterstitialNativeManager.checkIsLandAsset(bAdInfo?.adNativeList?.firstOrNull())
                }

                override fun onShow(bAdInfo: BAdInfo?) {
                    log("onShow")
                    // The primary ad is paused for as long as the interstitial covers it.
                    AdPlugins.primaryAd.pause()
                }

                override fun onClick(bAdInfo: BAdInfo?) {
                    log("onClick")
                    renderView?.onClick()
                }

                override fun onClose(bAdInfo: BAdInfo?) {
                    log("onClose")
                    // This time stamp feeds the interval check in isAllowedToShow.
                    lastCloseTime = System.currentTimeMillis()
                    finish()
                    AdPlugins.onInterstitialClosed()
                }

                override fun onFail(error: AdError?) {
                    log("onFail ${error?.code}")
                    // A failed load tries again later; a failed show ends the show.
                    if (error != null && !error.isRenderError) {
                        startDelayLoad()
                    } else {
                        finish()
                    }
                }
            })
            setBaseAd(interstitial)
        }
        getBaseAd()?.load(activity)
    }

    /**
     * The field is cleared before the call, so a second close or failure cannot notify twice. A
     * listener that calls show from onFinish keeps its new listener.
     */
    private fun finish() {
        val listener = finishListener
        finishListener = null
        listener?.onFinish()
    }

    fun getInterstitial(): BInterstitial? = getBaseAd()

    fun getStatPosition(): Int = getPlacementId()

    /** The loaded ad needs a render view of this app (own or native material): it shows in NativeInterstitialActivity. */
    fun isActivityMode(): Boolean {
        val info = getBaseAd()?.availableBAdInfo ?: return false
        val unit = info.adUnit
        // Activity mode applies when the ad has native items, or when its unit is of hybrid type
        // 1.
        return info.adNativeList?.isNotEmpty() == true || (unit != null && unit.hybridType == 1)
    }

    /** A loaded interstitial is ready to show. */
    fun isLimitReached(): Boolean = getBaseAd()?.isLoaded == true

    /**
     * Uses the render's readiness once a render has been picked, otherwise whether the ad is
     * loaded.
     */
    fun isRenderReady(): Boolean = renderView?.isReady ?: isLimitReached()

    fun getRenderView(): AdViewBase? = renderView

    /**
     * The placement's interval since the last close, and its delay after launch, allow a show.
     */
    fun isAllowedToShow(): Boolean {
        val config = AdManager.getPlacementConfig(getPlacementId()) ?: return false
        val now = System.currentTimeMillis()
        // With a limit of 30000 (compared in milliseconds), a close at t blocks shows until
        // t+30000 inclusive. A lastCloseTime of 0 means no close yet and skips this check.
        if (config.showIntervalLimit > 0 && lastCloseTime != 0L && now - lastCloseTime <= config.showIntervalLimit) {
            log("不展示，当前处于间隔限制时间内")
            return false
        }
        // Shows are blocked until interstitialFirstTime has passed since the app's launch time.
        if (config.interstitialFirstTime > 0 && now - AppActivation.INSTANCE.getLaunchTime() < config.interstitialFirstTime) {
            log("不展示，当前处于首次展示限制时间内")
            return false
        }
        return true
    }

    override fun shouldShow(): Boolean = isAllowedToShow()

    fun show(activity: Activity, listener: InterstitialFinishListener?) {
        log("show")
        finishListener = listener
        // Placeholder skip view: ownPicType 3 uses a 38f countdown, and AdMob hybrid ads use
        // InterstitialSkipView.
        var skipView: IBaseSkipView = CountdownSkipView()
        val param = interstitialParam
        if (param != null) {
            val info = getBaseAd()?.availableBAdInfo
            val nativeBean = info?.adNativeList?.firstOrNull()
            val ownPicType = nativeBean?.content?.ownPicType
            // The render is picked as follows. With no native item, ThirdPartyRenderView. For
            // ownPicType 1 or 2, InterstitialRender; for 3, the secondary render; for 4, the close
            // render. For an AdMob hybrid ad the render depends on the app's initial orientation
            // and the asset's: a portrait app uses Pl for landscape assets and Pp otherwise, and a
            // landscape app uses Linear for landscape assets and Lp otherwise.
            renderView = when {
                nativeBean == null -> ThirdPartyRenderView()
                ownPicType == 1 || ownPicType == 2 -> InterstitialRender(getBaseAd())
                ownPicType == 3 -> {
                    skipView = CountdownSkipView(38f)
                    InterstitialSecondaryRender(getBaseAd())
                }
                ownPicType == 4 -> InterstitialCloseRender(getBaseAd())
                info.adUnit?.adProviderType == AdProviderType.ADMOB && info.adUnit?.hybridType == 1 -> {
                    skipView = InterstitialSkipView()
                    if (App.getInstance().initialPortrait) {
                        if (InterstitialNativeManager.isLandAsset) NativeInterstitialPlRender(getBaseAd()) else NativeInterstitialPpRender(getBaseAd())
                    } else {
                        if (InterstitialNativeManager.isLandAsset) LinearInterstitialNativeRender(getBaseAd()) else NativeInterstitialLpRender(getBaseAd())
                    }
                }
                else -> ThirdPartyRenderView()
            }
            param.defaultBaseNativeView = renderView
            param.baseSkipView = skipView
            // Each show starts with an empty view map.
            param.baseNativeViewMap = HashMap()
            getBaseAd()?.setParam(param)
        }
        // When request never built a param, the ad shows with its own param and renderView keeps
        // its earlier value.
        getBaseAd()?.show(activity)
    }

    fun close(activity: Activity) {
        log("close")
        getBaseAd()?.close(activity)
    }

    /**
     * The listener is dropped without calling it, so the coming close ends no caller's flow.
     */
    fun clearListener() {
        finishListener = null
    }

    /**
     * Pause and resume go only to the current render view, not to the ad itself.
     */
    override fun onPause(activity: Activity?) {
        renderView?.onPause(activity)
    }

    override fun onResume(activity: Activity?) {
        renderView?.onResume(activity)
    }
}
