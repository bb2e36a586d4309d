/*
 * Shows an own-ad banner whose content is a remote web page. setViews creates a CommonWebView and
 * adds it to fill the al_contain container of the inflated layout. It then parses the ad's config
 * JSON into AdOwnOpenWeb and loads that object's link. The bgIv image stays visible until the page
 * reports it has finished loading, and then it is hidden. adTipView comes from the same root view
 * and is sized by layoutAdTip. getLogoView returns adTipView, so it returns null until setViews
 * has run.
 */
package com.jalnoren.plugin.adbase.banner.renderview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import com.jalnoren.app.App
import com.jalnoren.base.LogHelper
import com.jalnoren.base.webview.CommonWebView
import com.jalnoren.plugin.adbase.BaseNativeRenderView
import com.jalnoren.plugin.adbase.R
import com.google.gson.reflect.TypeToken
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean
import com.ralbetec.jalnoren.ad.core.internal.util.JsonUtil
import com.ralbetec.jalnoren.ad.own.internal.bean.AdOwnOpenWeb
import com.ralbetec.jalnoren.ad.own.internal.bean.OwnBean
import com.taldavex.magina.autolayout.util.LayoutUtil
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout

/**
 * 自有广告的H5样式
 *
 * 拥有自己的背景图
 */
class BannerH5RenderView : BaseNativeRenderView() {
    /**
     * Set only in setViews, and the logo view the base class obtains through getLogoView.
     */
    private var adTipView: ImageView? = null

    override fun getLayoutRes(): Int {
        LogHelper.log("BBAd", "Own Web Banner getLayoutRes", "banner")
        return R.layout.adbase_banner_h5
    }

    var webView: CommonWebView? = null

    var backgroundView: ImageView? = null

    override fun setViews(context: Context?, bean: AdNativeBean?, nativeAd: AdParam.Native?, listener: IBaseNativeViewListener?) {
        // The super call runs before rootView is read below, and rootView is read from the base
        // class.
        super.setViews(context, bean, nativeAd, listener)
        LogHelper.log("BBAd", "Own Web Banner setViews", "banner")
        //初始化WebView
        webView = object : CommonWebView(App.get(), null, true) {
            override fun onLoadFinished() {
                super.onLoadFinished()
                // If loading never finishes, the background image stays on screen over the web
                // view's area.
                backgroundView?.visibility = View.GONE
            }

            override fun isRemotePage(): Boolean {
                return true
            }

            // Left empty so the base class's cache setup is skipped for this view.
            override fun initCache() {

            }
        }
        val alContain: AutoRelativeLayout = rootView.findViewById(R.id.al_contain)
        backgroundView = rootView.findViewById(R.id.bgIv)
        adTipView = rootView.findViewById(R.id.adTipIv)
        alContain.addView(webView, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // bean must be non-null here, because a null bean throws at this line before layoutAdTip's
        // own null check is reached.
        val ownBean = bean!!.content.ownBean
        // When ownBean is not an OwnBean, no page is loaded and only the background image shows.
        if (ownBean is OwnBean) {
            try {
                // The TypeToken gives JsonUtil the target type AdOwnOpenWeb at runtime.
                val abType = object : TypeToken<AdOwnOpenWeb>() {
                }.type
                val data = JsonUtil.fromJson<AdOwnOpenWeb>(ownBean.adConfig, abType)
                LogHelper.log("BBAd", "Own Web Banner url is ${data.link}", "banner")
                webView?.loadPage(data.link)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        layoutAdTip(bean)
    }


    private fun layoutAdTip(bean: AdNativeBean?) {
        if (null == bean) return
        LayoutUtil.setViewLayout(
            adTipView, 108f, 39f, 0f, 0f,
            15f, 15f
        )
    }

    override fun getLogoRes(): Int {
        return R.drawable.adbase_insert_adtips
    }

    override fun getLogoView(): ImageView? {
        return adTipView
    }
}
