/*
 * Shows an interstitial native ad with a title and description above a cover image, plus a bottom
 * button. getLayout inflates mBinding and must run before showNative. showNative calls the
 * superclass and sets a fixed close offset. It then fills the title, description and button from
 * nativeAdBean.content, changing layout values when text is missing. Next it starts loading the
 * first image URL into adIv and reports event code 1 to the listener. Unlike the single-image
 * variant, a missing image does not close the ad: adIv just stays as inflated.
 */
package com.quanevan.plugin.adbase.base

import android.graphics.RectF
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.quanevan.app.App
import com.quanevan.plugin.adbase.R
import com.quanevan.plugin.adbase.databinding.AdbaseCommonInterstitialTextImageTypeBinding
import com.quanevan.utils.CommonHelper2
import com.quanevan.utils.UIUtil2
import com.tech.bbs.ad.core.AdParam
import com.tech.bbs.ad.core.IBaseNativeViewListener
import com.tech.bbs.ad.core.bean.AdNativeBean
import com.tech.bbs.ad.strategy.api.IBaseAd
import com.tech.bbs.baseservice.plugins.helper.BizBase
import com.tech.bbs.baseservice.imageloader.BBImageLoaderConfig

abstract class InterstitialTextImageAdView(private var ad: IBaseAd?) : InsertAdBaseView(ad) {

    protected lateinit var mBinding: AdbaseCommonInterstitialTextImageTypeBinding

    override fun getLayout(): ViewGroup {
        this.mBinding = AdbaseCommonInterstitialTextImageTypeBinding.inflate(LayoutInflater.from(App.getInstance()))
        return mBinding.root
    }

    override fun showNative(adParam: AdParam.Native?, nativeAdBean: AdNativeBean?, rootView: ViewGroup?, adViewListener: IBaseNativeViewListener?) {
        super.showNative(adParam, nativeAdBean, rootView, adViewListener)
        val content = nativeAdBean?.content
        // The close offset here is the constant 102f, not a value derived from the measured image
        // size.
        applyCloseOffset(mBinding.closeView, 102f)

        val title = content?.title?.takeIf { it.isNotEmpty() }
        // With a title, the title row is shown and bgView gets 38f as its second RectF value.
        // Without one, the row is hidden and bgView's values are reset to zeros.
        if (!title.isNullOrEmpty()){
            mBinding.titleTv.text = title
            mBinding.titleView.visibility = View.VISIBLE
            CommonHelper2.applyLayout(mBinding.bgView, 0f, 0f, RectF(0f, 38f, 0f, 0f))
        }else{
            mBinding.titleView.visibility = View.GONE
            CommonHelper2.applyLayout(mBinding.bgView, 0f, 0f, RectF(0f, 0f, 0f, 0f))
        }
        val description = content?.description?.takeIf { it.isNotEmpty() }
        // With no description, desTv keeps whatever text it already had and gets the values 0f and
        // 21f through applyLayout.
        if (!description.isNullOrEmpty()) {
            mBinding.desTv.text = description
        }else{
            CommonHelper2.applyLayout(mBinding.desTv, 0f, 21f)
        }
        bindButtonText(nativeAdBean)
        loadCoverImage(nativeAdBean, adViewListener)
        // Event 1 is sent once the text is bound and the image load has started, even when no
        // image URL was found.
        adViewListener?.onEventCallBack(1)
    }

    override fun adaptUi(rootView: ViewGroup) {
        super.adaptUi(rootView)
        log("adapterUI")
    }

    override fun getClickViewList(): List<View> {
        // When full-screen click is on, the cover image is a click target along with the bottom
        // view.
        return if (isFullScreenClick()) {
            mutableListOf(mBinding.adIv, mBinding.bottomView)
        } else {
            mutableListOf(mBinding.bottomView)
        }
    }

    override fun getCloseViewList(): List<View> {
        return mutableListOf(mBinding.closeView)
    }

    override fun getLogoView(): ImageView? = mBinding.adTipIv

    override fun getErrorRes(): Int = R.drawable.adbase_pc_insert_default_bg

    override fun getPlaceholderRes(): Int = R.drawable.adbase_pc_insert_default_bg

    override fun detachFromRoot(rootView: ViewGroup) {
    }

    override fun getTypeName(): String = "上文下图"

    /**
     * An invoke type of "NoOperate" hides the bottom view and returns before any text is set. Any
     * other value, including a null content, shows it. For example, a btnText of "" falls back to
     * the learn_more string.
     */
    private fun bindButtonText(nativeAdBean: AdNativeBean?) {
        val content = nativeAdBean?.content
        if (TextUtils.equals(content?.invokeTypeCode, "NoOperate")) {
            log("底部按钮，不展示")
            mBinding.bottomView.visibility = View.GONE
            return
        }
        mBinding.bottomView.visibility = View.VISIBLE
        val buttonText = content?.btnText?.takeIf { it.isNotEmpty() } ?: UIUtil2.getString2(R.string.learn_more)
        mBinding.bottomTv.text = buttonText
    }

    /**
     * Only imgList[0] is used. A null or empty list, or an empty first URL, returns without
     * loading anything. The loader gets the default background as both its error and placeholder
     * resource, and a null listener, so the load result is not reported back.
     */
    private fun loadCoverImage(nativeAdBean: AdNativeBean?, adViewListener: IBaseNativeViewListener?) {
        val imageList = nativeAdBean?.content?.imgList
        if (imageList.isNullOrEmpty()) {
            return
        }
        val imageUrl = imageList[0]
        if (TextUtils.isEmpty(imageUrl)) {
            return
        }
        val loadConfig = BBImageLoaderConfig.Builder()
            .setErrorResId(getErrorRes())
            .setPlaceHolderResId(getPlaceholderRes())
            .setCropType(1)
            .build()
        BizBase.getInstance().loadImage(mBinding.adIv, imageUrl, loadConfig, null)
    }
}
