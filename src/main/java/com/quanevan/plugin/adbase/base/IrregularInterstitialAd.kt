/*
 * Abstract interstitial view for an irregular-shaped image ad. getLayout inflates and stores the
 * binding, which every other member reads. showNative loads the image into adIv, and only after it
 * loads does it size the parent, bind the bottom button and place the close view.
 */
package com.quanevan.plugin.adbase.base

import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.quanevan.app.App
import com.quanevan.plugin.adbase.databinding.AdbaseCommonInterstitialIrregularTypeBinding
import com.quanevan.utils.CommonHelper2
import com.tech.bbs.ad.core.AdParam
import com.tech.bbs.ad.core.IBaseNativeViewListener
import com.tech.bbs.ad.core.bean.AdNativeBean
import com.tech.bbs.ad.strategy.api.IBaseAd

/**
 * 异型图广告基类
 *
 */
abstract class IrregularInterstitialAd(baseAd: IBaseAd?) : InsertAdBaseView(baseAd) {
    protected lateinit var mBinding: AdbaseCommonInterstitialIrregularTypeBinding
    private var ad: IBaseAd? = baseAd

    override fun getTypeName(): String = "异形图"
    /**
     * Full-screen click makes the image clickable as well as the bottom button.
     */
    override fun getClickViewList(): MutableList<View> = if(isFullScreenClick()){
            mutableListOf(mBinding.adIv,mBinding.bottomIv)
        }else{
            mutableListOf(mBinding.bottomIv)
        }
    override fun getCloseViewList(): MutableList<View> = mutableListOf(mBinding.closeView)

    override fun adaptUi(rootView: ViewGroup) {
        super.adaptUi(rootView)
        log("adapterUI")
    }

    /**
     * Stores the binding before returning its root, so mBinding is ready for the later calls.
     */
    override fun getLayout(): ViewGroup = AdbaseCommonInterstitialIrregularTypeBinding.inflate(
            LayoutInflater.from(App.getInstance()))
            .also { mBinding = it }.root

    override fun getLogoView(): ImageView? = mBinding.adTipIv

    override fun prepareRootView(rootView: ViewGroup) {}
    override fun showNative(
        adParam: AdParam.Native?,
        adNativeBean: AdNativeBean?,
        rootView: ViewGroup?,
        listener: IBaseNativeViewListener?
    ) {
        super.showNative(adParam, adNativeBean, rootView, listener)
        // The steps in this callback run only after the image has loaded, using its result it.
        loadAdImage(mBinding.adIv,adNativeBean,listener){
            adjustParentSize(it)
            bindBottomButton(bottomButtonType(),adNativeBean,mBinding.bottomIv)
            setupCloseView()
        }
    }

    private fun setupCloseView() {
        // Offsets the close view by basePadding, then passes a RectF whose third value is minus
        // half of basePadding.
        applyCloseOffset(mBinding.closeView, basePadding)
        CommonHelper2
            .applyLayout(mBinding.closeView, 0f, 0f, RectF(0f, 0f, -basePadding / 2f, 0f))
    }
}
