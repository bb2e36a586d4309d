/*
 * Shows an agreement page under a title bar, rendering its HTML in a WebView from a remote URL, a
 * cached copy in the files directory or a bundled asset. The companion start serializes an
 * AgreementBean2 to JSON in the Intent, and onCreate parses it back, binds the views and hands
 * WebViewHelper three callbacks (loaded, failed, parse a local path). onCreate then styles the
 * title bar and posts startLoading, which picks a source in loadInitialContent. Progress, loaded
 * and fail views are mutually exclusive states switched by the three show methods. The pending
 * remote fetch is kept in subscription and disposed in onDestroy.
 */
package com.tech.bbs.agreement.core.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.RelativeLayout
import android.widget.TextView

import com.quanevan.plugin.agreement.R
import com.google.gson.Gson
import com.taldavex.magina.autolayout.util.LegacyAutoLayout
import com.tech.bbs.agreement.core.bean.AgreementBean2
import com.tech.bbs.agreement.core.common.AgreementHelper2
import com.tech.bbs.agreement.core.common.FileUtil
import com.tech.bbs.agreement.core.common.HtmlUtil
import com.tech.bbs.agreement.core.common.WebViewHelper
import com.tech.bbs.base.BBHelper
import com.tech.bbs.base.proxy.LogUtil
import com.tech.bbs.baseservice.module.agreement.IAgreementResult
import com.tech.bbs.utils.BBAnimatorUtil
import com.tech.bbs.utils.HandlerUtil
import com.tech.bbs.utils.NetUtil
import com.tech.bbs.utils.NotchScreenUtil

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import okhttp3.ResponseBody

/**
 * @desc  带标题栏协议页面
 */
open class AgreementTitleActivity : BaseAgreementActivity() {
    companion object {
        /**
         * Orientation 1 opens the portrait subclass; any other value opens this class. Always
         * returns true.
         */
        fun start(activity: Activity, bean: AgreementBean2, listener: IAgreementResult?): Boolean {
            val infoStr = Gson().toJson(bean)
            val intent: Intent = if (bean.orientation == 1)
                Intent(activity, AgreementTitlePortraitActivity::class.java)
            else
                Intent(activity, AgreementTitleActivity::class.java)
            intent.putExtra("data", infoStr)
            // Only the listener's toString() text travels in the Intent, stored under "resultKey".
            if (listener != null) intent.putExtra("resultKey", listener.toString())
            activity.startActivity(intent)
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            return true
        }
    }

    /**
     * Assigned in onCreate only after the "data" extra is found non-empty.
     */
    private lateinit var mInfoBean: AgreementBean2
    private lateinit var mTvTitle: TextView
    private lateinit var mRlBack: View
    private lateinit var mWebView: WebView
    private lateinit var mRlFail: View
    private lateinit var mProgressBar: RelativeLayout
    /**
     * Set in onSubscribe; disposing it in onDestroy stops a late response from reaching this
     * activity's views.
     */
    private var subscription: Disposable? = null
    private var resultKey: String? = null

    /**
     * 失败页面
     */
    private fun showFailView() {
        mRlFail.visibility = View.VISIBLE
        mWebView.visibility = View.GONE
        mProgressBar.visibility = View.GONE
    }

    /**
     * 正常页面
     */
    private fun showLoadedView() {
        mWebView.visibility = View.VISIBLE
        mProgressBar.visibility = View.GONE
        mRlFail.visibility = View.GONE
    }

    /**
     * 等待页面
     */
    private fun showProgress() {
        mProgressBar.visibility = View.VISIBLE
        mRlFail.visibility = View.GONE
        mWebView.visibility = View.GONE
    }

    /**
     * Reached only when the bean has both a url and a path and its cache flag is set. Offline, it
     * falls back to the local copy of path; online, it fetches the remote HTML.
     */
    private fun loadContent() {
        if (!NetUtil.isNetActive()) {
            val result = tryLoadLocalUrl()
            if (!result) showFailView()
        } else {
            fetchRemoteContent()
        }
    }

    /**
     * A color value of 0 means "not set", so the layout's own colors are kept.
     */
    private fun applyStyle() {
        // 标题
        mTvTitle.text = mInfoBean.title
        if (mInfoBean.titleColor != 0)
            mTvTitle.setTextColor(mInfoBean.titleColor)
        // 标题栏背景色
        if (mInfoBean.titleBarColor != 0) {
            findViewById<View>(R.id.v_notch)?.setBackgroundColor(mInfoBean.titleBarColor)
            findViewById<ViewGroup>(R.id.rl_top_area)?.setBackgroundColor(mInfoBean.titleBarColor)
        }
        // 刘海屏
        val notchSize = NotchScreenUtil.getNotchSize(BBHelper.getApplicationContext())
        // A notch size of 0 skips all notch adjustments. For orientation 2, the back button and
        // WebView are offset by the notch size; otherwise the v_notch view is resized to it.
        if (notchSize != 0) {
            if (mInfoBean.orientation == 2) {
                LegacyAutoLayout.setRelativeParamsWithUnit(mRlBack,
                        0f, 0f, notchSize * 1.0f, 0f, 0f, 0f)
                LegacyAutoLayout.setRelativeParamsWithUnit(mWebView,
                        0f, 0f, notchSize * 1.0f, 0f, notchSize * 1.0f, 0f)
            } else {
                // Throws if the layout has no v_notch view.
                val notchView: View = findViewById<View>(R.id.v_notch)!!
                LegacyAutoLayout.setSizeWithUnit(notchView, 0f, notchSize * 1.0f)
            }
        }
        // 返回键
        mRlBack.setOnTouchListener(BackTouchListener())
        mRlBack.setOnClickListener { onBackPressed() }
    }

    private class BackTouchListener : BBAnimatorUtil.OnScaleAndSoundTouchListener()

    /**
     * A failing URL other than the bean's main url fails immediately. A null or main url first
     * tries the local copy; on success, progress stays visible until the page-finished callback
     * shows the loaded view.
     */
    private fun loadFail(url: String?) {
        if (url != null && !TextUtils.equals(url, mInfoBean.url)) {
            showFailView()
            return
        }
        // 获取缓存文件
        val result = tryLoadLocalUrl()
        if (result) {
            showProgress()
        } else {
            showFailView()
        }
    }

    /**
     * Maps asset URLs to a files-dir copy, preferring it over the bundled asset. Non-asset paths
     * are read directly as files, with a null base URL. Returns false when nothing readable is
     * found.
     */
    private fun loadLocalData(url: String): Boolean {
        var html: String? = null
        var baseUrl: String? = null
        if (url.startsWith("file:///android_asset/")) {
            baseUrl = url
            val authorFilePath = if (url.startsWith("file:///android_asset/web/")) {
                url.replace("file:///android_asset/", FileUtil.getFilesDirPath())
            } else {
                url.replace("file:///android_asset/", FileUtil.getFilesDirPath() + "web/")
            }
            html = if (FileUtil.fileExists(authorFilePath)) {
                FileUtil.readFile(authorFilePath)
            } else {
                FileUtil.readAsset(url.replace("file:///android_asset/", ""))
            }
        } else {
            html = FileUtil.readFile(url)
        }
        if (!TextUtils.isEmpty(html)) {
            val fillHtml = HtmlUtil.fillTemplate(html, mInfoBean)
            // For assets, the base URL is the asset URL so relative links resolve beside the page.
            mWebView.loadDataWithBaseURL(baseUrl, fillHtml, "text/html", "utf-8", null)
            return true
        }
        return false
    }

    /**
     * 是否成功触发加载
     */
    private fun loadInitialContent(): Boolean {
        val url = mInfoBean.url
        val path = mInfoBean.path
        if (!url.isNullOrEmpty()) {
            // Without caching, the url goes straight to the WebView and the path is ignored.
            if (mInfoBean.cache && !path.isNullOrEmpty()) {
                loadContent()
            } else {
                mWebView.loadUrl(url)
            }
        } else if (!path.isNullOrEmpty()) {
            val htmlStr = if (path.startsWith("file:///android_asset/")) {
                FileUtil.readAsset(path.replace("file:///android_asset/", ""))
            } else {
                FileUtil.readFile(path)
            }
            if (TextUtils.isEmpty(htmlStr)) return false
            val fillHtml = HtmlUtil.fillTemplate(htmlStr, mInfoBean)
            mWebView.loadDataWithBaseURL(null, fillHtml, "text/html", "utf-8", null)
        } else {
            return false
        }
        return true
    }

    /**
     * A null path counts as a failed local load.
     */
    private fun tryLoadLocalUrl(): Boolean {
        val path = mInfoBean.path ?: return false
        return loadLocalData(path)
    }

    /**
     * Runs on first open and again on each tap of the fail view, so it always resets to the
     * progress state first.
     */
    private fun startLoading() {
        showProgress()
        val result = loadInitialContent()
        if (!result) finish()
    }

    /**
     * A missing url goes through loadFail(null), which tries the local copy. With no remote API
     * available, the WebView loads the url itself and the loaded view is shown at once.
     */
    private fun fetchRemoteContent() {
        val url = mInfoBean.url
        if (url.isNullOrEmpty()) {
            loadFail(null)
            return
        }
        if (AgreementHelper2.getRemoteApi() == null) {
            mWebView.loadUrl(url)
            showLoadedView()
            return
        }
        // The fetch runs on the IO scheduler, and results come back on the main thread so the
        // callbacks can touch views.
        AgreementHelper2.getRemoteApi()?.getHtmlContent(url)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : Observer<ResponseBody> {
                    override fun onComplete() {
                    }

                    override fun onError(e: Throwable) {
                        LogUtil.e("[agreement]", e.message)
                        loadFail(null)
                    }

                    override fun onSubscribe(d: Disposable) {
                        subscription = d
                    }

                    // The path is rewritten with the same asset-to-files mapping as loadLocalData,
                    // so a later offline load reads the copy saved here.
                    override fun onNext(t: ResponseBody) {
                        showLoadedView()
                        var path = mInfoBean.path
                        if (path != null) {
                            // 特殊处理，同步远端
                            if (path.startsWith("file:///android_asset/web/")) {
                                val assetPath = path.replace("file:///android_asset/web/", "")
                                path = FileUtil.getFilesDirPath() + "web/" + assetPath
                            } else if (path.startsWith("file:///android_asset/")) {
                                val assetPath = path.replace("file:///android_asset/", "")
                                path = FileUtil.getFilesDirPath() + "web/" + assetPath
                            }
                            // ResponseBody.string() reads and closes the body; it can be read only
                            // once.
                            val html = t.string()
                            if (!TextUtils.isEmpty(html)) {
                                // Raw HTML is saved before template filling, so the stored copy
                                // keeps its placeholders and is filled again on each local read.
                                FileUtil.writeFile(path, html.toByteArray())
                                // 从内存读取
                                val fillHtml = HtmlUtil.fillTemplate(html, mInfoBean)
                                // A null base URL is used here, unlike the asset branch of
                                // loadLocalData.
                                mWebView.loadDataWithBaseURL(null, fillHtml, "text/html", "utf-8", null)
                            } else if (!tryLoadLocalUrl()) {
                                // An empty body falls back to the local copy, else to the fail view.
                                showFailView()
                            }
                        }
                    }
                })
    }

    class FailTouchListener : BBAnimatorUtil.OnScaleAndSoundTouchListener()

    /**
     * Pairs with the fade used in start, so closing fades too.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onDestroy() {
        subscription?.dispose()
        subscription = null
        super.onDestroy()
    }

    /**
     * Back steps through the WebView history first and closes the page only at its first entry.
     */
    override fun onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Empty data finishes before the layout or any lateinit field is set up.
        val data = intent.getStringExtra("data")
        resultKey = intent.getStringExtra("resultKey")
        if (TextUtils.isEmpty(data)) {
            finish()
            return
        }
        mInfoBean = Gson().fromJson(data, AgreementBean2::class.java)
        setContentView(R.layout.agreement_activity_title)
        mTvTitle = findViewById<TextView>(R.id.tv_title)!!
        mRlBack = findViewById<View>(R.id.rl_back)!!
        mWebView = findViewById<WebView>(R.id.wv)!!
        mProgressBar = findViewById<RelativeLayout>(R.id.rl_pb)!!
        mRlFail = findViewById<View>(R.id.netErrorView)!!
        // 点击失败布局，重试
        mRlFail.setOnTouchListener(FailTouchListener())
        // Retry starts the load again, the remote fetch or local read included.
        mRlFail.setOnClickListener { startLoading() }
        // WebView
        WebViewHelper.setupWebView(
                this,
                mInfoBean,
                mWebView,
                mTvTitle,
                null,
                {
                    // 结束加载
                    showLoadedView()
                },
                {
                    // 加载失败
                    loadFail(it)
                },
                {
                    // 解析本地
                    loadLocalData(it)
                }
        )
        // Styling is applied before loading begins; the load itself is posted to run after the
        // layout is in place.
        applyStyle()
        // 延迟100ms加载协议
        HandlerUtil.postTaskDelay({ startLoading() }, 100)
    }
}
