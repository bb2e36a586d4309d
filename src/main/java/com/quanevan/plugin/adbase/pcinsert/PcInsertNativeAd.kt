/*
 * Loads one BNative ad and later renders its first native item into a view the caller supplies.
 * load builds an AdParam.Native, keeps it in nativeParam, registers a listener that forwards each
 * SDK callback to the given AdActionListener, and starts the request. show then reuses that same
 * nativeParam, picks a render view from the item's picture type and hands the activity, root view
 * and item to the ad. load must run before show: without it there is no stored ad, so show returns
 * at the item lookup.
 */
package com.quanevan.plugin.adbase.pcinsert

import android.view.ViewGroup
import com.quanevan.app.App
import com.quanevan.plugin.adbase.NativeAdManager
import com.quanevan.plugin.adbase.base.BaseAdController
import com.quanevan.plugin.adbase.pcinsert.renderview.PcInsertBackupRenderView
import com.quanevan.plugin.adbase.pcinsert.renderview.PcInsertRenderView
import com.quanevan.plugin.adbase.widget.CountdownSkipView
import com.quanevan.utils.UIUtil2
import com.tech.bbs.ad.core.AdError
import com.tech.bbs.ad.core.AdParam
import com.tech.bbs.ad.core.BAdInfo
import com.tech.bbs.ad.core.WeMediaAdParam
import com.tech.bbs.ad.strategy.api.BNative
import com.tech.bbs.ad.strategy.api.BNativeListener
import com.tech.bbs.baseservice.bean.AdActionBean
import com.tech.bbs.baseservice.plugins.ad.AdActionListener

/**
 * 纯插控件封装类
 */
class PcInsertNativeAd : BaseAdController<BNative>(16) {

    /**
     * Built in load and reused by show, so the render view chosen at show time is set on the same
     * object that was given to the ad by setParam.
     */
    private var nativeParam: AdParam.Native? = null

    override fun release() {

    }

    fun show(rootView: ViewGroup?) {
        if (null == rootView) {
            log("rootView=null")
            return
        }
        // A foreground activity is required to show anything; without one the call only logs.
        val activity = App.getInstance().topActivity
        if (null == activity) {
            log("activity为空")
            return
        }
        //获取广告数据
        val adNativeBean = getAd()?.availableBAdInfo?.adNativeList?.firstOrNull()
        if (null == adNativeBean) {
            log("adNativeBean=null")
            return
        }
        //根据图片类型设置
        when (adNativeBean.getContent()?.ownPicType) {
            0, 1, 2 -> {
                nativeParam?.defaultBaseNativeView = PcInsertRenderView(getAd())
            }
            3 -> {
                nativeParam?.defaultBaseNativeView = PcInsertBackupRenderView(getAd())
            }
            else -> {
                nativeParam?.defaultBaseNativeView = PcInsertRenderView(getAd())
            }
        }
        //设置参数
        getAd()?.param = nativeParam
        getAd()?.show(activity, rootView, adNativeBean)
    }

    fun load(adActionListener: AdActionListener?) {
        // Returns with no listener callback at all, not even onRequest, when there is no top
        // activity.
        val activity = App.getInstance().topActivity ?: return
        nativeParam =
            AdParam.Native().apply {
                setWidth(UIUtil2.pxToDp(360))
                setHeight(UIUtil2.pxToDp(210))
                baseSkipView = CountdownSkipView()
                isPreloadRes = true
                isForcePreloadResReady = true
                isLandscape = !App.getInstance().initialPortrait
                weMediaAdParam = buildMediaParam()
            }
        val bNative = BNative().apply {
            setParam(nativeParam)
            adPlacementId = getPlacementId()
            // Each SDK callback is logged and forwarded one-to-one to adActionListener; onFail
            // wraps the error in an AdActionBean before forwarding.
            listener = object : BNativeListener {
                override fun onLoad(binfo: BAdInfo) {
                    log("onLoad")
                    adActionListener?.onLoad()
                }

                override fun onShow(binfo: BAdInfo) {
                    log("onShow")
                    adActionListener?.onShow()
                }

                override fun onClick(binfo: BAdInfo?) {
                    log("onClick")
                    adActionListener?.onClick()
                }

                override fun onClose(binfo: BAdInfo?) {
                    log("onClose")
                    adActionListener?.onClose()
                }

                override fun onFail(error: AdError?) {
                    log("onFail")
                    val adActionBean = AdActionBean().apply {
                        msg = error?.printStackTrace()
                    }
                    adActionListener?.onFail(adActionBean)
                }

            }
        }
        setAd(bNative)
        // onRequest is reported before load is called, so listeners get it ahead of any onLoad or
        // onFail, even one raised during load.
        adActionListener?.onRequest()
        getAd()?.load(activity)
    }

    /**
     * The place UI callback passes each reported map to NativeAdManager under this controller's
     * placement id.
     */
    fun buildMediaParam(): WeMediaAdParam? {
        return WeMediaAdParam().apply {
            imageType = 1
            pageCodeStr = "家长中心插屏"
            placeId = getPlacementId()
            processNumber = 1
            audioMode = 1
            //场景回调，上报广告位数据
            setIPlaceUiCallback { map ->
                NativeAdManager.getInstance().putPlaceData(getPlacementId(), map)
            }
        }
    }

    override fun getSceneName(): String {
        return PcInsertPlugin.INSTANCE.name
    }

}
