/*
 * Shows a web-page ad inside a native reward-video ad view. getLayout prepares the base layout and
 * then builds a CommonWebView that fills the web container. showNative reads the ad's JSON config
 * into AdOwnOpenWeb, loads its link, and sets the title bar from it. Every use of webView is
 * null-safe, so showNative loads nothing unless getLayout has already run. destroyNative releases
 * the web view after the base teardown.
 */
package com.jalnoren.plugin.adbase.rewardvideo.render

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.jalnoren.app.App
import com.jalnoren.base.webview.CommonWebView
import com.jalnoren.widgets.BBErrorLayout
import com.jalnoren.widgets.loading.BBLoadingLayout
import com.google.gson.reflect.TypeToken
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean
import com.ralbetec.jalnoren.ad.core.internal.util.JsonUtil
import com.ralbetec.jalnoren.ad.own.internal.bean.AdOwnOpenWeb
import com.ralbetec.jalnoren.ad.own.internal.bean.OwnBean
import com.ralbetec.jalnoren.ad.strategy.api.IBaseAd

class RewardH5TypeView(ad: IBaseAd?) : BaseNativeAdView(ad) {

    private var ad: IBaseAd? = null
    /**
     * Stays null until initWebView runs from getLayout.
     */
    var webView: CommonWebView? = null

    init {
        this.ad = ad
    }

    override fun getTag(): String {
        return "rewardH5TypeView_TAG"
    }

    override fun getLayout(): ViewGroup {
        // The base layout is prepared first, then initWebView adds the web view into
        // binding().webContainer, and the binding root is returned.
        super.getLayout()
        initWebView()
        return binding().getRoot()
    }

    private fun initWebView() {
        webView = object : CommonWebView(App.get()){

            override fun supportsVideo(): Boolean {
                return true
            }

            // Only logs; the hosting view is not closed here.
            override fun finishHost() {
                logMessage("commonWebView finish")
            }

            override fun getErrorView(): View {
                // The error and loading views use the application context from App.get() and fill
                // the container through MATCH_PARENT RelativeLayout params.
                val errorLayout = BBErrorLayout(App.get())
                errorLayout.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                return errorLayout
            }

            override fun getLoadingView(): View {
                val loadingLayout = BBLoadingLayout(App.get())
                // The loading layout is put into its loading state before it is returned.
                loadingLayout.showLoading()
                loadingLayout.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                return loadingLayout
            }
        }
        // The close icon steps the web page back and does not dismiss the ad.
        binding().ivClose.setOnClickListener { v -> onCloseClicked(v) }
        binding().webContainer.addView(webView, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    private fun onCloseClicked(v: View) {
        webView?.goBack()
    }

    override fun showNative(
        param: AdParam.Native?,
        adNativeBean: AdNativeBean?,
        container: ViewGroup?,
        nativeViewCallback: IBaseNativeViewListener?
    ) {
        super.showNative(param, adNativeBean, container, nativeViewCallback)
        // A null adNativeBean, content or ownBean all reach the early return below with a log
        // message.
        var ownBeanObject: Any? = null
        adNativeBean?.let {
            ownBeanObject = adNativeBean.content?.ownBean
        }
        if (ownBeanObject == null) {
            logMessage("ownBeanObject is null can't show Insert H5")
            return
        }
        // A non-null ownBean that is not an OwnBean is ignored without a log.
        if (ownBeanObject is OwnBean) {
            val ownBean = ownBeanObject as OwnBean
            try {
                // A TypeToken carries the target type to JsonUtil for parsing adConfig.
                val typeToken = object : TypeToken<AdOwnOpenWeb>() {
                }.getType()
                // Any exception from parsing or applying the config is caught below and only
                // printed, so the page and title may be left unchanged.
                val ownWeb = JsonUtil.fromJson<AdOwnOpenWeb>(ownBean.adConfig, typeToken)
                logMessage("ownBeanObject is " + ownBean.adConfig)
                webView?.loadUrl(ownWeb.link)
                logMessage("isShowTitle is " + ownWeb.isShowTitle)
                // isShowTitle 0 hides the title bar and any other value, such as 1, shows it. The
                // title text is set in both cases.
                binding().titleView.visibility = if (ownWeb.isShowTitle == 0) {
                    logMessage("dont ShowTitle")
                    View.GONE
                } else {
                    logMessage("isShowTitle")
                    View.VISIBLE
                }
                binding().titleTv.text = ownWeb.title
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun destroyNative() {
        super.destroyNative()
        logMessage("destroyNative")
        // Called after the base teardown; does nothing if getLayout never created the web view.
        webView?.destroyWebView()
    }
}
