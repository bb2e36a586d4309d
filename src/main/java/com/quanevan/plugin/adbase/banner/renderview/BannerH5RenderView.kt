/*
 * Renders an own-provider H5 banner by loading a web page into a CommonWebView added inside
 * al_contain. setViews builds the web view, looks up the background and logo views, then parses
 * the OwnBean's adConfig JSON into AdOwnOpenWeb via OpenWebTypeToken and loads its link. The
 * background image is hidden once the web view's onResume runs. A parse or load exception is
 * printed and leaves the page unloaded with the background in place.
 */
package com.quanevan.plugin.adbase.banner.renderview

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.quanevan.app.App
import com.quanevan.base.BBLogger
import com.quanevan.base.webview.CommonWebView
import com.quanevan.plugin.adbase.R
import com.google.gson.reflect.TypeToken
import com.taldavex.magina.autolayout.util.LegacyAutoLayout
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout
import com.tech.bbs.ad.core.AdParam
import com.tech.bbs.ad.core.IBaseNativeViewListener
import com.tech.bbs.ad.core.bean.AdNativeBean
import com.tech.bbs.ad.core.internal.util.JsonUtil
import com.tech.bbs.ad.self.internal.bean.AdOwnOpenWeb
import com.tech.bbs.ad.self.internal.bean.OwnBean

internal class BannerH5RenderView : BaseBannerRenderView() {

    /**
     * Replaced by a new instance on each setViews call.
     */
    var webView: CommonWebView? = null
    var backgroundView: ImageView? = null
    private var logoView: ImageView? = null

    override fun getLogoView(): ImageView? {
        return logoView
    }


    private fun layoutLogo(adNativeBean: AdNativeBean?) {
        if (adNativeBean == null) {
            return
        }
        LegacyAutoLayout.setRelativeParamsWithUnit(
            logoView,
            108f,
            39f,
            0f,
            0f,
            15f,
            15f
        )
    }

    override fun getLayoutRes(): Int {
        BBLogger.logTagged(
            "BBAd",
            "Own Web Banner getLayoutRes",
            "banner"
        )
        return R.layout.adbase_banner_h5
    }


    /**
     * Subclassing TypeToken keeps the generic type at runtime so JsonUtil can build an
     * AdOwnOpenWeb from the JSON string.
     */
    class OpenWebTypeToken : TypeToken<AdOwnOpenWeb?>()

    override fun getLogoRes(): Int {
        return R.drawable.adbase_insert_adtips
    }

    override fun setViews(
        context: Context?,
        adNativeBean: AdNativeBean?,
        adParam: AdParam.Native?,
        listener: IBaseNativeViewListener?
    ) {
        super.setViews(context, adNativeBean, adParam, listener)
        BBLogger.logTagged(
            "BBAd",
            "Own Web Banner setViews", "banner"
        )
        @Suppress("LeakingThis")
        webView = object : CommonWebView(App.getInstance(), null, true) {
            override fun isThirdPartyCookieEnabled(): Boolean {
                return true
            }

            override fun onResume() {
                super.onResume()
                backgroundView?.visibility = View.GONE
            }

            override fun onClose() {}
        }
        val contain: AutoRelativeLayout = rootView.findViewById(R.id.al_contain)
        backgroundView = rootView.findViewById(R.id.bgIv)
        logoView = rootView.findViewById(R.id.adTipIv)
        // MATCH_PARENT for both sides, so the web view fills al_contain.
        contain.addView(webView, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
        // The bean must be non-null here or this throws; if ownBean is not an OwnBean, no page is
        // loaded.
        val result = adNativeBean!!.content.ownBean
        if (result is OwnBean) {
            // Covers both parsing and loadUrl, so a bad adConfig only prints the error and
            // layoutLogo still runs.
            try {
                val adOwnOpenWeb = JsonUtil.fromJson<AdOwnOpenWeb>(
                    result.adConfig,
                    OpenWebTypeToken().type
                )
                BBLogger.logTagged(
                    "BBAd",
                    "Own Web Banner url is " + adOwnOpenWeb.link,
                    "banner"
                )
                webView?.loadUrl(adOwnOpenWeb.link)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
        layoutLogo(adNativeBean)
    }
}
