/*
 * Shows an interstitial native ad as one image with a border, a bottom button and a close view.
 * getLayout inflates mBinding, so it must run before showNative or any of the view-list getters.
 * showNative calls the superclass, then hands image loading to loadAdImageWithFallback with two
 * callbacks. On success, bindAdLayout uses the measured size pair to size the parent, the border
 * and the close view. On failure, the ad is dismissed through InterstitialAdManager after a short
 * delay.
 */
package com.quanevan.plugin.adbase.base

import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.quanevan.app.App
import com.quanevan.plugin.adbase.R
import com.quanevan.plugin.adbase.databinding.AdbaseCommonInterstitialNormalTypeBinding
import com.quanevan.plugin.adbase.interstitial.InterstitialAdManager
import com.quanevan.utils.CommonHelper2
import com.tech.bbs.ad.core.AdParam
import com.tech.bbs.ad.core.IBaseNativeViewListener
import com.tech.bbs.ad.core.bean.AdNativeBean
import com.tech.bbs.ad.strategy.api.IBaseAd
import com.tech.bbs.utils.HandlerUtil

abstract class InterstitialNormalAdView(private var ad: IBaseAd?) : InsertAdBaseView(ad) {

    /**
     * This is assigned only in getLayout, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var mBinding: AdbaseCommonInterstitialNormalTypeBinding

    override fun getLayout(): ViewGroup {
        this.mBinding = AdbaseCommonInterstitialNormalTypeBinding.inflate(LayoutInflater.from(App.getInstance()))
        return mBinding.root
    }

    override fun showNative(adParam: AdParam.Native?, nativeAdBean: AdNativeBean?, rootView: ViewGroup?, adViewListener: IBaseNativeViewListener?) {
        super.showNative(adParam, nativeAdBean, rootView, adViewListener)
        loadAdImageWithFallback(
            adView = mBinding.adIv,
            data = nativeAdBean,
            nativeViewListener = adViewListener,
            succeedFun = { measureParams -> bindAdLayout(nativeAdBean, measureParams) },
            failFun = { autoCloseOnImageError() }
        )
    }

    /**
     * This runs only from the success callback. The same measureParams pair sizes both the parent
     * and the border, so the two stay in step.
     */
    private fun bindAdLayout(nativeAdBean: AdNativeBean?, measureParams: Pair<Int, Int>) {
        adjustParentSize(measureParams)
        val buttonText = bottomButtonType()
        bindBottomButton(buttonText, nativeAdBean, mBinding.bottomIv)
        showBorder(mBinding.borderView, measureParams)
        layoutCloseView()
    }

    /**
     * Subclasses may override this to place the close view differently. The third RectF value is
     * minus half of basePadding: for example, a basePadding of 20 gives -10f.
     */
    open fun layoutCloseView() {
        val leftSpace = -basePadding / 2f
        applyCloseOffset(mBinding.closeView, basePadding)
        CommonHelper2.applyLayout(mBinding.closeView, 0f, 0f, RectF(0f, 0f, leftSpace, 0f))
    }

    override fun adaptUi(rootView: ViewGroup) {
        super.adaptUi(rootView)
        log("adapterUI")
    }

    override fun getClickViewList(): List<View> {
        // With full-screen click on, the border view counts as a click target as well as the
        // bottom button.
        return if (isFullScreenClick()) {
            mutableListOf(mBinding.borderView, mBinding.bottomIv)
        } else {
            mutableListOf(mBinding.bottomIv)
        }
    }

    override fun getCloseViewList(): List<View> {
        return mutableListOf(mBinding.closeView)
    }

    override fun getLogoView(): ImageView? = mBinding.adTipIv

    override fun getErrorRes(): Int = R.drawable.adbase_pc_insert_default_bg

    override fun getPlaceholderRes(): Int = R.drawable.adbase_pc_insert_default_bg

    /**
     * Detaching needs no cleanup, so this override is empty.
     */
    override fun detachFromRoot(rootView: ViewGroup) {
    }

    override fun getTypeName(): String = "常规"

    private fun autoCloseOnImageError() {
        log("图片加载异常 自动关闭广告")
        // The dismissal is posted with a 50 ms delay instead of running inside the image-load
        // failure callback.
        HandlerUtil.postTaskDelay({
            dismissAd()
        }, 50L)
    }

    private fun dismissAd() {
        InterstitialAdManager.dismissInterstitial()
    }

}
