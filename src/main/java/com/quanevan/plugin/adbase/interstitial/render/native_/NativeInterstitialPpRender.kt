/*
 * Adapts the base native interstitial render to its own layout. The asset container is sized from
 * RewardNativeManager.calculatePortraitSize, and a single close layout is offset below a screen
 * notch. The page background appears only on devices that are not low-end, and the background
 * container is dropped when there is no ad resource. showNative calls the base first, then fills
 * the image and icon with AdImageHelper and the given listener. Each method stops early without
 * effect when the view it needs is not under rootView.
 */
package com.quanevan.plugin.adbase.interstitial.render.native_

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.quanevan.app.App
import com.quanevan.plugin.adbase.R
import com.quanevan.plugin.adbase.rewardvideo.RewardNativeManager
import com.quanevan.plugin.adbase.utils.AdImageHelper
import com.quanevan.utils.UIUtil2
import com.taldavex.magina.autolayout.util.LegacyAutoLayout
import com.tech.bbs.ad.core.AdParam
import com.tech.bbs.ad.core.IBaseNativeViewListener
import com.tech.bbs.ad.core.bean.AdNativeBean
import com.tech.bbs.ad.strategy.api.BInterstitial
import com.tech.bbs.utils.NotchScreenUtil

class NativeInterstitialPpRender(interstitial: BInterstitial?) : BaseInterstitialNativeRender(interstitial) {

    override fun getLayoutRes(): Int = R.layout.adbase_native_interstitial_render_view_pp

    /**
     * Width comes from sizeBean's index and height from its count. For example, 720 and 1280 give
     * a 720x1280 container.
     */
    override fun adaptAssetRatio(adNativeBean: AdNativeBean) {
        log("adapterAdAssetRatio")
        val adAssetContainer = rootView?.findViewById<ViewGroup>(R.id.rl_ad_container) ?: run {
            log("adapterAdAssetRatio adAssetContainer is null")
            return
        }
        val containerParams = adAssetContainer.layoutParams
        // A null size logs and leaves the container at its layout size.
        val sizeBean = RewardNativeManager.calculatePortraitSize(adNativeBean) ?: run {
            log("adapterAdAssetRatio sizeBean is null")
            return
        }
        val assetWidth = sizeBean.index
        val assetHeight = sizeBean.count
        log("adapterAdAssetRatio assetWidth = $assetWidth, assetHeight = $assetHeight")
        containerParams.width = assetWidth
        containerParams.height = assetHeight
        adAssetContainer.layoutParams = containerParams
    }

    override fun initNoAdResource() {
        val adBgContainer = rootView?.findViewById<ViewGroup>(R.id.rl_ad_bg_container) ?: run {
            log("initNoAdRes adContainer is null")
            return
        }
        // GONE removes the background container from layout instead of only hiding it.
        adBgContainer.visibility = View.GONE
    }

    override fun initExtraViews() {
        val closeLayout = rootView?.findViewById<LinearLayout>(R.id.ll_close) ?: run {
            log("initPageBg ivPageBg is null")
            return
        }

        // A notch size of zero or less leaves the close layout where it was inflated. Otherwise 20
        // is added, so a size of 44 is passed as 64f, along with 40f.
        val notchHeight =
            NotchScreenUtil.getNotchUnitSize(App.getInstance().applicationContext)
        if (notchHeight > 0) {
            LegacyAutoLayout.setRelativeParamsWithUnit(closeLayout,0f,0f,0f,(notchHeight+20).toFloat(),40f,0f,null)
        }
    }


    override fun initPageBackground() {
        val ivPageBg = rootView?.findViewById<ImageView>(R.id.iv_page_bg) ?: run {
            log("initPageBg ivPageBg is null")
            return
        }
        // On a low-end device the page background keeps its layout visibility.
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
        // The base showNative runs before this class binds its own views.
        super.showNative(adParam, adNativeBean, group, listener)
        val content = adNativeBean.content
        val adImage = rootView?.findViewById<ImageView>(R.id.iv_ad)
        val adIcon = rootView?.findViewById<ImageView>(R.id.iv_ad_icon)

        // Only the logging of content is guarded, so an exception from its string form prints a
        // stack trace and binding continues.
        try {
            log("showNative adNativeContentBean = $content")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // A video ad skips the still image.
        if (adImage != null && !content.isHasVideo) {
            adImage.visibility = View.VISIBLE
            AdImageHelper.displayFirstImageDefault(adImage,content.imgList,listener)
        }

        if (adIcon != null) {
            if (!TextUtils.isEmpty(content.icon)) {
                // The single icon URL is placed in a one-element list to fit
                // displayFirstImageDefault.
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
