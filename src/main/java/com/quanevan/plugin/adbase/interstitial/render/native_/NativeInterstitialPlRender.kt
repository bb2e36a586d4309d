/*
 * Gives the base native interstitial render a layout whose asset container is sized by
 * RewardNativeManager.calculatePortraitSize, and whose close controls are pushed down on screens
 * with a notch. adaptAssetRatio and initExtraViews only change layout params. initPageBackground
 * and initNoAdResource only toggle visibility. showNative binds the cover image and icon after the
 * base call. All lookups go through rootView, and each step gives up quietly, or with a log line,
 * when its view is absent.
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

class NativeInterstitialPlRender(interstitial: BInterstitial?) : BaseInterstitialNativeRender(interstitial) {

    override fun getLayoutRes(): Int = R.layout.adbase_native_interstitial_render_view_pl

    /**
     * Only the asset container is resized here, and the background container keeps its layout
     * size. sizeBean's index becomes the width and its count the height. For example, 540 and 960
     * set the container to 540x960.
     */
    override fun adaptAssetRatio(adNativeBean: AdNativeBean) {
        log("adapterAdAssetRatio")
        val adAssetContainer = rootView?.findViewById<ViewGroup>(R.id.rl_ad_container) ?: run {
            log("adapterAdAssetRatio adAssetContainer is null")
            return
        }
        val containerParams = adAssetContainer.layoutParams
        // A null size keeps the container at its layout size.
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
        adBgContainer.visibility = View.GONE
    }

    override fun initExtraViews() {
        val closeLayout = rootView?.findViewById<LinearLayout>(R.id.ll_close)
        val closePlaceholderLayout = rootView?.findViewById<LinearLayout>(R.id.ll_close_placeholder)
        // Without the close layout nothing is moved, even if the placeholder exists.
        if (closeLayout == null) {
            log("initPageBg ivPageBg is null")
            return
        }

        // getNotchUnitSize is given the application context, not the activity.
        val notchHeight =
            NotchScreenUtil.getNotchUnitSize(App.getInstance().applicationContext)
        // A notch size of zero or less leaves both layouts at their inflated positions. Otherwise
        // 20 is added, so a notch size of 30 passes 50f together with 40f through
        // setRelativeParamsWithUnit.
        if (notchHeight > 0) {
            LegacyAutoLayout.setRelativeParamsWithUnit(closeLayout, 0f, 0f, 0f, (notchHeight + 20).toFloat(), 40f, 0f, null)
            if (closePlaceholderLayout != null) {
                // The placeholder gets the same params as the close layout so that the two stay in
                // step.
                LegacyAutoLayout.setRelativeParamsWithUnit(closePlaceholderLayout, 0f, 0f, 0f, (notchHeight + 20).toFloat(), 40f, 0f, null)
            }
        }
    }


    override fun initPageBackground() {
        val ivPageBg = rootView?.findViewById<ImageView>(R.id.iv_page_bg) ?: run {
            log("initPageBg ivPageBg is null")
            return
        }
        // The background is shown only on devices that are not low-end. Otherwise its layout
        // visibility stands.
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
        // The base showNative is called before the views here are bound.
        super.showNative(adParam, adNativeBean, group, listener)
        val content = adNativeBean.content
        val adImage = rootView?.findViewById<ImageView>(R.id.iv_ad)
        val adIcon = rootView?.findViewById<ImageView>(R.id.iv_ad_icon)

        // The try covers only the string conversion of content for the log, so a failing toString
        // cannot stop the binding below.
        try {
            log("showNative adNativeContentBean = $content")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The still image is used only when the content has no video.
        if (adImage != null && !content.isHasVideo) {
            adImage.visibility = View.VISIBLE
            AdImageHelper.displayFirstImageDefault(adImage,content.imgList,listener)
        }

        if (adIcon != null) {
            if (!TextUtils.isEmpty(content.icon)) {
                // The icon URL is wrapped in a one-element list because displayFirstImageDefault
                // expects a list.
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
