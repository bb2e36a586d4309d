/*
 * Singleton entry point for the welcome-screen right-bottom native ad, built on one
 * WelcomeRightBottomProvider that serves as its controller and receives the forwarded show and
 * close calls.
 */
package com.quanevan.plugin.adbase.welcomerightbottom

import android.app.Activity
import android.view.ViewGroup
import com.quanevan.plugin.adbase.base.BaseAdManager
import com.tech.bbs.ad.strategy.api.BNative

object WelcomeRightBottomManager :
    BaseAdManager<BNative, WelcomeRightBottomProvider>(WelcomeRightBottomProvider()) {

    override val tagName: String
        get() = "WelcomeActivity"

    /**
     * Loading is allowed only when the base isCanLoad check and the controller's canLoad both
     * pass; ignoreProbability is not consulted.
     */
    override fun canLoadAd(ignoreProbability: Boolean): Boolean {
        if (!isCanLoad()) return false
        return controller.canLoad()
    }

    fun showAd(activity: Activity?, adContainer: ViewGroup?) {
        controller.showAd(activity, adContainer)
    }

    fun closeAd(activity: Activity) {
        controller.closeAd(activity)
    }
}
