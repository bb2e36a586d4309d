/*
 * Keeps two caches: one BannerController per placement id, made on first use and shared by all
 * activities, and one banner frame per activity, keyed by the activity's toString(). showBanner
 * checks payment and placement rules, then starts the controller's auto-load and shows it in the
 * activity's frame. The listener built here shows the banner in that frame whenever an ad loads.
 * The hide and restore methods act on every controller and every frame at once.
 */
package com.quanevan.plugin.adbase.banner

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.quanevan.app.App
import com.quanevan.helper.BBPayHelper
import com.quanevan.plugin.adbase.AdManager
import com.quanevan.utils.AppLog
import com.tech.bbs.ad.core.AdError
import com.tech.bbs.ad.core.BAdInfo
import com.tech.bbs.ad.strategy.api.BBannerListener
import com.tech.bbs.utils.HandlerUtil

/**
 * The banners the game adds and removes: one BannerController per placement, shown in a
 * bottom-centred frame on the activity named by the game.
 */
object BannerManager {
    private const val TAG = "BannerManager"

    private val controllers = HashMap<Int, BannerController>()

    /** The banner frame of each activity, by the activity's name. */
    private val containers = HashMap<String, FrameLayout>()

    /**
     * A placement keeps its controller until removePreloaded drops it; the next call then makes a
     * fresh one.
     */
    private fun controller(placementId: Int): BannerController =
        controllers.getOrPut(placementId) { BannerController(placementId) }

    private fun container(activity: Activity): FrameLayout {
        // Frames are built once, anchored bottom-centre in the content view, and keyed by
        // toString(), so lookups by name must pass that same string.
        val key = activity.toString()
        containers[key]?.let { return it }
        val frame = FrameLayout(activity)
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        content.addView(
            frame,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            )
        )
        containers[key] = frame
        return frame
    }

    private fun listener(placementId: Int, activityName: String?) = object : BBannerListener {
        override fun onLoad(bAdInfo: BAdInfo?) {
            // The activity is looked up again at load time; if it is gone, the loaded banner is
            // not shown.
            val activity = App.getInstance().findActivityByName(activityName) ?: return
            controller(placementId).showBannerView(activity, container(activity))
        }

        override fun onShow(bAdInfo: BAdInfo?) {
            AppLog.log(TAG, "banner $placementId onShow")
        }

        override fun onClick(bAdInfo: BAdInfo?) {
            AppLog.log(TAG, "banner $placementId onClick")
        }

        override fun onClose(bAdInfo: BAdInfo?) {
            AppLog.log(TAG, "banner $placementId onClose")
        }

        override fun onFail(error: AdError?) {
            AppLog.log(TAG, "banner $placementId onFail ${error?.code}")
        }
    }

    /**
     * Shows the placement's banner on the named activity. Paid (ad-free) users and placements
     * without configuration get none.
     */
    fun showBanner(placementId: Int, activityName: String?): Boolean {
        // Both checks run before any controller or frame is made, so a refused call leaves no
        // state behind.
        if (BBPayHelper.isPaid()) {
            AppLog.log(TAG, "已经付费不展示广告")
            return false
        }
        if (!AdManager.canShowAd(placementId, true)) {
            return false
        }
        val activity = App.getInstance().findActivityByName(activityName) ?: return false
        val controller = controller(placementId)
        val listener = listener(placementId, activityName)
        // autoLoad and showBanner get the same listener, and the controller is keyed by the
        // activity's toString().
        controller.autoLoad(activity.toString(), listener)
        controller.showBanner(activity, container(activity), listener)
        return true
    }

    fun preloadBanner(placementId: Int) {
        val activity = App.getInstance().topActivity ?: return
        // The listener gets the top activity's toString() as the name to look up when the ad
        // loads.
        controller(placementId).preLoad(activity.toString(), listener(placementId, activity.toString()))
    }

    fun removePreloaded(placementId: Int) {
        // The placement's frame stays in containers.
        controllers.remove(placementId)?.removeBanner()
    }

    fun isBannerShowing(placementId: Int, activityName: String?, includeLoading: Boolean = false): Boolean {
        val controller = controllers[placementId] ?: return false
        // A null activityName skips the frame check. Example: with isShowView true, not showing
        // but loading, the result is true only when includeLoading is set.
        if (activityName != null && !containers.containsKey(activityName)) return false
        return controller.isShowView && (controller.isShowing() || (includeLoading && controller.isLoading()))
    }

    fun isActivityBannerShowing(activityName: String?): Boolean {
        if (activityName == null || !containers.containsKey(activityName)) return false
        // The showing check passes if any placement is showing, not only one in this activity.
        return controllers.values.any { it.isShowView && it.isShowing() }
    }

    /** Removes the banners of the named activity. */
    fun postHideBanners(activityName: String?) {
        // Every controller's banner is hidden, but only the named activity's frame is emptied and
        // detached.
        HandlerUtil.post {
            controllers.values.forEach { it.hideBanner() }
            containers.remove(activityName)?.let { frame ->
                frame.removeAllViews()
                (frame.parent as? ViewGroup)?.removeView(frame)
            }
        }
    }

    fun postHideAllBanners() {
        HandlerUtil.post {
            // Controllers stay in the map, so a later showBanner reuses them.
            controllers.values.forEach { it.removeBanner() }
            containers.values.forEach { frame ->
                frame.removeAllViews()
                (frame.parent as? ViewGroup)?.removeView(frame)
            }
            containers.clear()
        }
    }

    /** An interstitial covers the screen: banners pause until restoreAllBanners. */
    fun hideAllByInterstitial() {
        // Runs at once rather than being posted; INVISIBLE frames keep their layout space.
        controllers.values.forEach {
            it.isPausedByInterstitial = true
            it.pauseBannerView()
        }
        containers.values.forEach { it.visibility = android.view.View.INVISIBLE }
    }

    fun restoreAllBanners() {
        // Every controller restarts auto-refresh, including ones that were not paused.
        controllers.values.forEach {
            it.isPausedByInterstitial = false
            it.startAutoRefresh()
        }
        containers.values.forEach { it.visibility = android.view.View.VISIBLE }
    }

    fun onActivityStopped(activity: Activity) {
        controllers.values.forEach { it.onPause(activity) }
    }

    fun onActivityResumed(activity: Activity) {
        controllers.values.forEach { it.onResume(activity) }
    }

    fun onActivityDestroyed(activity: Activity) {
        // Only forgets the cached frame; controllers and the frame's views are left as they are.
        containers.remove(activity.toString())
    }
}
