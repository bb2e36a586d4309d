/*
 * Hosts a web page with video in a web view, using a loading overlay whose close action ends the
 * activity and a custom action bar with a back button. The back button's margin is first set from
 * the notch size and reset whenever onNotchUpdate reports new insets. A JavaScript bridge lets the
 * page hide or show that loading overlay. The static start method chooses between this activity
 * and the landscape variant.
 */
package com.jalnoren.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.ImageView
import com.jalnoren.R
import com.jalnoren.base.BaseWebViewActivity
import com.jalnoren.widgets.loading.BBLoadingLayout
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.utils.NotchScreenUtil
import com.taldavex.magina.autolayout.AutoLayoutConfig
import com.taldavex.magina.autolayout.util.AutoLayoutUtil
import java.lang.ref.WeakReference

open class CommonVideoWebViewActivity : CommonWebViewActivity() {
    private var backButton: ImageView? = null
    override fun createLoadingLayout(): View {
        // 定义回调
        val onCloseListener =
            BBLoadingLayout.OnCloseListener {
            // Closing the loading overlay ends the whole activity, not just the overlay.
            finish()
        }
        val loadingLayout = BBLoadingLayout(this)
        loadingLayout.setOnCloseListener(onCloseListener)
        return loadingLayout
    }

    override fun onNotchUpdate(
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        // backButton stays null until createActionBar has run, so a notch update before then
        // changes nothing.
        backButton?.apply {
            // The left inset is divided by scaleFactor and passed back through scale, with a floor
            // of 12. For example, a scaled result of 5 still gives 12.
            AutoLayoutUtil.applyMargins(
                this,
                0f,
                0f,
                Math.max(12, AutoLayoutUtil.scale((left / AutoLayoutConfig.scaleFactor()).toFloat()))
                    .toFloat(),
                8f,
                0f,
                0f
            )
        }
    }

    override fun createActionBar(): View {
        val view =
            View.inflate(this, R.layout.view_video_actionbar, null)
        val ivBack = view.findViewById<ImageView>(R.id.iv_back)
        // This starting margin uses the raw notch size with the same floor of 12; onNotchUpdate
        // later replaces it.
        AutoLayoutUtil.applyMargins(
            ivBack,
            0f,
            0f,
            kotlin.math.max(
                12,
                NotchScreenUtil.getNotchSize(this@CommonVideoWebViewActivity)
            )
                .toFloat(),
            8f,
            0f,
            0f
        )
        ivBack.setOnClickListener { goBack() }
        // Kept so onNotchUpdate can move the button after layout.
        backButton = ivBack
        return view
    }

    override fun addJavascriptBridge() {
        super.addJavascriptBridge()
        // Page scripts reach JsBridge under the global name activity, next to whatever the
        // superclass registers.
        webContainer.webView.addJavascriptInterface(JsBridge(this), "activity")
    }

    private inner class JsBridge(activity: BaseWebViewActivity) :
        BaseWebViewActivity.JsInterface(activity) {

        /**
         * A weak reference keeps the bridge from holding the activity alive after it is destroyed.
         */
        private var mActivity: WeakReference<BaseWebViewActivity>? = WeakReference(activity)

        @JavascriptInterface
        fun onVideoComponentLoadSuccess() {
            LogUtil.e("webview", "onVideoComponentLoadSuccess")
            mActivity?.get()?.hideLoading()
        }

        @JavascriptInterface
        fun showLoading() {
            LogUtil.e("webview", "showLoading")
            mActivity?.get()?.displayLoading()
        }
    }

    companion object {
        /**
         * 播放视频
         *
         * @param activity
         * @param isVertical
         * @param url
         */
        fun start(activity: Activity?, isVertical: Boolean, url: String) {
            // A null activity or an empty url makes the call do nothing, with no error.
            if (activity == null) {
                return
            }
            if (TextUtils.isEmpty(url)) {
                return
            }
            //选择性，可以跳转横屏页面
            val intent = if (isVertical) {
                Intent(activity, CommonVideoWebViewActivity::class.java)
            } else {
                Intent(activity, CommonVideoLandscapeWebViewActivity::class.java)
            }
            // Both target activities receive the url under the same extra key.
            intent.putExtra("URL_KEY", url)
            activity.startActivity(intent)
        }
    }
}
