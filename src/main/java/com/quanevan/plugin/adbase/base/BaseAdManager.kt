package com.quanevan.plugin.adbase.base

import android.app.Activity
import android.content.Context
import com.quanevan.plugin.adbase.AdManager
import com.quanevan.utils.AppLog
import com.tech.bbs.ad.strategy.api.IBaseAd

/**
 * The app-facing side of one placement: whether it may load and show (placement configuration,
 * and each manager's own rules such as paid users or intervals), and the screen lifecycle; the
 * ad work itself is the controller's.
 */
abstract class BaseAdManager<T : IBaseAd, C : BaseAdController<T>>(val controller: C) {

    open val name: String
        get() = javaClass.simpleName

    open val tagName: String
        get() = name

    open fun getTag(): String = "${name}_TAG"

    open fun getAdKey(): String = name

    open fun getPlacementKey(): String = getAdKey()

    fun getPlacementName(): String = controller.getPlacementName()

    fun getAdController(): C = controller

    fun getNativeAd(): C = controller

    fun log(msg: String) {
        AppLog.log(getTag(), msg)
    }

    fun logMessage(msg: String) = log(msg)

    // region load
    open fun isEnabled(): Boolean = true

    /** The placement has a configuration with ad sources, and the manager is on. */
    open fun isCanLoad(): Boolean = isEnabled() && AdManager.canShowAd(controller.getPlacementId())

    open fun canLoadAd(ignoreProbability: Boolean): Boolean = isCanLoad()

    fun loadAd() {
        if (!canLoadAd(false)) {
            log("loadAd: 不满足加载条件")
            return
        }
        controller.loadAd()
    }

    open fun isLoaded(): Boolean = controller.isLoaded()

    /** Whether an ad is ready; when not and loadIfNot is set, a load starts. */
    fun isLoaded(loadIfNot: Boolean): Boolean {
        val loaded = isLoaded()
        if (!loaded && loadIfNot) {
            loadAd()
        }
        return loaded
    }

    fun isShowing(): Boolean = controller.isShowing()

    /** Closes the placement's shown ad. */
    fun close(context: Context?) {
        controller.getBaseAd()?.close(context)
    }
    // endregion

    // region show rules
    /** The placement may show now; the entry statistic is logged when it may not. */
    open fun canShow(isShowLoading: Boolean): Boolean = AdManager.canShowAd(controller.getPlacementId(), true)

    /** May show and has a loaded ad. */
    open fun checkAllowed(isShowLoading: Boolean): Boolean = canShow(isShowLoading) && isLoaded()
    // endregion

    // region lifecycle
    /** A screen hosting the ad passes its back press; true when the ad consumed it. */
    open fun handleBackPressed(): Boolean = false

    fun onActivityPause(activity: Activity?) = onPause(activity)

    fun onActivityResume(activity: Activity?) = onResume(activity)

    open fun destroy() {
        controller.destroy()
    }

    open fun onAttach(activity: Context?) {
    }

    open fun onPause(activity: Activity?) {
        controller.onPause(activity)
    }

    open fun onResume(activity: Activity?) {
        controller.onResume(activity)
    }
    // endregion
}
