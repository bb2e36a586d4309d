/*
 * Shows an agreement or policy page inside a WebView, with a title bar, a progress layer and a
 * tap-to-retry fail view. openAgreement serialises an AgreementInfo to JSON and starts this screen
 * or the portrait variant, and onCreate reads it back before wiring views and scheduling the first
 * load. loadContent chooses between inline local HTML, a plain URL load, and a remote fetch that
 * caches the HTML and falls back to that cached or local copy when offline or on error. The
 * loadFailed flag and the three visibility helpers are shared by the WebView callbacks, so only
 * one of page, progress or fail view shows at a time.
 */
package com.ralbetec.jalnoren.agreement.core.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.gson.Gson
import com.ralbetec.jalnoren.agreement.core.R
import com.ralbetec.jalnoren.agreement.core.bean.AgreementInfo
import com.ralbetec.jalnoren.agreement.core.common.AgreementManager2
import com.ralbetec.jalnoren.agreement.core.common.AgreementResources
import com.ralbetec.jalnoren.base.AppContextHolder
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.baseservice.template.BaseActivity
import com.ralbetec.jalnoren.utils.NetUtil
import com.ralbetec.jalnoren.utils.NotchScreenUtil
import com.taldavex.magina.autolayout.util.AutoLayoutUtil
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import java.util.concurrent.TimeUnit

class AgreementTitleActivity : BaseActivity() {
    companion object {
        /**
         * Passes the bean as JSON in the "data" extra, which onCreate requires; layoutType 1 picks
         * the portrait activity, and a requestCode of 0 means no result is expected.
         */
        fun openAgreement(activity: Activity, infoBean: AgreementInfo) {
            val json = Gson().toJson(infoBean)
            val intent: Intent = if (infoBean.layoutType == 1) {
                Intent(activity, AgreementTitlePortraitActivity::class.java)
            } else {
                Intent(activity, AgreementTitleActivity::class.java)
            }
            intent.putExtra("data", json)
            if (infoBean.requestCode != 0) {
                activity.startActivityForResult(intent, infoBean.requestCode)
            } else {
                activity.startActivity(intent)
            }

            // Fade transition here pairs with the same one applied in finish.
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    /**
     * Set by showFailView and cleared by showProgress and onPageStarted; onPageFinished checks it
     * so a failed navigation's finish does not replace the fail view with the page.
     */
    private var loadFailed = false
    private lateinit var infoBean: AgreementInfo
    /**
     * Holds only the most recent subscription, either the start timer or the remote fetch, and is
     * disposed in finish.
     */
    private var disposable: Disposable? = null
    private lateinit var webView: WebView
    private lateinit var titleView: TextView
    private lateinit var backView: View
    private lateinit var failView: View
    private lateinit var progressBar: RelativeLayout

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(wv: WebView, title: TextView, data: AgreementInfo) {
        //缩放支持
        wv.settings.setSupportZoom(true)
        // Zoom stays possible by gesture while the on-screen zoom buttons stay hidden.
        wv.settings.setBuiltInZoomControls(false)
        //是否应该支持使用其屏幕宽度的视口
        wv.settings.setUseWideViewPort(data.wideViewPort)
        //是否支持view概览模式,仅适用于wideViewPort启用的情况
        wv.settings.setLoadWithOverviewMode(true)
        //打开js
        wv.settings.javaScriptEnabled = true
        wv.settings.blockNetworkImage = false
        //开启 DOM storage API 功能（默认false）
        wv.settings.domStorageEnabled = true
        //禁止访问本地文件
        wv.settings.setAllowFileAccess(false)
        // 禁用file协议跨域访问
        wv.settings.setAllowFileAccessFromFileURLs(false)
        wv.settings.setAllowUniversalAccessFromFileURLs(false)
        wv.settings.textZoom = 100
        wv.settings.savePassword = false
        // Appends a suffix to the existing user agent rather than replacing it.
        wv.settings.userAgentString =
            wv.settings.userAgentString + "/Kernell1100"
        //移除系统注入的 JS 接口
        wv.removeJavascriptInterface("searchBoxJavaBridge_")
        wv.removeJavascriptInterface("accessibility")
        wv.removeJavascriptInterface("accessibilityTraversal")
        wv.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, t: String) {
                if (!TextUtils.isEmpty(t)) {
                    // The page title wins unless a title was supplied and mustUseDefinedTitle is
                    // set; for example, title "Terms" with the flag true keeps "Terms", while an
                    // empty title always takes the page's title.
                    if (TextUtils.isEmpty(data.title) || !data.mustUseDefinedTitle) {
                        title.text = t
                    }
                }
            }
        }
        wv.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                if (!loadFailed) {
                    showWebView()
                }
            }


            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Each new navigation, including the retry from the fail view, clears the flag so
                // its finish can show the page again.
                loadFailed = false
            }

            // Routes the failing request's URL to onLoadFailed, which decides between the fail
            // view and the local fallback.
            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
                onLoadFailed(request.url.toString())
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                // Returning true stops the WebView from navigating because handleCustomUrl already
                // opened the URL elsewhere.
                if (handleCustomUrl(data, request)) return true
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An empty extra ends the screen before setContentView, so no lateinit view is touched;
        // finish only reads the nullable disposable.
        val data = intent.getStringExtra("data")
        if (TextUtils.isEmpty(data)) {
            finish()
            return
        }
        infoBean = Gson().fromJson(data, AgreementInfo::class.java)
        setContentView(R.layout.agreement_activity_title)
        titleView = findViewById(R.id.tv_title)
        backView = findViewById(R.id.rl_back)
        webView = findViewById(R.id.wv)
        progressBar = findViewById(R.id.rl_pb)
        failView = findViewById(R.id.netErrorView)
        failView.setOnTouchListener(FailTouchListener())
        // Retry runs loadContent again; a false result here shows the fail view instead of closing
        // the screen as the first load does.
        failView.setOnClickListener {
            showProgress()
            if (!loadContent()) {
                showFailView()
            }
        }
        // WebView clients must be installed before any load starts, which is why the timer is
        // scheduled last.
        setupWebView(webView, titleView, infoBean)
        applyTitleAndNotch()
        startLoadDelayed()
    }


    private fun startLoadDelayed() {
        // Defers the first load by one timer tick, delivered on the main thread because
        // doLoadContent touches views.
        Observable.timer(100L, TimeUnit.MICROSECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(t: Long) {
                    doLoadContent()
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() {}
            })
    }

    private fun applyTitleAndNotch() {
        titleView.text = infoBean.title
        // A colour of 0 keeps the layout's default, both for the title text and for the notch and
        // top-area backgrounds.
        if (infoBean.titleColor != 0) {
            titleView.setTextColor(infoBean.titleColor)
        }
        val bgColor = infoBean.backgroundColor
        if (bgColor != 0) {
            findViewById<View>(R.id.v_notch)?.setBackgroundColor(bgColor)
            findViewById<ViewGroup>(R.id.rl_top_area)?.setBackgroundColor(bgColor)
        }
        val notchHeight = NotchScreenUtil.getNotchSize(AppContextHolder.getContext())
        // With no notch nothing is adjusted; layoutType 2 offsets the back button and WebView
        // margins by the notch height, while other layouts grow the notch spacer view to that
        // height instead.
        if (notchHeight != 0) {
            if (infoBean.layoutType == 2) {
                AutoLayoutUtil.scaleMargins(backView, 0f, 0f, notchHeight.toFloat(), 0f, 0f, 0f)
                AutoLayoutUtil.scaleMargins(webView, 0f, 0f, notchHeight.toFloat(), 0f, notchHeight.toFloat(), 0f)
            } else {
                AutoLayoutUtil.scaleHeight(findViewById<View>(R.id.v_notch), 0f,
                    notchHeight.toFloat())
            }
        }
        backView.setOnTouchListener(BackTouchListener())
        backView.setOnClickListener {
            onBackPressed()
        }
    }

    private fun doLoadContent() {
        showProgress()
        // On the first load, having nothing to show closes the screen.
        if (!loadContent()) {
            finish()
        }
    }

    private fun showProgress() {
        // Clearing the flag lets the next onPageFinished reveal the page.
        loadFailed = false
        progressBar.visibility = View.VISIBLE
        failView.visibility = View.GONE
        webView.visibility = View.GONE
    }

    /**
     * Returns false only when there is no URL and the local path is missing or yields empty HTML;
     * a URL always returns true, since remote errors are handled later by callbacks.
     */
    private fun loadContent(): Boolean {
        val url = infoBean.url
        if (TextUtils.isEmpty(url)) {
            if (TextUtils.isEmpty(infoBean.localPath)) {
                return false
            }
            val localHtml: String?
            localHtml = if (infoBean.localPath!!.startsWith("file:///android_asset/")) {
                val assetPath = infoBean.localPath!!.replace("file:///android_asset/", "")
                AgreementResources.readAsset(assetPath)
            } else {
                AgreementResources.readPath(infoBean.localPath!!)
            }
            if (TextUtils.isEmpty(localHtml)) {
                return false
            }
            val data = AgreementResources.buildHtml(localHtml, infoBean)
            // The null base URL means relative links in the built HTML do not resolve against the
            // file location.
            webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null)
        } else {
            // Non-remote URLs go straight to the WebView; remote ones use loadPage for fetch,
            // cache and offline fallback.
            if (!infoBean.isRemote) {
                webView.loadUrl(url!!)
            } else {
                loadPage()
            }
        }
        return true
    }

    private fun loadHtmlFromPath(path: String): Boolean {
        var success = false
        val html = when {
            path.startsWith("file:///android_asset/") -> {
                val assetPath = if (path.startsWith("file:///android_asset/web/")) {
                    path.replace("file:///android_asset/", AgreementResources.getAssetBasePath())
                } else {
                    path.replace(
                        "file:///android_asset/",
                        AgreementResources.getAssetBasePath() + "web/"
                    )
                }
                if (AgreementResources.assetExists(assetPath)) {
                    AgreementResources.readPath(assetPath)
                } else {
                    AgreementResources.readAsset(path.replace("file:///android_asset/", ""))
                }
            }
            else -> AgreementResources.readPath(path)
        }
        if (!TextUtils.isEmpty(html)) {
            val data = AgreementResources.buildHtml(html, infoBean)
            webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null)
            success = true
        }
        return success
    }

    private fun showWebView() {
        webView.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        failView.visibility = View.GONE
    }

    private fun handleCustomUrl(
        infoBean: AgreementInfo,
        request: WebResourceRequest
    ): Boolean {
        // On API 24 and above, redirects are left to the WebView so only user-initiated
        // navigations are diverted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && request.isRedirect) return false
        val url = request.url.toString()
        // With interceptRedirect set, any non-asset URL is handed to AgreementManager2.openUrl; if
        // that throws, false lets the WebView load it itself.
        if (infoBean.interceptRedirect && !url.startsWith("file:///android_asset/")) {
            try {
                AgreementManager2.openUrl(this@AgreementTitleActivity, url, -1)
            } catch (e: Throwable) {
                e.printStackTrace()
                return false
            }
            return true
        }
        return false
    }

    private fun loadPage() {
        // Offline, the cached or bundled copy is tried before the fail view is shown.
        if (NetUtil.isNetActive()) {
            loadRemoteContent()
        } else if (!loadLocalContent()) {
            showFailView()
        }
    }

    private fun loadRemoteContent() {
        val url = infoBean.url
        if (TextUtils.isEmpty(url)) {
            onLoadFailed(null)
            return
        }
        val apiService = AgreementManager2.getApi()
        // Without an API service the WebView loads the URL itself and is shown at once, so neither
        // caching nor fallback applies.
        if (apiService == null) {
            webView.loadUrl(url!!)
            showWebView()
        } else {
            apiService.getHtmlContent(url!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ResponseBody> {
                    override fun onSubscribe(d: Disposable) {
                        disposable = d
                    }

                    override fun onNext(body: ResponseBody) {
                        showWebView()
                        // This mapping must match loadHtmlFromPath so that an offline load finds
                        // the cached copy. Nothing is cached when localPath is null.
                        var cachePath = infoBean.localPath
                        if (cachePath != null) {
                            if (cachePath.startsWith("file:///android_asset/web/")) {
                                cachePath = cachePath.replace("file:///android_asset/web/", "")
                                cachePath = AgreementResources.getAssetBasePath() + "web/" + cachePath
                            } else if (cachePath.startsWith("file:///android_asset/")) {
                                cachePath = cachePath.replace("file:///android_asset/", "")
                                cachePath = AgreementResources.getAssetBasePath() + "web/" + cachePath
                            }
                        }
                        // The body is read on the main thread because observeOn moved delivery
                        // there before onNext.
                        val htmlContent = body.string()
                        if (!TextUtils.isEmpty(htmlContent)) {
                            if (cachePath != null) {
                                // Caching happens before display so that a later offline visit
                                // through loadHtmlFromPath finds this copy.
                                AgreementResources.cacheHtml(cachePath, htmlContent!!.toByteArray())
                            }
                            val html = AgreementResources.buildHtml(htmlContent, infoBean)
                            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
                        } else if (!loadLocalContent()) {
                            showFailView()
                        }
                    }

                    override fun onError(e: Throwable) {
                        LogUtil.e("[agreement]", e.message)
                        // A null URL makes onLoadFailed try the local copy first.
                        onLoadFailed(null)
                    }

                    override fun onComplete() {}
                })
        }
    }

    private fun loadLocalContent(): Boolean {
        val localPath = infoBean.localPath ?: return false
        return loadHtmlFromPath(localPath)
    }

    private fun onLoadFailed(failUrl: String?) {
        // An error for a URL other than the configured one shows the fail view directly; an error
        // for the configured URL, or a null one, first tries the local copy.
        if (failUrl != null && !TextUtils.equals(failUrl, infoBean.url)) {
            showFailView()
        } else if (loadLocalContent()) {
            // The local HTML is already loading, so the progress layer stays until its
            // onPageFinished reveals the page.
            showProgress()
        } else {
            showFailView()
        }
    }

    private fun showFailView() {
        loadFailed = true
        failView.visibility = View.VISIBLE
        webView.visibility = View.GONE
        progressBar.visibility = View.GONE
    }


    override fun finish() {
        // Disposing stops a pending timer or fetch from touching views after the screen closes.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable?.dispose()
        }
        super.finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onBackPressed() {
        // Back walks the WebView history before leaving the screen.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            finish()
        }
    }

    /** 按下时降低透明度作为点击反馈 */
    private class BackTouchListener : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> v.alpha = 0.7f
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.alpha = 1f
            }
            // Returning false leaves the event unconsumed, so the click listener set in
            // applyTitleAndNotch still runs.
            return false
        }
    }

    /** 按下时降低透明度作为点击反馈 */
    private class FailTouchListener : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> v.alpha = 0.7f
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.alpha = 1f
            }
            // Returning false keeps the retry click listener from onCreate working after the alpha
            // change.
            return false
        }
    }
}
