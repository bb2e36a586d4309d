/*
 * Loads and shows a full-screen interstitial ad for the standby slot, through a single reused
 * BInterstitial instance. request() builds the ad and its AdParam once and then starts a load. The
 * listener wired in that call feeds load results into standby timing and reports failure or close
 * to the caller of display(). display() must follow a load: it picks a render view and skip view
 * from the loaded native material, stores them in the shared param, and shows the ad. shouldShow()
 * gates display on the placement config's interval and first-show limits, and onPause/onResume are
 * forwarded to the chosen render view.
 */
package com.quanevan.plugin.adbase.standbyinsert

import android.app.Activity
import android.util.Pair
import com.quanevan.app.App
import com.quanevan.plugin.adbase.AdManager
import com.quanevan.plugin.adbase.NativeAdManager
import com.quanevan.plugin.adbase.base.AdViewBase
import com.quanevan.plugin.adbase.base.BaseAdController
import com.quanevan.plugin.adbase.core.AppActivation
import com.quanevan.plugin.adbase.interstitial.InterstitialNativeManager
import com.quanevan.plugin.adbase.interstitial.InterstitialSkipView
import com.quanevan.plugin.adbase.interstitial.render.InterstitialCloseRender
import com.quanevan.plugin.adbase.interstitial.render.InterstitialRender
import com.quanevan.plugin.adbase.interstitial.render.InterstitialSecondaryRender
import com.quanevan.plugin.adbase.interstitial.render.ThirdPartyRenderView
import com.quanevan.plugin.adbase.interstitial.render.native_.LinearInterstitialNativeRender
import com.quanevan.plugin.adbase.interstitial.render.native_.NativeInterstitialLpRender
import com.quanevan.plugin.adbase.interstitial.render.native_.NativeInterstitialPlRender
import com.quanevan.plugin.adbase.interstitial.render.native_.NativeInterstitialPpRender
import com.quanevan.plugin.adbase.standbyinsert.timer.StandbyAdManager
import com.quanevan.plugin.adbase.widget.CountdownSkipView
import com.quanevan.plugins.ad.AdPlugins
import com.taldavex.magina.autolayout.AutoLayout
import com.tech.bbs.ad.core.AdError
import com.tech.bbs.ad.core.AdParam
import com.tech.bbs.ad.core.AdProviderType
import com.tech.bbs.ad.core.BAdInfo
import com.tech.bbs.ad.core.IBaseSkipView
import com.tech.bbs.ad.core.INativeElementLimit
import com.tech.bbs.ad.core.bean.AdNativeContentBean
import com.tech.bbs.ad.core.bean.GlobalParam
import com.tech.bbs.ad.strategy.api.BInterstitial
import com.tech.bbs.ad.strategy.api.BInterstitialListener
import com.tech.bbs.autolayout.extensions.utils.CollectionUtils
import com.tech.bbs.base.manager.AppStateManager
import java.lang.ref.WeakReference

class StandbyInsertAd : BaseAdController<BInterstitial>(78) {

    /**
     * Built on the first request and then reused; display() changes its render, skip view and view
     * map before each show.
     */
    private var interstitialParam: AdParam.Interstitial? = null

    /**
     * Cache filled on the first getRetryTimes() call, so later changes to
     * GlobalParam.interstitialRetryNumber are not picked up.
     */
    private var retryTimes: MutableList<Long>? = null

    /**
     * Set by display() or setRenderView(); it receives click, pause and resume events from this
     * controller.
     */
    private var renderView: AdViewBase? = null

    /**
     * Held weakly so this controller does not keep the caller alive; if the listener has been
     * collected, onFinish is simply skipped.
     */
    private var finishListener: WeakReference<StandbyInsertListener?>? = null

    override fun getRetryTimes(): MutableList<Long> {
        if (retryTimes == null) {
            val originRetryTimes = super.getRetryTimes()
            // Keeps only the first entries of the base list, e.g. five base delays with a retry
            // number of 3 leave the first three.
            retryTimes = originRetryTimes.subList(0, Math.min(GlobalParam.interstitialRetryNumber, originRetryTimes.size))
        }
        return retryTimes!!
    }

    override fun getTag(): String {
        // Shares its log tag with StandbyInsertHelper.
        return StandbyInsertHelper.getTag()
    }

    /**
     * 只接受包含元素类型 3 或 4 的原生素材
     */
    internal class NativeElementLimit : INativeElementLimit {
        /**
         * An empty element list is rejected before the type check.
         */
        override fun isAvailable(list: MutableList<Int>): Boolean {
            if (CollectionUtils.isEmpty(list)) return false
            return list.contains(3) || list.contains(4)
        }

        override fun isAvailableCustom(contentBean: AdNativeContentBean?): Pair<Boolean, String>? {
            // Returning null adds no custom check on the content bean.
            return null
        }
    }

    override fun request() {
        log("request")
        // Records the latest step under the "appState" key; every later callback overwrites it.
        AppStateManager.getInstance().put("appState", "StandbyInsert.request")
        var baseAd = getBaseAd()
        // Skips loading while an ad is on screen, and also when there is no top activity to load
        // against.
        if (baseAd == null || !baseAd.isShowing()) {
            val activity = App.getInstance().topActivity
            if (activity != null) {
                // The ad and its listener are created only on the first request; later requests
                // only call load again on the same instance.
                if (getBaseAd() == null) {
                    interstitialParam = AdParam.Interstitial()
                    interstitialParam!!.width = AutoLayout.getScreenWidth()
                    interstitialParam!!.height = AutoLayout.getScreenHeight()
                    interstitialParam!!.isPreLoadWeb = true
                    interstitialParam!!.isPreLoadNextApiPriority = true
                    interstitialParam!!.isPreLoadNext = true
                    interstitialParam!!.isSelfLoadImage = true
                    interstitialParam!!.isShowLogo = true
                    interstitialParam!!.weMediaAdParam = NativeAdManager.getInstance().createInterstitialParam()
                    // Native material is filtered through NativeElementLimit before it can be
                    // used.
                    interstitialParam!!.setNativeElementLimit(StandbyInsertAd.NativeElementLimit())
                    val interstitialAd = BInterstitial()
                    interstitialAd.param = interstitialParam
                    interstitialAd.adPlacementId = getPlacementId()
                    interstitialAd.setListener(object : BInterstitialListener {
                        override fun onFail(error: AdError?) {
                            log("onFail")
                            // Only a non-null error that is not a render error schedules a delayed
                            // reload; a null error or a render error ends the flow through
                            // onFinish instead.
                            if (error != null && !error.isRenderError) {
                                log("onFail startDelayLoad")
                                AppStateManager.getInstance().put("appState", "StandbyInsert.startDelayLoad")
                                startDelayLoad()
                            } else {
                                log("onFail onFinish,listener:" + finishListener)
                                finishListener?.get()?.onFinish()
                            }
                        }

                        override fun onLoad(adInfo: BAdInfo?) {
                            log("onLoad")
                            onLoaded()
                            var config = AdManager.getPlacementConfig(getPlacementId())
                            config?.let {
                                log("setStandbyTime")
                                // The configured standby time is divided by 1000 before it is
                                // passed on, so 30000 becomes 30.
                                StandbyAdManager.setStandbyTime(it.interstitialStandbyTime / 1000)
                            }
                        }

                        override fun onShow(adInfo: BAdInfo?) {
                            // The primary ad is paused while this interstitial is on screen.
                            AdPlugins.primaryAd.pause()
                            log("onShow")
                        }

                        override fun onClick(adInfo: BAdInfo?) {
                            log("onClick")
                            AppStateManager.getInstance().put("appState", "StandbyInsert.onClick")
                            getRenderView()?.onClick()
                        }

                        override fun onClose(adInfo: BAdInfo?) {
                            log("onClose")
                            AppStateManager.getInstance().put("appState", "StandbyInsert.onClose")
                            // The caller is told first, and then AdPlugins is notified of the
                            // close.
                            finishListener?.get()?.onFinish()
                            AdPlugins.onInterstitialClosed()
                        }
                    })

                    setBaseAd(interstitialAd)
                }
                baseAd = getBaseAd()
                baseAd?.load(activity)
            }
        }
    }

    fun display(activity: Activity, listener: StandbyInsertListener?) {
        log("show")
        finishListener = WeakReference<StandbyInsertListener?>(listener)
        // The default skip view, used by the ownPicType 1, 2 and 4 renders; every other branch
        // replaces it.
        var skipView: IBaseSkipView = CountdownSkipView()

        // The render depends on the app's initial orientation and on the asset orientation:
        // portrait with a land asset gives the Pl render, portrait otherwise the Pp render,
        // landscape with a land asset the linear render, landscape otherwise the Lp render.
        fun createNativeRender() {
            skipView = InterstitialSkipView()
            if (App.getInstance().initialPortrait) {
                renderView = if (InterstitialNativeManager.isLandAsset) {
                    NativeInterstitialPlRender(getBaseAd())
                } else {
                    NativeInterstitialPpRender(getBaseAd())
                }
            } else {
                renderView = if (InterstitialNativeManager.isLandAsset) {
                    LinearInterstitialNativeRender(getBaseAd())
                } else {
                    NativeInterstitialLpRender(getBaseAd())
                }
            }
        }

        fun createDefaultRender() {
            skipView = InterstitialSkipView()
            renderView = ThirdPartyRenderView()
        }

        // Render selection runs only after request() has built the param; without it, no render
        // view is chosen.
        interstitialParam?.let {
            val adInfo = getBaseAd()?.getAvailableBAdInfo()
            // Only the first native entry of the available ad info decides the render.
            val nativeBean = adInfo?.adNativeList?.firstOrNull()

            if (nativeBean == null) {
                createDefaultRender()
            } else {
                //按自有素材的图片类型选择渲染样式
                val ownPicType = nativeBean.content?.ownPicType
                if (ownPicType == 1 || ownPicType == 2) {
                    renderView = InterstitialRender(getBaseAd())
                } else if (ownPicType == 3) {
                    skipView = CountdownSkipView(38f)
                    renderView = InterstitialSecondaryRender(getBaseAd())
                } else if (ownPicType == 4) {
                    renderView = InterstitialCloseRender(getBaseAd())
                } else {
                    // Any other picture type uses the native render only for an ADMOB provider
                    // unit with hybridType 1; every other unit falls back to the third-party
                    // render.
                    if (getBaseAd()?.getAvailableBAdInfo()?.getAdUnit()?.adProviderType === AdProviderType.ADMOB && getBaseAd()?.getAvailableBAdInfo()?.getAdUnit()?.hybridType == 1) {
                        //AdMob 混合接入时使用原生插屏渲染
                        createNativeRender()
                    } else {
                        createDefaultRender()
                    }
                }
                if (renderView == null) {
                    createDefaultRender()
                }
            }

            it.defaultBaseNativeView = renderView
        }
        interstitialParam?.baseSkipView = skipView
        // A fresh map on each display discards any view mapping left from the previous show.
        interstitialParam?.baseNativeViewMap = HashMap()
        // The param must be set before show() so the ad uses the render and skip view chosen
        // above.
        getBaseAd()?.setParam(interstitialParam)
        getBaseAd()?.show(activity)
    }

    fun setRenderView(view: AdViewBase?) {
        this.renderView = view
    }

    fun closeAd(activity: Activity) {
        log("close")
        getBaseAd()?.close(activity)
    }

    fun getRenderView(): AdViewBase? {
        return renderView
    }

    fun isRenderReady(): Boolean {
        // Reports false when no render view has been chosen yet.
        return getRenderView()?.isReady ?: false
    }

    fun isNotHybridAd(): Boolean {
        val instance = getBaseAd()
        val info = instance?.getAvailableBAdInfo()
        val adUnit = info?.adUnit
        // Returns false only when the ad, its info and its unit are all present and hybridType is
        // 0; with no loaded ad it returns true.
        return !((instance != null && info != null && adUnit != null) && adUnit.hybridType === 0)
    }

    override fun onPause(activity: Activity?) {
        super.onPause(activity)
        renderView?.onPause(activity)
    }

    override fun onResume(activity: Activity?) {
        super.onResume(activity)
        renderView?.onResume(activity)
    }

    override fun shouldShow(): Boolean {
        var config = AdManager.getPlacementConfig(getPlacementId())
        config ?: return false
        // A limit of 0 or less turns the interval check off, and only the first-show check then
        // applies.
        if (config.showIntervalLimit > 0) {
            // A last show time of 0 means nothing has been shown yet, so the first-show check
            // below decides.
            if (StandbyInsertHelper.getLastShowTime() != 0L) {
                var nowTime = System.currentTimeMillis()
                var intervalTime = nowTime - StandbyInsertHelper.getLastShowTime()
                log("插屏展示时间控制，nowtime = " + nowTime + " ，IntervalLimit = " + config.showIntervalLimit
                        + " , last show end tima = " + StandbyInsertHelper.getLastShowTime() + " ,intervalTime = " + intervalTime)
                // The elapsed time must be strictly greater than the limit, e.g. a 60000 limit
                // with 50000 elapsed since the last show returns false; both outcomes return here
                // without reaching the first-show check.
                if (intervalTime > config.showIntervalLimit) {
                    log("展示")
                    return true
                }
                log("不展示，当前处于间隔限制时间内")
                return false
            }
            log("首次展示")
        } else {
            log("后台配置间隔时间为0")
        }

        if (config.interstitialFirstTime > 0) {
            var firstTime = System.currentTimeMillis() - AppActivation.INSTANCE.getLaunchTime()
            // Blocks display until the configured time has passed since launch, e.g. a 30000 limit
            // with the app launched 10000 earlier returns false.
            if ((firstTime) < config.interstitialFirstTime) {
                log("不展示，当前处于首次展示限制时间内")
                return false
            }
        }

        return true
    }

    override fun isWeMediaSuccess(): Boolean {
        // Reports the loaded ad's isWeMediaSuccessAndOtherFail flag, and false when no ad has been
        // created.
        getBaseAd()?.let {
            return it.isWeMediaSuccessAndOtherFail
        }
        return false
    }

}
