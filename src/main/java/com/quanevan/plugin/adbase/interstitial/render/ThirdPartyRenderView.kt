/*
 * Binds a third-party native ad to the interstitial render layout for ad type 21. The getters give
 * the base class the views it needs, each found by id in rootView: the close button,
 * call-to-action, headline, body, icon, advertiser, image and media container. showNative lets the
 * base class render first. Then, for providers other than INMOBI whose content has no video, it
 * loads the image and the icon itself through AdImageHelper. onAdShow and closeAd share the
 * isShown flag, so closeAd finishes the activity at most once per show.
 */
package com.quanevan.plugin.adbase.interstitial.render

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.quanevan.plugin.adbase.R
import com.quanevan.plugin.adbase.base.AdViewBase
import com.quanevan.plugin.adbase.interstitial.InterstitialAdManager
import com.quanevan.plugin.adbase.utils.AdImageHelper
import com.tech.bbs.ad.core.AdParam
import com.tech.bbs.ad.core.AdProviderType
import com.tech.bbs.ad.core.IBaseNativeViewListener
import com.tech.bbs.ad.core.bean.AdNativeBean

class ThirdPartyRenderView : AdViewBase() {

    // 广告类型名称
    override fun getTypeName(): String = "第三方广告"

    // 渲染广告的布局
    override fun getLayoutRes(): Int = R.layout.adbase_native_interstitial_render_view

    // 广告位 ID
    override fun getAdType(): Int = 21

    // 广告位名称
    override fun getPosition(): String = InterstitialAdManager.getPlacementName()

    // 关闭按钮列表
    override fun getCloseViewList(): List<View> =
        mutableListOf(rootView?.findViewById<View>(R.id.iv_close)!!)

    /**
     * 点击区域
     */
    override fun getCreativeView(): View? {
        return rootView.findViewById(R.id.ad_call_to_action)
    }

    // 广告标题
    override fun getTitleView(): TextView? {
        return rootView?.findViewById(R.id.ad_headline)
    }

    // 广告描述
    override fun getDescView(): TextView? {
        return rootView?.findViewById(R.id.ad_body)
    }

    // 广告图标
    override fun getIconView(): ImageView? {
        return rootView?.findViewById(R.id.ad_app_icon)
    }

    // 广告来源
    override fun getSourceView(): TextView? {
        return rootView?.findViewById(R.id.ad_advertiser)
    }

    // 广告LOGO
    override fun getLogoView(): ImageView? {
        // The layout has no logo view here.
        return null
    }

    // 图片
    override fun getImageViewList(): List<ImageView> {
        val imageList = ArrayList<ImageView>()
        // Always a one-element list. The !! throws if iv_ad is missing.
        imageList.add(rootView.findViewById<ImageView>(R.id.iv_ad)!!)
        return imageList
    }

    /**
     * 视频广告容器
     */
    override fun getVideoLayout(): ViewGroup? {
        return rootView?.findViewById(R.id.ad_media)
    }

    // 视图创建完成后调用
    override fun onRootViewCreate(group: ViewGroup?) {
        super.onRootViewCreate(group)
    }

    override fun onActivityCreate(activity: Activity?) {

    }

    // 适配 UI
    override fun adaptUi(rootView: ViewGroup) {
        log("adapterUI")
    }

    override fun detachFromRoot(rootView: ViewGroup) {

    }


    override fun onAdShow(activity: Activity?) {
        // Read by closeAd, which acts only while this is true.
        isShown = true
    }

    /**
     * 关闭
     */
    override fun closeAd(activity: Activity?) {
        // A closeAd before onAdShow, or a second closeAd call, does nothing. The flag is cleared
        // before finish() so a repeated call cannot finish twice.
        if (isShown) {
            isShown = false
            activity?.finish()
        }
    }

    /**
     * 渲染
     */
    override fun showNative(
        nativeParam: AdParam.Native?,
        adNativeBean: AdNativeBean,
        group: ViewGroup?,
        listener: IBaseNativeViewListener?
    ) {
        super.showNative(nativeParam, adNativeBean, group, listener)

        val adNativeContentBean = adNativeBean.getContent()

        // 非 INMOBI 且无视频时自行加载图片和图标
        if (adNativeBean.getAdProviderType() != AdProviderType.INMOBI && adNativeContentBean != null && !adNativeContentBean.isHasVideo()) {
            val imageView = rootView?.findViewById<ImageView>(R.id.iv_ad)
            val iconImageView = rootView?.findViewById<ImageView>(R.id.ad_app_icon)
            try {
                // The try guards only the log call, including building the string from the bean's
                // toString.
                log("showNative adNativeContentBean = $adNativeContentBean")
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            if (imageView != null) {
                imageView.visibility = View.VISIBLE
                // The image is made visible before loading, and the listener is passed on to the
                // helper.
                AdImageHelper
                    .displayFirstImageDefault(imageView, adNativeContentBean.getImgList(), listener)
            }
            if (iconImageView != null) {
                AdImageHelper
                    .displayFirstImageDefault(iconImageView, listOf(adNativeContentBean.getIcon()), listener)
            }
        }

    }

}
