package com.quanevan.plugin.adbase.welcomeinsert

import com.quanevan.app.App
import com.quanevan.plugin.adbase.base.BaseAdManager
import com.quanevan.plugin.adbase.interstitial.InterstitialController
import com.quanevan.plugin.adbase.welcomeinsert.renderview.WelcomeInsertPrimaryRenderView
import com.quanevan.plugin.adbase.welcomeinsert.renderview.WelcomeInsertSecondaryRenderView
import com.quanevan.plugin.adbase.welcomeinsert.renderview.WelcomeInsertTertiaryRenderView
import com.tech.bbs.ad.strategy.api.BInterstitial

/**
 * The insert on the home (welcome) page, placement 4: an interstitial the home page shows once
 * it is loaded, with the welcome renders for own material.
 */
object WelcomeInsertAdManager :
    BaseAdManager<BInterstitial, InterstitialController>(InterstitialController(4)) {

    override val name: String
        get() = "WelcomeInsert"

    /** Shows the insert over the top activity when it may show and is loaded. */
    fun tryShowAd(): Boolean {
        if (!checkAllowed(false)) {
            log("tryShowAd: 不满足展示条件")
            return false
        }
        val activity = App.getInstance().topActivity ?: return false
        val ad = controller.getInterstitial()
        val param = ad?.getmParam()
        val ownPicType = ad?.availableBAdInfo?.adNativeList?.firstOrNull()?.content?.ownPicType
        when (ownPicType) {
            1 -> param?.defaultBaseNativeView = WelcomeInsertPrimaryRenderView(ad)
            2 -> param?.defaultBaseNativeView = WelcomeInsertSecondaryRenderView(ad)
            3 -> param?.defaultBaseNativeView = WelcomeInsertTertiaryRenderView(ad)
            else -> {
                controller.show(activity, null)
                return true
            }
        }
        ad.show(activity)
        return true
    }

    fun showAd() {
        tryShowAd()
    }
}
