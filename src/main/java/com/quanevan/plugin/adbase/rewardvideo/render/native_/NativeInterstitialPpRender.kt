/*
 * Renders a native interstitial ad in the layout named by getLayoutRes, as a subclass of
 * AbstractRewardNativeView. initExtras shifts the close-button container by the reported notch
 * size. The page background appears only on devices not flagged as low-end. bindAdAsset sizes the
 * ad container from calculatePortraitNotchSize, and showNative, after delegating to the base
 * class, binds the main image and the icon. Each step looks its views up through rootView and logs
 * and returns, or skips, when one is missing.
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

class NativeInterstitialPpRender : AbstractRewardNativeView() {

    override fun getLayoutRes(): Int {
        return R.layout.adbase_native_interstitial_render_view_pp
    }



    /**
     * When NotchScreenUtil gives a positive notch size, the close-button container is placed again
     * with that size plus 20 units as one offset. A notch size of 44 gives 64, for example. A zero
     * or negative size, or a missing container, keeps the layout's placement.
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
     * The background is never hidden here; on a low-end device it simply keeps the layout's
     * visibility.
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
     * The size bean supplies the width through index and the height through count, and there is no
     * background container to adjust. The method returns without change when the container is
     * missing or calculatePortraitNotchSize yields null.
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
            RewardNativeManager.calculatePortraitNotchSize(adNativeBean)
        if (sizeBean == null) {
            log("adapterAdAssetRatio sizeBean is null")
            return
        }
        val assetWidth = sizeBean.index
        val assetHeight = sizeBean.count
        log("adapterAdAssetRatio assetWidth = $assetWidth, assetHeight = $assetHeight")
        adAssetLayoutParams.width = assetWidth
        adAssetLayoutParams.height = assetHeight
        // Assigning the params back is what triggers the view to apply the new dimensions.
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
        // The bean's toString runs while the log string is built; catching keeps an exception
        // there from aborting the image binding below.
        try {
            log("showNative adNativeContentBean = $adNativeContentBean")
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // A video ad gets no main image, and ivAd keeps its layout visibility; a non-video ad has
        // the first image of imgList shown.
        if (ivAd != null &&!adNativeContentBean.isHasVideo ) {
            ivAd.visibility = View.VISIBLE
            AdImageHelper.displayFirstImageDefault(ivAd, adNativeContentBean.imgList,adNativeViewListener
            )
        }
        if (ivAdIcon != null) {
            // TextUtils.isEmpty covers both null and empty, so such ads hide the icon view. A
            // present icon is wrapped in a one-item list for the helper, which shows the first
            // entry, and then made visible.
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
