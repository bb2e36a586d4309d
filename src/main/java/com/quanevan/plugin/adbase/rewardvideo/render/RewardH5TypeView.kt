/*
 * Shows a reward ad whose body is a web page, on top of the RewardBaseView countdown. getLayout
 * inflates the base binding and then adds a CommonWebView to alContain. showNative parses the ad's
 * OwnBean config into an AdOwnOpenWeb, loads its link and sets up the title bar from it.
 * destroyNative lets the base cancel the countdown and then tears down the web view.
 */
package com.quanevan.plugin.adbase.rewardvideo.render

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.quanevan.app.App
import com.quanevan.base.webview.CommonWebView
import com.quanevan.widgets.BBErrorLayout
import com.quanevan.widgets.loading.BBLoadingLayout
import com.google.gson.reflect.TypeToken
import com.tech.bbs.ad.core.AdParam
import com.tech.bbs.ad.core.IBaseNativeViewListener
import com.tech.bbs.ad.core.bean.AdNativeBean
import com.tech.bbs.ad.core.internal.util.JsonUtil
import com.tech.bbs.ad.self.internal.bean.AdOwnOpenWeb
import com.tech.bbs.ad.self.internal.bean.OwnBean
import com.tech.bbs.ad.strategy.api.IBaseAd

/**
 * 描述:H5类型的视图
 */
class RewardH5TypeView(ad: IBaseAd?) : RewardBaseView(ad) {

    /**
     * This class keeps its own reference to the ad, separate from the private field in
     * RewardBaseView.
     */
    private var ad: IBaseAd? = ad
    var webView: CommonWebView? = null


    override fun destroyNative() {
        super.destroyNative()
        log("destroyNative")
        webView?.removeAllViews()
        webView?.destroyWebView()
        // The field is cleared so that later back clicks and loads do nothing.
        webView = null
    }

    override fun getLayout(): ViewGroup {
        // The base call inflates mBinding, and createWebView uses it, so this order is required.
        super.getLayout()
        /**
         * Webview
         */
        createWebView()
        return mBinding.root
    }

    private fun createWebView() {
        // The loading and error views fill the container, and onClose only logs.
        webView = object : CommonWebView(App.getInstance()) {

            override fun isThirdPartyCookieEnabled(): Boolean {
                return true
            }

            override fun getLoadingView(): View {
                val loadingLayout = BBLoadingLayout(App.getInstance())
                loadingLayout.showLoading()
                loadingLayout.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                return loadingLayout
            }

            override fun getErrorView(): View {
                val errorLayout = BBErrorLayout(App.getInstance())
                errorLayout.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                return errorLayout
            }

            override fun onClose() {
                log("commonWebView finish")
            }
        }

        // The back icon navigates back in the web page's history and does not close the ad.
        mBinding.ivBack.setOnClickListener {
            webView?.goBack()
        }
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        mBinding.alContain.addView(webView, params)
    }

    override fun getTag(): String {
        return "rewardH5TypeView_TAG"
    }

    override fun showNative(nativeParam: AdParam.Native?, ad: AdNativeBean?, adContainer: ViewGroup?, listener: IBaseNativeViewListener?) {
        // The base call has already reset the award and started the countdown, so the countdown
        // runs even if no page loads below.
        super.showNative(nativeParam, ad, adContainer, listener)
        val content = ad?.content
        val ownBeanObject = content?.ownBean
        if (null == ownBeanObject) {
            log("ownBeanObject is null can't show Insert H5")
            return
        }
        // An ownBean that is not an OwnBean is ignored without a log.
        if (ownBeanObject is OwnBean) {
            try {
                val type =
                    object : TypeToken<AdOwnOpenWeb>() {}.type
                val adOwnNative = JsonUtil.fromJson<AdOwnOpenWeb>(ownBeanObject.adConfig, type)
                log("ownBeanObject is " + ownBeanObject.adConfig)
                // The page loads whatever link the parsed config holds.
                webView?.loadUrl(adOwnNative.link)
                log("isShowTitle is " + adOwnNative.isShowTitle)
                // The title bar is shown only when the config asks for it, and tvTitle is set
                // either way.
                mBinding.rlTitleBar.visibility = if (adOwnNative.isShowTitle) {
                    log("isShowTitle")
                    View.VISIBLE
                } else {
                    log("dont ShowTitle")
                    View.GONE
                }
                mBinding.tvTitle.text = adOwnNative.title
            } catch (e: Exception) {
                // A parse or load failure is only printed, which leaves no page loaded and the
                // title bar as inflated.
                e.printStackTrace()
            }
        }
    }
}
