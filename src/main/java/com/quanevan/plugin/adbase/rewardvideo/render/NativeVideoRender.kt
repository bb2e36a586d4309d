/*
 * Renders a native ad that plays a short video inside adMedia, with llClick as the only clickable
 * view. Pause and start requests go to the shared VideoHelper player on the UI thread, keyed by
 * the ad type string.
 */
package com.quanevan.plugin.adbase.rewardvideo.render

import android.view.View
import android.view.ViewGroup

import com.tech.bbs.ad.apibase.util.VideoHelper
import com.tech.bbs.ad.core.AdParam
import com.tech.bbs.ad.core.IBaseNativeViewListener
import com.tech.bbs.ad.core.bean.AdNativeBean
import com.tech.bbs.ad.strategy.api.IBaseAd
import com.tech.bbs.utils.HandlerUtil

/**
 * 广告样式 短视频样式render
 */
class NativeVideoRender(baseAd: IBaseAd?) : RewardBaseView(baseAd) {

    override fun pauseAd() {
        super.pauseAd()
        // The player call is posted to the UI thread after the base pause runs, so pauseAd may be
        // called from any thread. It uses the same getAdType() string that startAd uses as its
        // key.
        HandlerUtil.runOnUiThread {
            VideoHelper.getDefault().pause(getAdType().toString())
        }
    }

    override fun startAd() {
        super.startAd()
        // Mirrors pauseAd by resuming the player entry for this ad type on the UI thread.
        HandlerUtil.runOnUiThread {
            VideoHelper.getDefault().start(getAdType().toString())
        }
    }

    override fun getClickViewList(): MutableList<View> {
        return arrayListOf(
                mBinding.llClick
        )
    }
    override fun showNative(
            nativeParam: AdParam.Native?,
            adNativeBean: AdNativeBean?,
            rootView: ViewGroup?,
            listener: IBaseNativeViewListener?
    ) {
        super.showNative(nativeParam, adNativeBean, rootView, listener)
        // Hides the empty-state view once the base class has shown the ad.
        mBinding.llEmpty.visibility = View.GONE
    }

    /**
     * Returns adMedia as this render's video container.
     */
    override fun getVideoLayout(): ViewGroup {
        return mBinding.adMedia
    }

}
