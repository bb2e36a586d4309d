/*
 * Interstitial-style reward page that supplies its own layout and sizes the asset container from
 * dimensions computed by RewardNativeManager. After the shared showNative setup, it fills in the
 * static image and the icon. initPageBackground replaces the simple background with the image
 * background except on low-end devices, and initExtras adds nothing.
 */
package com.quanevan.plugin.adbase.rewardvideo.render.native_

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.quanevan.plugin.adbase.R
import com.quanevan.plugin.adbase.rewardvideo.RewardNativeManager
import com.quanevan.plugin.adbase.utils.AdImageHelper
import com.quanevan.utils.UIUtil2
import com.tech.bbs.ad.core.AdParam
import com.tech.bbs.ad.core.IBaseNativeViewListener
import com.tech.bbs.ad.core.bean.AdNativeBean

class RewardInterstitialNativeView : AbstractRewardNativeView() {


    override fun getLayoutRes(): Int {
        return R.layout.adbase_native_interstitial_render_view_ll
    }


    /**
     * Called from the parent's showNative. counter.index becomes the container width and
     * counter.count its height. A null result keeps the size set in the layout.
     */
    override fun bindAdAsset(adNativeBean: AdNativeBean) {
        log("adapterAdAssetRatio")
        val adAssetContainer = rootView?.findViewById<ViewGroup>(R.id.rl_ad_container)
        if (adAssetContainer == null) {
            log("adapterAdAssetRatio adAssetContainer is null")
            return
        }
        val layoutParams = adAssetContainer.layoutParams
        val counter = RewardNativeManager.calculateLargeLandSize(adNativeBean) ?: return
        val assetWidth = counter.index
        val assetHeight = counter.count
        log("adapterAdAssetRatio assetWidth = $assetWidth, assetHeight = $assetHeight")
        layoutParams.width = assetWidth
        layoutParams.height = assetHeight
        adAssetContainer.layoutParams = layoutParams
    }


    override fun initExtras() {
    }

    /**
     * If either view is missing, neither changes. On low-end devices both keep their layout
     * visibility.
     */
    override fun initPageBackground() {
        val ivPageBg = rootView?.findViewById<ImageView>(R.id.iv_page_bg)
        val llPageBgSimple = rootView?.findViewById<LinearLayout>(R.id.ll_page_bg_simple)
        if (ivPageBg == null || llPageBgSimple == null) {
            log("initPageBg ivPageBg is null")
            return
        }
        if (!UIUtil2.isLowEndDevice()) {
            ivPageBg.visibility = View.VISIBLE
            llPageBgSimple.visibility = View.GONE
        }
    }

    /**
     * The parent's setup runs first, including the countdown, action button and backgrounds, and
     * then the static image and icon are filled.
     */
    override fun showNative(
        adParamNative: AdParam.Native?,
        adNativeBean: AdNativeBean,
        container: ViewGroup?,
        viewListener: IBaseNativeViewListener?
    ) {
        super.showNative(adParamNative, adNativeBean, container, viewListener)
        val adContentBean = adNativeBean.content
        val ivAdView = rootView?.findViewById<ImageView>(R.id.iv_ad)
        val ivAdIcon = rootView?.findViewById<ImageView>(R.id.iv_ad_icon)
        try {
            log("showNative adNativeContentBean = $adContentBean")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Video ads leave iv_ad at its layout visibility. Other ads show it and pass imgList to
        // the helper.
        if (ivAdView != null && !adContentBean.isHasVideo) {
            ivAdView.visibility = View.VISIBLE
            AdImageHelper.displayFirstImageDefault(ivAdView,
                adContentBean.imgList,
                viewListener)
        }
        if (ivAdIcon != null) {
            // A null or empty icon hides the icon view. Otherwise the icon is wrapped in a
            // one-item list for the same helper and the view is shown.
            if (TextUtils.isEmpty(adContentBean.icon)) {
                ivAdIcon.visibility = View.GONE
            } else {
                AdImageHelper.displayFirstImageDefault(ivAdIcon,
                    listOf(adContentBean.icon),
                    viewListener)
                ivAdIcon.visibility = View.VISIBLE
            }
        }
    }

}
