/*
 * Renders a native interstitial ad in the layout named by getLayoutRes, as a subclass of
 * AbstractRewardNativeView. initExtras moves the close-button container when a notch is reported.
 * initPageBackground shows the page background except on low-end devices. bindAdAsset sizes the ad
 * container from calculatePortraitSize, and showNative, after the base class call, fills the main
 * image and the icon. Every lookup goes through rootView and silently skips its step when the view
 * is absent, apart from a log line.
 */
package com.quanevan.plugin.adbase.rewardvideo.render.native_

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
import com.tech.bbs.utils.NotchScreenUtil

class NativeInterstitialPlRender : AbstractRewardNativeView() {

    override fun getLayoutRes(): Int {
        return R.layout.adbase_native_interstitial_render_view_pl
    }

    /**
     * The close-button container is re-laid out only when NotchScreenUtil reports a positive notch
     * size, using that size plus 20 units as one of its offsets. For example, a notch size of 60
     * gives 80. With no notch, or a missing container, the layout's own placement stays.
     */
    override fun initExtras() {
        rootView?.findViewById<LinearLayout>(R.id.ll_close).let {
            if(it==null){
                log("initPageBg ivPageBg is null")
            }else{
                val  adapterPaddingHeight = NotchScreenUtil.getNotchUnitSize(App.getInstance().applicationContext)
                if (adapterPaddingHeight > 0) {
                    LegacyAutoLayout.setRelativeParamsWithUnit(it,
                        0f, 0f, 0f, (adapterPaddingHeight + 20).toFloat(), 40f, 0f, null
                    )
                }
            }
        }
    }

    /**
     * Visibility is only ever raised to VISIBLE here; a low-end device leaves the background as
     * the layout declares it.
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
     * The container takes the size bean's index as its width and count as its height. Unlike the
     * Lp layout, there is no background container to narrow. A missing container or a null size
     * from calculatePortraitSize leaves the inflated size in place.
     */
    override fun bindAdAsset(adNativeBean: AdNativeBean) {
        log("adapterAdAssetRatio")
        val adAssetContainer = rootView?.findViewById<ViewGroup>(R.id.rl_ad_container)
        if (adAssetContainer == null) {
            log("adapterAdAssetRatio adAssetContainer is null")
            return
        }
        val adAssetLayoutParams = adAssetContainer.layoutParams
        val sizeBean =
            RewardNativeManager.calculatePortraitSize(adNativeBean)
        if (sizeBean == null) {
            log("adapterAdAssetRatio sizeBean is null")
            return
        }
        val assetWidth = sizeBean.index
        val assetHeight = sizeBean.count
        log("adapterAdAssetRatio assetWidth = $assetWidth, assetHeight = $assetHeight")
        adAssetLayoutParams.width = assetWidth
        adAssetLayoutParams.height = assetHeight
        // Setting layoutParams again is needed for the view to pick up the changed width and
        // height.
        adAssetContainer.layoutParams = adAssetLayoutParams
    }

    override fun showNative(
        adParamNative: AdParam.Native?,
        adNativeBean: AdNativeBean,
        contentLayout: ViewGroup?,
        adNativeViewListener: IBaseNativeViewListener?
    ) {
        super.showNative(adParamNative, adNativeBean, contentLayout, adNativeViewListener)
        val adNativeContentBean = adNativeBean.content
        val ivAd = rootView?.findViewById<ImageView>(R.id.iv_ad)
        val ivAdIcon = rootView?.findViewById<ImageView>(R.id.iv_ad_icon)
        // Logging the bean may invoke its toString; the catch keeps a failure there from skipping
        // the image binding.
        try {
            log("showNative adNativeContentBean = $adNativeContentBean")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Only ads without video get the main image; for a video ad ivAd is left as the layout has
        // it.
        if (ivAd != null &&!adNativeContentBean.isHasVideo ) {
            ivAd.visibility = View.VISIBLE
            AdImageHelper.displayFirstImageDefault(ivAd, adNativeContentBean.imgList,adNativeViewListener
            )
        }
        if (ivAdIcon != null) {
            // A null or empty icon hides the icon view. Otherwise the icon is passed as a one-item
            // list, since the helper displays the first list entry, and the view is then shown.
            if (TextUtils.isEmpty(adNativeContentBean.icon)) {
                ivAdIcon.visibility = View.GONE
            } else {
                AdImageHelper.displayFirstImageDefault(ivAdIcon, listOf(adNativeContentBean.icon),adNativeViewListener
                )
                ivAdIcon.visibility = View.VISIBLE
            }
        }
    }
}
