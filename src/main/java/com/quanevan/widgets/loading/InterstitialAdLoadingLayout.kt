/*
 * A loading overlay that starts hidden and plays an SVGA animation while shown. showLoading and
 * hideLoading toggle visibility, skip repeated calls by checking the current visibility, and
 * report each real change to AppStateManager under the "appState" key. Hiding pauses the
 * animation, while detaching from the window stops it.
 */
package com.quanevan.widgets.loading

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.quanevan.R
import com.quanevan.widgets.bbsvga.BBSVGAImageView
import com.tech.bbs.base.manager.AppStateManager
import com.tech.bbs.base.proxy.LogUtil
import com.taldavex.magina.autolayout.widget.AutoFrameLayout

/**
 * @desc ：插屏广告loading界面
 */
class InterstitialAdLoadingLayout @JvmOverloads constructor(
    private val mContext: Context,
    private val mAttrs: AttributeSet? = null,
    private val mDefStyleAttr: Int = 0
) : AutoFrameLayout(mContext, mAttrs, mDefStyleAttr) {


    private var mSvgaImageView: BBSVGAImageView? = null

    /**
     * 是否已从窗口移除
     */
    private var isDetached2Window = false

    init {
        View.inflate(mContext, R.layout.bb_svga_loading_layout, this)
        // Starting GONE lets the first showLoading pass its visibility check and play the
        // animation.
        visibility = View.GONE
    }

    fun showLoading() {
        // The image view is looked up only here, so stopLoadingSvga and onDetachedFromWindow
        // do nothing before the first showLoading. The !! throws if the layout lacks this id.
        mSvgaImageView = findViewById<BBSVGAImageView>(R.id.loading_svgaImageView)!!

        logDebug("showLoading 1111")
        // A second showLoading while visible neither replays the animation nor reports the state
        // again.
        if (this.visibility == View.VISIBLE) {
            return
        }
        AppStateManager.getInstance().update("appState", "展示插屏loading页")
        showLoadingView()
    }

    private fun showLoadingView() {
        this.visibility = View.VISIBLE
        logDebug("showLoading 2222")
        mSvgaImageView?.playResource(LOADING_SVGA_PATH)
        logDebug("showLoading 3333")
    }

    fun hideLoading() {
        logDebug("hideLoading 1111")
        // Hiding twice records the state only once. The animation can still be paused directly
        // through stopLoadingSvga.
        if (View.GONE == this.visibility) {
            return
        }
        AppStateManager.getInstance().update("appState", "隐藏插屏loading页")
        this.visibility = View.GONE
        stopLoadingSvga()
    }

    fun stopLoadingSvga() {
        logDebug("hideLoading 2222")
        mSvgaImageView?.pausePlayback()
    }


    override fun onDetachedFromWindow() {
        logDebug("onDetachedFromWindow")
        //释放资源
        isDetached2Window = true
        // Detaching stops playback, whereas hideLoading only pauses it.
        mSvgaImageView?.stopPlayback()
        super.onDetachedFromWindow()
    }

    companion object {

        /**
         * 加载的SVGA路径
         */
        const val LOADING_SVGA_PATH = "svga/loading_count_down.svga"

        /**
         * Prefix put before every message logged by logDebug and logEvent.
         */
        const val logTag = "BBLoadingLayout_TAG"

        fun logEvent(onAnimationEnd: String) {
            LogUtil.d("$logTag, $onAnimationEnd")
        }
    }

    private fun logDebug(msg: String) {
        LogUtil.d("$logTag, $msg")
    }
}
