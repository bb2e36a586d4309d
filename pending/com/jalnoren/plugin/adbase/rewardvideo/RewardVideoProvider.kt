/*
 * Wraps one lazily built reward-video ad object from the base provider's bAd: request() creates it
 * once with a preloading AdParam and a listener, then loads it on every call, and show() picks a
 * custom render view for the first native item before displaying. The listener and the public
 * close methods report back through mListener.onADDismiss(isAward), where isAward is reset in
 * show() and set by reward or video-complete callbacks. show() must follow request(), since mParam
 * and bAd exist only after it.
 */
package com.jalnoren.plugin.adbase.rewardvideo

import android.app.Activity
import android.text.TextUtils
import com.jalnoren.app.App
import com.jalnoren.plugin.adbase.base.BaseProvider
import com.jalnoren.plugin.adbase.base.BaseRewardView
import com.jalnoren.plugin.adbase.rewardvideo.render.RewardH5TypeView
import com.jalnoren.plugin.adbase.rewardvideo.render.rewardImgTypeView
import com.jalnoren.plugin.adbase.rewardvideo.render.rewardVideoTypeView
import com.ralbetec.jalnoren.ad.core.AdError
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.AdProviderType
import com.ralbetec.jalnoren.ad.core.BAdInfo
import com.ralbetec.jalnoren.ad.strategy.api.BRewardVideo
import com.ralbetec.jalnoren.ad.strategy.api.BRewardVideoListener
import com.ralbetec.jalnoren.utils.RxBus

/**
 *
 * Describe：广告信息的管理
 */
class RewardVideoProvider : BaseProvider<BRewardVideo>(
    23,
) {

    /**
     * Set in show() and cleared in onDestroy(); the ad callbacks read it, so dismissals before the
     * first show() reach no one.
     */
    private var mListener: RewordVideoActionListener? = null

    private var mParam: AdParam.RewardVideo? = null

    private var renderView: BaseRewardView? = null

    /**
     * Reset to false at each show() so a reward from an earlier showing is not reported for the
     * next one.
     */
    private var isAward = false

    override fun getTag(): String {
        return RewardVideoHelper.getTag()
    }

    override fun request() {

        // Read into a local so the null check and isShowing read the same object; a load is
        // skipped while an ad is on screen.
        val ad = bAd
        if (ad != null && ad.isShowing) {
            return
        }

        val act = App.get().curAct ?: return
        // The ad object and its listener are built only once; later calls reuse them and only
        // reload.
        if (bAd == null) {
            val param = AdParam.RewardVideo()
            param.preloadRes = true
            param.forcePreloadResReady = true
            param.isPreLoadWeb = false
            this.mParam = param
            val rewardVideo = BRewardVideo()
            rewardVideo.param = param
            rewardVideo.adPlacementId = mPlacementId
            rewardVideo.setListener(object : BRewardVideoListener {
                override fun onClick(info: BAdInfo?) {
                    showLog("onClick")
                }

                override fun onClose(info: BAdInfo?) {
                    showLog("onClose")
                    mListener?.onADDismiss(isAward)
                }

                override fun onFail(e: AdError?) {
                    showLog("onFail:$e")
                    // This error code ends the flow at once, reporting a dismissal instead of
                    // retrying.
                    if (TextUtils.equals(e?.code, "50004")) {
                        mListener?.onADDismiss(isAward)
                        return
                    }
                    // A failure while the ad is on screen is only logged; the showing ad's own
                    // close still reports the dismissal.
                    if (rewardVideo.isShowing) {
                        showLog("onFail:isShowing = true")
                        return
                    }
                    // 渲染的时候失败了就不再请求
                    if (e != null && !e.isRenderError && !rewardVideo.isShowing) {
                        startDelayLoad()
                    } else {
                        mListener?.onADDismiss(isAward)
                    }
                }

                override fun onLoad(info: BAdInfo?) {
                    showLog("onLoad")
                    RxBus.get().post("TAG_KEY_REWARD_LOADED", true)
                    // A successful load cancels any pending delayed retry started by onFail.
                    cleanDelayLoad()
                }

                override fun onReward(info: BAdInfo?) {
                    showLog("onReward")
                    isAward = true
                }

                override fun onShow(info: BAdInfo?) {
                    showLog("onShow")
                }

                override fun onSkip(info: BAdInfo?) {
                    showLog("onSkip")
                }

                override fun onVideoCached(info: BAdInfo?) {
                    showLog("onVideoCached")
                }

                override fun onVideoComplete(info: BAdInfo?) {
                    showLog("onVideoComplete")
                    isAward = true
                }
            })
            bAd = rewardVideo
        }
        bAd?.load(act)
    }

    fun show(activity: Activity, listener: RewordVideoActionListener) {
        // Cancelling the delayed load first keeps a retry from reloading the ad while it is being
        // shown.
        cleanDelayLoad()
        this.isAward = false
        this.mListener = listener
        val nativeList = bAd?.availableBAdInfo?.adNativeList
        val nativeBean = nativeList?.firstOrNull()
        // A custom view is chosen only when the first native item is of the OWN provider type and
        // request() has already built mParam; otherwise the ad shows with whatever view mParam
        // already holds.
        if (nativeBean != null && nativeBean.adProviderType == AdProviderType.OWN) {
            val param = mParam
            if (param != null) {
                // ownPicType 4 selects the H5 view, which is the only case stored in renderView
                // and switching on selfLoadImage; otherwise mode 1 picks the image view and any
                // other mode the video view.
                val baseView = if (nativeBean.content?.ownPicType == 4) {
                    RewardH5TypeView(bAd).also {
                        this.renderView = it
                        mParam?.selfLoadImage = true
                    }
                } else {
                    if (nativeBean.mode == 1) rewardImgTypeView(bAd) else rewardVideoTypeView(bAd)
                }
                param.setDefaultBaseNativeView(baseView)
            }
        }
        bAd?.setParam(mParam)
        bAd?.show(activity)
    }

    /**
     * 关闭广告
     */
    fun close(activity: Activity) {
        showLog("close")
        bAd?.close(activity)
    }

    fun closeView() {
        // Only a default view that is a BaseRewardView is closed; a missing param or view does
        // nothing.
        val nativeView = mParam?.defaultBaseNativeView ?: return
        if (nativeView is BaseRewardView) {
            nativeView.close()
        }
    }

    /**
     * 通知奖励视频界面已关闭
     */
    fun closeActivity() {
        showLog("RewardVideoProvider closeActivity onADDismiss")
        mListener?.onADDismiss(isAward)
    }

    fun isShowActivity(): Boolean {
        val ad = bAd
        // Returns false only when an ad exists and its ad unit's hybridType is 0; a null ad, null
        // ad info or any other hybridType gives true.
        return !(ad != null && ad.availableBAdInfo?.adUnit?.hybridType == 0)
    }

    fun onDestroy() {
        showLog("RewardVideoProvider onDestroy onADDismiss")
        // Always reports no reward, whatever isAward holds, then drops the listener so later ad
        // callbacks reach nobody.
        mListener?.onADDismiss(false)
        mListener = null
    }
}
