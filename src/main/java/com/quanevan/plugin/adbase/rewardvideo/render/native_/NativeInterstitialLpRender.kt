/*
 * Renders a native interstitial ad on top of AbstractRewardNativeView, inflating the layout named
 * in getLayoutRes. The page background is shown only on devices not flagged as low-end.
 * bindAdAsset sizes the ad container from calculateLandSize and keeps its background no wider than
 * the asset. After the base call, showNative fills the main image and the icon. Every view is
 * looked up through rootView, so each step logs and skips its work when its view is missing.
 */
package com.quanevan.plugin.adbase.rewardvideo.render.native_

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.quanevan.plugin.adbase.R
import com.quanevan.plugin.adbase.rewardvideo.RewardNativeManager
import com.quanevan.plugin.adbase.utils.AdImageHelper
import com.quanevan.utils.UIUtil2
import com.taldavex.magina.autolayout.util.LegacyAutoLayout
import com.tech.bbs.ad.core.AdParam
import com.tech.bbs.ad.core.IBaseNativeViewListener
import com.tech.bbs.ad.core.bean.AdNativeBean

class NativeInterstitialLpRender : AbstractRewardNativeView() {

    override fun getLayoutRes(): Int {
        return R.layout.adbase_native_interstitial_render_view_lp
    }

    /**
     * The background image is only ever made visible here; on low-end devices it keeps the
     * visibility the layout gives it.
     */
    override fun initPageBackground() {
        val ivPageBg = rootView?.findViewById<ImageView>(R.id.iv_page_bg)
        if (ivPageBg == null) {
            log("initPageBg ivPageBg is null")
            return
        }
        if (!UIUtil2.isLowEndDevice()) ivPageBg.visibility = View.VISIBLE
    }

    /**
     * This layout needs no extra setup, unlike the variants that move the close button for a
     * notch.
     */
    override fun initExtras() {

    }

    /**
     * The size bean's index is used as the width and its count as the height. A missing container,
     * a missing background or a null size leaves both layouts unchanged.
     */
    override fun bindAdAsset(adNativeBean: AdNativeBean) {
        log("adapterAdAssetRatio")
        val adAssetContainer = rootView?.findViewById<ViewGroup>(R.id.rl_ad_container)
        val adAssetBgContainer = rootView?.findViewById<View>(R.id.rl_ad_bg_container)
        if (adAssetContainer != null && adAssetBgContainer != null) {
            val adAssetLayoutParams = adAssetContainer.layoutParams
            val adAssetBgLayoutParams = adAssetBgContainer.layoutParams
            val sizeBean =
                RewardNativeManager.calculateLandSize(adNativeBean)
            if (sizeBean == null) {
                log("adapterAdAssetRatio sizeBean is null")
                return
            }
            val assetWidth = sizeBean.index
            val assetHeight = sizeBean.count
            log("adapterAdAssetRatio assetWidth = $assetWidth, assetHeight = $assetHeight")
            // The background's full width is 608 layout units scaled to pixels, and it is compared
            // with the asset's pixel width. If it scales to 900 px, a 720 px asset narrows the
            // background to 720 px, while a 1000 px asset leaves the background as laid out.
            val assetBgWidth = LegacyAutoLayout.scaleToPx(608f)
            adAssetLayoutParams.width = assetWidth
            adAssetLayoutParams.height = assetHeight
            // Reassigning layoutParams is what makes the view apply the new width and height.
            adAssetContainer.layoutParams = adAssetLayoutParams
            // Narrow the background to the asset when the asset is smaller than the background width
            if (assetWidth < assetBgWidth) {
                adAssetBgLayoutParams.width = assetWidth
                adAssetBgContainer.layoutParams = adAssetBgLayoutParams
            }
        } else {
            log("adapterAdAssetRatio adAssetContainer is null")
        }
    }

    override fun showNative(
        adParamNative: AdParam.Native?,
        adNativeBean: AdNativeBean,
        contentLayout: ViewGroup?,
        adNativeViewListener: IBaseNativeViewListener?
    ) {
        super.showNative(
            adParamNative,
            adNativeBean,
            contentLayout,
            adNativeViewListener
        )
        val adNativeContentBean = adNativeBean.content
        val ivAd = rootView?.findViewById<ImageView>(R.id.iv_ad)
        val ivAdIcon = rootView?.findViewById<ImageView>(R.id.iv_ad_icon)
        // Building the log string can call the bean's toString; catching here keeps such a failure
        // from stopping the images below.
        try {
            log("showNative adNativeContentBean = $adNativeContentBean")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The main image is set only for ads without video; for a video ad ivAd keeps its layout
        // visibility and gets no image.
        if (ivAd != null && !adNativeContentBean.isHasVideo) {
            ivAd.visibility = View.VISIBLE
            AdImageHelper.displayFirstImageDefault(
                ivAd, adNativeContentBean.imgList, adNativeViewListener
            )
        }
        if (ivAdIcon != null) {
            // TextUtils.isEmpty treats null and an empty string alike, so an ad without an icon
            // hides the icon view. Otherwise the single icon value is wrapped in a list because
            // the helper shows the first entry of a list.
            if (TextUtils.isEmpty(adNativeContentBean.icon)) {
                ivAdIcon.visibility = View.GONE
            } else {
                AdImageHelper.displayFirstImageDefault(
                    ivAdIcon, listOf(adNativeContentBean.icon), adNativeViewListener
                )
                ivAdIcon.visibility = View.VISIBLE
            }
        }
    }
}
