/*
 * Opens a web page that plays video, picking a portrait or landscape activity at launch and
 * passing the address as the "URL_KEY" extra. A custom back icon's left margin is the larger of 12
 * and the notch size, and later notch updates recompute that margin on the stored button. A
 * JavaScript bridge named "activity" lets the page show or hide the loading page.
 */
package com.quanevan.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.ImageView
import com.quanevan.R
import com.taldavex.magina.autolayout.AutoLayout
import com.taldavex.magina.autolayout.util.LegacyAutoLayout
import com.tech.bbs.base.proxy.LogUtil
import com.tech.bbs.baseservice.activity.BaseWebViewActivity
import com.tech.bbs.baseservice.module.webview.BaseWebLoadingLayout
import com.tech.bbs.utils.NotchScreenUtil
import java.lang.ref.WeakReference

open class CommonVideoWebViewActivity : BaseWebViewActivity() {
    companion object {
        fun launch(
            activity: Activity?,
            isPortrait: Boolean,
            url: String,
        ) {
            // A null activity or an empty url returns without starting anything.
            if (activity == null || TextUtils.isEmpty(url)) {
                return
            }

            val intent = when (isPortrait) {
                true -> Intent(activity, CommonVideoWebViewActivity::class.java)
                // With isPortrait false, the landscape activity class is started with the same
                // extra.
                false -> Intent(activity, CommonVideoLandscapeWebViewActivity::class.java)
            }.apply {
                putExtra("URL_KEY", url)
            }

            activity.startActivity(intent)
        }
    }

    private var backButton: ImageView? = null

    override fun createBackLayout(): View {
        val view = View.inflate(this, R.layout.view_video_actionbar, null)
        val iconBackImg = view.findViewById<ImageView>(R.id.iv_back)
        // The left margin is the larger of 12 and the notch size; for example, a notch of 30 gives
        // 30, and no notch gives 12.
        LegacyAutoLayout.setLinearParamsWithUnit(
            iconBackImg,
            0f,
            0f,
            12.coerceAtLeast(NotchScreenUtil.getNotchSize(this)).toFloat(),
            8f,
            0f,
            0f,
        )
        iconBackImg.setOnClickListener(::onBackClicked)
        // Stored so onNotchUpdate can lay the button out again; until this runs the field is null
        // and notch updates are ignored.
        backButton = iconBackImg
        return view
    }

    private fun onBackClicked(view: View) {
        goBackAction()
    }

    override fun createLoadingLayout(): BaseWebLoadingLayout? {
        return super.createLoadingLayout()
    }

    override fun initView() {
        super.initView()
        // Page scripts reach the JsBridge methods under the name "activity".
        mIBaseWebView.addJavascriptInterface(JsBridge(this), "activity")
    }

    override fun onNotchUpdate(notchWidth: Int, notchHeight: Int, unitX: Int, unitY: Int) {
        val resumeBtn = backButton ?: return

        // notchWidth is divided by AutoLayout.getScale() and rounded before the same minimum of 12 as
        // in createBackLayout applies.
        val leftLimit = LegacyAutoLayout.roundToPx(notchWidth.div(AutoLayout.getScale()))

        LegacyAutoLayout.setLinearParamsWithUnit(
            resumeBtn,
            0f,
            0f,
            12.coerceAtLeast(leftLimit).toFloat(),
            8f,
            0f,
            0f,
        )
    }

    private inner class JsBridge constructor(activity: BaseWebViewActivity) : BaseWebViewActivity.JsOperation(activity) {
        /**
         * Once this reference is cleared, both bridge calls log and do nothing else.
         */
        private var activityRef: WeakReference<BaseWebViewActivity>? = WeakReference(activity)

        @JavascriptInterface
        fun onVideoComponentLoadSuccess() {
            LogUtil.e("webview", "onVideoComponentLoadSuccess")
            // The page calls this after its video component loads, removing the loading page.
            activityRef?.get()?.hideLoadingPage()
        }

        @JavascriptInterface
        fun showLoading() {
            LogUtil.e("webview", "showLoading")
            activityRef?.get()?.showLoadingPage()
        }
    }
}
