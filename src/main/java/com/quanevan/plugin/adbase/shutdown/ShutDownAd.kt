/*
 * Manages the native ad shown on the exit page through a singleton that wraps a Controller. The
 * Controller builds one BNative on its first request, loads it with the top activity and retries
 * failed loads. createNativeView takes the first native item, inflates a portrait or landscape
 * exit layout from the app's initial orientation, and fills in the title and first image. It then
 * hands the caller's click and close views to that item, so they act as the ad's own views. showAd
 * closes the ad.
 */
package com.quanevan.plugin.adbase.shutdown

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import com.quanevan.app.App
import com.quanevan.plugin.adbase.NativeAdManager
import com.quanevan.plugin.adbase.base.BaseAdController
import com.quanevan.plugin.adbase.base.BaseAdManager
import com.quanevan.plugin.adbase.databinding.AdbaseExitLandscapeBinding
import com.quanevan.plugin.adbase.databinding.AdbaseExitPortraitBinding
import com.tech.bbs.ad.core.AdError
import com.tech.bbs.ad.core.AdParam
import com.tech.bbs.ad.core.BAdInfo
import com.tech.bbs.ad.strategy.api.BNative
import com.tech.bbs.ad.strategy.api.BNativeListener
import com.tech.bbs.baseservice.bean.AdMediaBean

/**
 * The ad on the exit screen, placement 2: a native ad whose material fills the exit page's view
 * (portrait or landscape); its click and close views are the exit page's own.
 */
class ShutDownAd private constructor() : BaseAdManager<BNative, ShutDownAd.Controller>(Controller()) {

    override val name: String
        get() = "ShutDown"

    /** The exit page's ad view, or null when no material is loaded. */
    fun createNativeView(closeViewList: List<View>, clickViewList: List<View>): View? {
        // Returns null when there is no ad, no available info, an empty native list, or no
        // content. Only the first native item is used.
        val bean = controller.getAd()?.availableBAdInfo?.adNativeList?.firstOrNull() ?: return null
        val content = bean.content ?: return null
        val context = App.getInstance()
        val inflater = LayoutInflater.from(context)
        val root: View
        // The app's initial orientation decides the layout, not the current one.
        if (App.getInstance().initialPortrait) {
            val binding = AdbaseExitPortraitBinding.inflate(inflater)
            binding.titleTv.text = content.title
            // The image loads only when imgList has an entry, into a view that starts without it.
            content.imgList?.firstOrNull()?.let { Glide.with(context).load(it).into(binding.adIv) }
            root = binding.root
        } else {
            val binding = AdbaseExitLandscapeBinding.inflate(inflater)
            binding.titleTv.text = content.title
            content.imgList?.firstOrNull()?.let { Glide.with(context).load(it).into(binding.adIv) }
            root = binding.root
        }
        // The native item keeps the caller's lists, so these views become the ones the ad tracks.
        bean.clickViewList = clickViewList
        bean.closeViewList = closeViewList
        return root
    }

    /** The media the ad leads to; own exit ads carry none. */
    fun getMediaBean(): AdMediaBean? = null

    /** Leaves the exit page: the ad closes. */
    fun showAd(context: Context?, isApplyGame: Boolean) {
        // Falls back to the application context when none is given.
        controller.getAd()?.close(context ?: App.getInstance())
    }

    /** The native ad of placement 2. */
    class Controller : BaseAdController<BNative>(2) {
        override fun getTag(): String = "ShutDown_TAG"

        override fun request() {
            // Without a top activity nothing loads and no retry is scheduled.
            val activity: Activity = App.getInstance().topActivity ?: return
            // The BNative and its listener are built once and reused by later loads.
            if (getAd() == null) {
                val param = AdParam.Native().apply {
                    isSelfLoadImage = true
                    weMediaAdParam = NativeAdManager.getInstance().exitAdParam
                }
                setAd(BNative().apply {
                    setParam(param)
                    setAdPlacementId(getPlacementId())
                    setListener(object : BNativeListener {
                        override fun onLoad(bAdInfo: BAdInfo?) {
                            log("onLoad")
                            onLoaded()
                        }

                        override fun onShow(bAdInfo: BAdInfo?) {
                            log("onShow")
                        }

                        override fun onClick(bAdInfo: BAdInfo?) {
                            log("onClick")
                        }

                        override fun onClose(bAdInfo: BAdInfo?) {
                            log("onClose")
                        }

                        override fun onFail(error: AdError?) {
                            log("onFail ${error?.code}")
                            // Only load failures schedule a delayed reload; render failures are
                            // just logged.
                            if (error != null && !error.isRenderError) {
                                startDelayLoad()
                            }
                        }
                    })
                })
            }
            getAd()?.load(activity)
        }
    }

    companion object {
        @JvmStatic
        val instance = ShutDownAd()

        /**
         * Delegates to the singleton's loadAd.
         */
        fun loadAd() = instance.loadAd()
    }
}
