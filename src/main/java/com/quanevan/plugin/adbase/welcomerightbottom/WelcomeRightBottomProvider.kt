/*
 * Controller for placement id 10012 that builds, loads, shows and closes a single BNative ad.
 * loadAd creates the ad with preload flags and an element limit, stores it with setAd and starts
 * loading. showAd then gives the stored ad's param a WelcomeRightBottomNativeView for OWN-provider
 * rendering before showing it in the container. The listener callbacks only log.
 */
package com.quanevan.plugin.adbase.welcomerightbottom

import android.app.Activity
import android.content.Context
import android.util.Pair
import android.view.ViewGroup
import com.quanevan.app.App
import com.quanevan.plugin.adbase.base.BaseAdController
import com.tech.bbs.ad.core.AdError
import com.tech.bbs.ad.core.AdParam
import com.tech.bbs.ad.core.AdProviderType
import com.tech.bbs.ad.core.BAdInfo
import com.tech.bbs.ad.core.BaseNativeView
import com.tech.bbs.ad.core.INativeElementLimit
import com.tech.bbs.ad.core.bean.AdNativeContentBean
import com.tech.bbs.ad.strategy.api.BNative
import com.tech.bbs.ad.strategy.api.BNativeListener
import com.tech.bbs.utils.CollectionUtil
import java.util.HashMap

class WelcomeRightBottomProvider : BaseAdController<BNative>(10012) {

    override fun getTagName(): String {
        return WelcomeRightBottomManager.tagName
    }

    override fun loadAd() {
        // With no top activity, nothing is built or stored, so any earlier ad stays in place.
        val activity = App.getInstance().topActivity ?: return

        val nativeParam = AdParam.Native()
        nativeParam.isDisableOwnAudioAutoPlay = true
        nativeParam.isForcePreloadResReady = true
        nativeParam.isPreloadRes = true
        // Filters loaded content by its element list, as defined in NativeElementLimit below.
        nativeParam.nativeElementLimit = NativeElementLimit()

        val nativeAd = BNative()
        nativeAd.param = nativeParam
        nativeAd.adPlacementId = getPlacementId()
        nativeAd.listener = object : BNativeListener {
            override fun onLoad(info: BAdInfo?) {
                log("onLoad")
            }

            override fun onShow(info: BAdInfo?) {
                log("onShow")
            }

            override fun onClick(info: BAdInfo?) {
                log("onClick")
            }

            override fun onClose(info: BAdInfo?) {
                log("onClose")
            }

            override fun onFail(error: AdError?) {
                log("onFail:$error")
            }
        }

        setAd(nativeAd)
        getAd()?.load(activity)
    }
    /**
     * Does nothing if the activity or container is null. The view map is rebuilt on every call, so
     * each show renders with a new view instance.
     */
    fun showAd(activity: Activity?, container: ViewGroup?) {
        if (activity == null || container == null) return

        val nativeAd = getAd()
        val param = nativeAd?.param
        if (param != null) {
            val map = HashMap<AdProviderType, BaseNativeView>()
            // Only the OWN provider type gets the custom view; other provider types have no entry
            // in this map.
            map[AdProviderType.OWN] = WelcomeRightBottomNativeView()
            param.baseNativeViewMap = map
        }

        getAd()?.show(activity, container, null)
    }

    fun closeAd(context: Context?) {
        getAd()?.close(context)
    }

    /**
     * Accepts an ad only when its element list contains 3, and rejects an empty list.
     * isAvailableCustom returns null, so it gives no custom verdict.
     */
    private class NativeElementLimit : INativeElementLimit {
        override fun isAvailable(list: List<Int>): Boolean {
            return when {
                CollectionUtil.isEmpty(list) -> false
                list.contains(3) -> true
                else -> false
            }
        }

        override fun isAvailableCustom(content: AdNativeContentBean?): Pair<Boolean, String>? {
            return null
        }

    }
}
