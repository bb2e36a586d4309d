/*
 * Concrete interstitial renderer for the linear layout. It sizes the asset container from
 * RewardNativeManager's landscape size and hides the background container for ads without
 * material. On devices that are not low-end it swaps the simple page background for the image one.
 * Its showNative runs the base flow, then loads the first image into iv_ad for non-video ads and
 * shows the icon when one is given.
 */
package com.quanevan.plugin.adbase.interstitial.render.native_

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
import com.tech.bbs.ad.strategy.api.BInterstitial

/**
 * 常规原生插屏
 */
class LinearInterstitialNativeRender(
        interstitial: BInterstitial?
) : BaseInterstitialNativeRender(interstitial) {

    override fun getLayoutRes(): Int = R.layout.adbase_native_interstitial_render_view_ll

    /**
     * Hides the whole background container, which removes both the black video backdrop and the
     * blurred image.
     */
    override fun initNoAdResource() {

        rootView?.findViewById<ViewGroup>(R.id.rl_ad_bg_container)?.let {

            it.visibility = View.GONE

        } ?: kotlin.run {

            log("initNoAdRes adContainer is null")
        }
    }

    override fun initExtraViews() {

    }

    override fun initPageBackground() {

        // Both page-background views must exist; if either is missing, nothing changes.
        val ivPageBg = rootView?.findViewById<ImageView>(R.id.iv_page_bg)

        val llPageBgSimple = rootView?.findViewById<LinearLayout>(R.id.ll_page_bg_simple)

        if (ivPageBg == null || llPageBgSimple == null) {

            log("initPageBg ivPageBg is null")

            return
        }

        // On low-end devices the simple background keeps the visibility it has in the layout.
        if (!UIUtil2.isLowEndDevice()) {

            ivPageBg.visibility = View.VISIBLE

            llPageBgSimple.visibility = View.GONE
        }
    }

    /**
     * Resizes the asset container to the size calculated for this ad; a null result leaves its
     * layout params unchanged.
     */
    override fun adaptAssetRatio(adNativeBean: AdNativeBean) {

        log("adapterAdAssetRatio")

        val adAssetContainer = rootView?.findViewById<ViewGroup>(R.id.rl_ad_container)

        if (adAssetContainer == null ) {

            log("adapterAdAssetRatio adAssetContainer is null")

            return
        }

        val layoutParams = adAssetContainer.layoutParams

        //原生展示的宽高，这里可以是play view，或者是image view
        var assetSize = RewardNativeManager.calculateLargeLandSize(adNativeBean) ?: return

        //父容器宽
        var assetWidth = assetSize.index

        //父容器高
        var assetHeight = assetSize.count

        log("adapterAdAssetRatio assetWidth = $assetWidth, assetHeight = $assetHeight")

        layoutParams.width = assetWidth

        layoutParams.height = assetHeight

        // Setting the layout params again makes the container lay out with the new size.
        adAssetContainer.layoutParams = layoutParams
    }

    override fun showNative(
            adParam: AdParam.Native?,
            adNative: AdNativeBean,
            viewGroup: ViewGroup?,
            listener: IBaseNativeViewListener?
    ) {
        // The base flow runs first, so the countdown, backgrounds and no-material handling are
        // already applied before the images load.
        super.showNative(adParam, adNative, viewGroup, listener)

        val content = adNative.content

        val ivAd = rootView?.findViewById<ImageView>(R.id.iv_ad)

        val ivIcon = rootView?.findViewById<ImageView>(R.id.iv_ad_icon)

        // Only the logging of the content is wrapped, so a failure in its string form cannot stop
        // the display.
        try {
            log("showNative adNativeContentBean = $content")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //imageView 展示（图片）
        ivAd?.apply {

            //视频不展示
            if (content.isHasVideo) return@apply

            // Non-video ads show iv_ad and load the first image from imgList into it.
            visibility = View.VISIBLE

            //加载默认图片
            AdImageHelper.displayFirstImageDefault(this, content.imgList, listener)
        }

        //图标
        ivIcon?.apply {

            // An empty or null icon hides the icon view; otherwise the icon is loaded as a
            // one-item list and the view is shown.
            if (TextUtils.isEmpty(content.icon))
                visibility = View.GONE

            else {
                AdImageHelper.displayFirstImageDefault(this, listOf(content.icon), listener)
                visibility = View.VISIBLE
            }
        }
    }
}
