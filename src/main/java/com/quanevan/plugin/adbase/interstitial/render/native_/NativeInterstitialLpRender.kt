/*
 * Fills the base native interstitial render with its own layout and view adjustments, each view
 * found by id under rootView. adaptAssetRatio sizes the asset container from
 * RewardNativeManager.calculateLandSize and gives the background container the same width.
 * showNative runs the base call first, then loads the cover image and the icon through
 * AdImageHelper with the caller's listener. Whenever a view or the computed size is missing, the
 * step logs or returns and leaves the inflated layout as it is.
 */
package com.quanevan.plugin.adbase.interstitial.render.native_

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
import com.tech.bbs.ad.strategy.api.BInterstitial

class NativeInterstitialLpRender(interstitial: BInterstitial?) : BaseInterstitialNativeRender(interstitial) {

    override fun getLayoutRes(): Int = R.layout.adbase_native_interstitial_render_view_lp

    /**
     * Both views must be found before any size is applied, so the two are never left
     * half-adjusted. sizeBean's index is used as the width and its count as the height. For
     * example, index 600 and count 338 make the container 600x338, while the background gets only
     * the width 600 and keeps its layout height.
     */
    override fun adaptAssetRatio(adNativeBean: AdNativeBean) {
        log("adapterAdAssetRatio")
        val adAssetContainer = rootView?.findViewById<ViewGroup>(R.id.rl_ad_container)
        val bgView = rootView?.findViewById<View>(R.id.rl_ad_bg_container)
        if (adAssetContainer == null || bgView == null) {
            log("adapterAdAssetRatio adAssetContainer is null")
            return
        }

        val containerParams = adAssetContainer.layoutParams
        val bgViewParams = bgView.layoutParams

        // A null size returns without logging and leaves both views at their layout sizes.
        val sizeBean = RewardNativeManager.calculateLandSize(adNativeBean) ?: return
        val assetWidth = sizeBean.index
        val assetHeight = sizeBean.count

        LegacyAutoLayout.scaleToPx(608f)

        containerParams.width = assetWidth
        containerParams.height = assetHeight
        adAssetContainer.layoutParams = containerParams
        bgViewParams.width = assetWidth
        bgView.layoutParams = bgViewParams

    }

    override fun initNoAdResource() {
        val adBgContainer = rootView?.findViewById<ViewGroup>(R.id.rl_ad_bg_container) ?: run {
            log("initNoAdRes adContainer is null")
            return
        }
        // With no ad resource, the background container is removed from layout entirely rather
        // than only hidden.
        adBgContainer.visibility = View.GONE
    }

    override fun initExtraViews() {

    }


    override fun initPageBackground() {
        val ivPageBg = rootView?.findViewById<ImageView>(R.id.iv_page_bg) ?: run {
            log("initPageBg ivPageBg is null")
            return
        }
        // On a low-end device the page background keeps whatever visibility the layout gives it.
        if (!UIUtil2.isLowEndDevice()) {
            ivPageBg.visibility = View.VISIBLE
        }
    }

    override fun showNative(
        adParam: AdParam.Native?,
        adNativeBean: AdNativeBean,
        group: ViewGroup?,
        listener: IBaseNativeViewListener?
    ) {
        // The base handling runs before the image and icon are bound here.
        super.showNative(adParam, adNativeBean, group, listener)
        val content = adNativeBean.content
        val adImage = rootView?.findViewById<ImageView>(R.id.iv_ad)
        val adIcon = rootView?.findViewById<ImageView>(R.id.iv_ad_icon)

        // Only building the string from content is guarded, so an exception from its toString
        // prints a stack trace instead of stopping the show.
        try {
            log("showNative adNativeContentBean = $content")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // A video ad gets no still image, and the image view keeps its layout visibility.
        if (adImage != null && !content.isHasVideo) {
            adImage.visibility = View.VISIBLE
            AdImageHelper.displayFirstImageDefault(adImage,content.imgList,listener)
        }

        if (adIcon != null) {
            if (!TextUtils.isEmpty(content.icon)) {
                // displayFirstImageDefault takes a list, so the single icon URL is wrapped in a
                // one-element list.
                val iconList: MutableList<String> = ArrayList()
                iconList.add(content.icon)
                AdImageHelper.displayFirstImageDefault(adIcon,iconList,listener)
                adIcon.visibility = View.VISIBLE
            } else {
                adIcon.visibility = View.GONE
            }
        }
    }

}
