/*
 * Manages two reward-video ad slots, a primary and a secondary, so one slot can load while the
 * other is on screen. load creates a slot's BRewardVideo on first use with a slot-specific
 * listener. show picks a native render for the current slot's first creative and displays it. The
 * listener callbacks record whether a reward was earned, report each dismissal to the
 * RewardDismissListener that show stored, and call switchAd to flip the selected slot. onShow
 * calls load(true), which targets the slot not in use, so the next ad loads while the current one
 * plays.
 */
package com.quanevan.plugin.adbase.rewardvideo

import android.app.Activity
import android.text.TextUtils
import com.quanevan.app.App
import com.quanevan.plugin.adbase.base.BaseAdController
import com.quanevan.plugin.adbase.base.BaseNativeView2
import com.quanevan.plugin.adbase.rewardvideo.render.NativeBgImageRender
import com.quanevan.plugin.adbase.rewardvideo.render.NativeVideoRender
import com.quanevan.plugin.adbase.rewardvideo.render.RewardH5TypeView
import com.quanevan.plugin.adbase.rewardvideo.render.native_.AbstractRewardNativeView
import com.quanevan.plugin.adbase.rewardvideo.render.native_.NativeInterstitialLpRender
import com.quanevan.plugin.adbase.rewardvideo.render.native_.NativeInterstitialPlRender
import com.quanevan.plugin.adbase.rewardvideo.render.native_.NativeInterstitialPpRender
import com.quanevan.plugin.adbase.rewardvideo.render.native_.RewardInterstitialNativeView
import com.quanevan.plugins.ad.AdPlugins
import com.tech.bbs.ad.core.AdError
import com.tech.bbs.ad.core.AdParam
import com.tech.bbs.ad.core.AdProviderType
import com.tech.bbs.ad.core.BAdInfo
import com.tech.bbs.ad.strategy.api.BRewardVideo
import com.tech.bbs.ad.strategy.api.BRewardVideoListener
import com.tech.bbs.utils.RxBus

class RewardVideoController : BaseAdController<BRewardVideo>(23) {
    /**
     * Set by each show call and cleared only by notifyCancel; every dismissal path in the
     * callbacks reports to whatever listener is stored here at that moment.
     */
    private var listener: RewardDismissListener? = null
    /**
     * Reset to false by show and set true by either onVideoComplete or onReward; passed to
     * onDismiss.
     */
    private var awarded = false
    /**
     * Blocks re-entry into switchAd; resetSwitching clears it from outside.
     */
    @Volatile
    private var switching = false
    /**
     * Only the H5 own-ad view and the ADMOB hybrid views are stored here; the other own-ad renders
     * are not, so isRenderReady returns false and close destroys nothing for them.
     */
    private var renderView: BaseNativeView2? = null


    /**
     * With isPreLoad false, load targets the currently selected slot.
     */
    override fun preload() {
        load()
    }

    fun show(activity: Activity, listener: RewardDismissListener) {
        refreshState()
        awarded = false
        this.listener = listener

        // Only the first native item of the current slot decides the render; a null anywhere in
        // this chain skips both branches and the ad is shown with its param unchanged.
        val ad = currentAd();
        val info = ad?.availableBAdInfo;
        val list = info?.adNativeList;
        val nativeBean = list?.getOrNull(0);

        val param = ad?.run { getmParam() }
        // Own-provider creatives: ownPicType 4 uses the H5 view and turns on self-loaded images,
        // otherwise mode 1 gets a background-image render and any other mode a video render.
        if (nativeBean?.adProviderType == AdProviderType.OWN) {
            val nativeContentBean = nativeBean.content
            if (param != null && ad != null) {
                val imageType = nativeContentBean?.ownPicType
                val render: BaseNativeView2 = if (imageType == 4) {
                    RewardH5TypeView(ad).also {
                        renderView = it
                        param.setSelfLoadImage(true)
                    }
                } else {
                    if (nativeBean?.mode == 1) {
                        NativeBgImageRender(ad)
                    } else {
                        NativeVideoRender(ad)
                    }
                }
                param.setDefaultBaseNativeView(render)
            }
        } else if (ad?.availableBAdInfo?.adUnit?.adProviderType == AdProviderType.ADMOB && ad.availableBAdInfo?.adUnit?.hybridType == 1) {
            val render: AbstractRewardNativeView = if (!App.getInstance().initialPortrait) {
                if (RewardNativeManager.landAsset) {
                    RewardInterstitialNativeView()
                } else {
                    NativeInterstitialLpRender()
                }
            } else {
                if (RewardNativeManager.landAsset) {
                    NativeInterstitialPlRender()
                } else {
                    NativeInterstitialPpRender()
                }
            }
            renderView = render
            param?.setDefaultBaseNativeView(render)
        }

        // The param, with any render set above, is put back on the ad before show; with no current
        // ad nothing is shown and the listener is never called.
        ad?.run {
            setParam(param)
            show(activity)
        }
    }

    /**
     * Each slot gets its own listener carrying scene and isSecondAd, but all callbacks share the
     * controller's listener and awarded fields.
     */
    private fun createListener(scene: String, isSecondAd: Boolean): BRewardVideoListener {
        return object : BRewardVideoListener {
            override fun onFail(adError: AdError?) {
                // A failure from the slot that is not selected, such as a background preload, is
                // only logged, so it cannot dismiss or switch the ad on screen.
                if (isSecondAd != isUsingSecondAd()) {
                    log("$scene onFail code is ${adError?.platformCode} msg is ${adError?.platformMSG}")
                    log("$scene onFail is not use")
                    return
                }
                log("$scene onFail code is ${adError?.platformCode} msg is ${adError?.platformMSG}")
                // Memory-limit errors dismiss and switch slots at once, without retrying.
                if (adError != null && adError.isMemoryLimitError) {
                    log("bAd1 onFail isMemoryLimitError ,listener:$listener")
                    listener?.onDismiss(awarded)
                    switchAd()
                    return
                }
                // Code 50004 dismisses here and then continues to the retry and render checks
                // below.
                if (TextUtils.equals(adError?.code, "50004")) {
                    listener?.onDismiss(awarded)
                }
                // Non-render errors retry until isRetryExhausted, render errors dismiss; in both
                // cases the slot is switched afterwards.
                if (adError != null && !adError.isRenderError && !isRetryExhausted()) {
                    retryLoad()
                } else if (adError != null && adError.isRenderError) {
                    listener?.onDismiss(awarded)
                }
                switchAd()
            }

            override fun onLoad(bAdInfo: BAdInfo?) {
                log("$scene onLoad")
                // Records the shape of the first native asset for show's ADMOB render choice, then
                // announces the load on RxBus.
                RewardNativeManager.checkLandAsset(bAdInfo?.adNativeList?.firstOrNull())
                RxBus.get().post("TAG_KEY_REWARD_LOADED", true)
                refreshState()
            }

            override fun onVideoCached(bAdInfo: BAdInfo?) {
                log("$scene onVideoCached")
            }

            override fun onShow(bAdInfo: BAdInfo?) {
                log("$scene onShow")
                // Once this ad shows, the primary ad from AdPlugins is paused and load(true)
                // starts loading the other slot, which switchAd makes current at close.
                AdPlugins.primaryAd.pause()
                log("$scene start reLoad")
                load(true)

            }

            override fun onClick(bAdInfo: BAdInfo?) {
                log("$scene onClick")
            }

            override fun onSkip(bAdInfo: BAdInfo?) {
                log("$scene onSkip")
            }

            override fun onVideoComplete(bAdInfo: BAdInfo?) {
                log("$scene onVideoComplete")
                // Completion counts as a reward just as onReward does.
                awarded = true
            }

            override fun onReward(bAdInfo: BAdInfo?) {
                log("$scene onReward")
                awarded = true
            }

            override fun onClose(bAdInfo: BAdInfo?) {
                log("$scene onClose")
                // Dismisses with the collected award state, then flips to the other slot.
                listener?.onDismiss(awarded)
                switchAd()
            }
        }
    }

    /**
     * The render view is destroyed and nulled before the ad closes, so isRenderReady returns false
     * until a later show stores a new one.
     */
    fun close(activity: Activity) {
        log("close")
        renderView?.destroyNative()
        renderView = null
        val ad = currentAd()
        ad?.close(activity)
    }

    private fun currentAd(): BRewardVideo? {
        return if (isUsingSecondAd()) secondaryAd() else primaryAd()
    }

    /**
     * Example: with primary selected, load() loads primary and load(true) loads secondary; with
     * secondary selected the mapping flips.
     */
    fun load(isPreLoad: Boolean = false) {
        log("load isPreLoad $isPreLoad isUseBAd1 ${isUsingSecondAd()}")
        // 预加载时加载当前未使用的另一个广告
        val wantSecond = isPreLoad != isUsingSecondAd()
        var ad = if (wantSecond) secondaryAd() else primaryAd()
        // A slot that is already showing is not reloaded, and nothing loads without a top
        // activity.
        if (ad?.isShowing == true) return
        val activity = App.getInstance().topActivity ?: return
        // A slot's ad is built once, with scene bAd for primary and bAd1 for secondary, and stored
        // in the base class; later calls reuse it and only call load.
        if (ad == null) {
            val scene = if (wantSecond) "bAd1" else "bAd"
            ad = BRewardVideo().apply {
                val param = AdParam.RewardVideo().apply {
                    setPreloadRes(true)
                    setForcePreloadResReady(true)
                    setPreLoadWeb(false)
                    setSdkWebViewEnable(false)
                    setShowLogo(true)
                    setScene(scene)
                }
                setParam(param)
                setAdPlacementId(placementId())
                setListener(createListener(scene, wantSecond))
            }
            if (wantSecond) {
                setSecondaryAd(ad)
            } else {
                setPrimaryAd(ad)
            }
        }
        ad?.load(activity)
    }

    /**
     * The flag is set and cleared within one call, so it only rejects a nested call made while
     * selectAd runs.
     */
    fun switchAd() {
        if (switching) {
            log("close 正在切换中，忽略重复调用")
            return
        }
        switching = true
        selectAd(!isUsingSecondAd())
        log("切换到另一个 rewardVideo，isUseBAd1: ${isUsingSecondAd()}")
        switching = false
    }

    fun isRenderReady(): Boolean {
        return renderView?.isReady == true
    }


    /**
     * Returns false only when the current ad has loaded info whose ad unit has hybridType 0; any
     * missing piece or another hybridType returns true.
     */
    fun isNotHybrid(): Boolean {
        val ad: BRewardVideo? = currentAd()
        val bAdInfo: BAdInfo? = ad?.availableBAdInfo
        val adUnit = bAdInfo?.adUnit
        return !(ad != null && bAdInfo != null && adUnit != null && adUnit.hybridType == 0)
    }

    /**
     * Reports a non-awarded dismissal, then drops the listener so later callbacks no longer reach
     * it.
     */
    fun notifyCancel() {
        listener?.onDismiss(false)
        listener = null
    }

    fun resetSwitching() {
        switching = false
    }

    override val adName: String
        get() = RewardVideoManager.name

}
