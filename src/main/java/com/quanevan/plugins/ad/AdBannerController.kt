/*
 * Defines the per-activity ad banner contract. On top of IAdBanner it adds start/stop hooks keyed
 * by activity name and allow/exclude checks, and it gives default bodies for height, pause,
 * resume, hide and preload. NoOpAdBanner is a shared singleton that refuses everything: it never
 * loads or shows, and it allows or excludes no activity. It still routes height and preload to
 * AdUtils.
 */
package com.quanevan.plugins.ad

import android.app.Activity
import com.tech.bbs.baseservice.plugins.ad.IAdBanner

/**
 * 广告控制器接口
 *
 * 在 IAdBanner 的基础上补充了按 Activity 区分的生命周期相关方法。
 */
interface AdBannerController : IAdBanner {

    // ==================== 生命周期钩子 ====================

    fun onActivityStart(activityName: String?)
    fun onActivityStop(activityName: String?)
    /**
     * By default the height is whatever AdUtils.getPriority returns for this controller.
     */
    fun getAdHeight(): Int = AdUtils.getPriority(this)
    fun isActivityAllowed(activityName: String?): Boolean
    fun isActivityExcluded(activityName: String): Boolean
    
    /**
     * 暂停广告
     */
    fun pause() {}

    fun resume() {}

    /**
     * 隐藏广告
     */
    fun hideAd() {}

    fun preload() {
        AdUtils.preload(this)
    }

    /**
     * 空操作广告控制器单例
     * getAdHeight / preload 委托给 AdUtils
     */
    object NoOpAdBanner : AdBannerController {
        override fun onActivityStart(activityName: String?) {}
        override fun onActivityStop(activityName: String?) {}

        override fun getAdHeight(): Int {
            return AdUtils.getPriority(this)
        }

        override fun isActivityAllowed(activityName: String?): Boolean = false
        override fun isActivityExcluded(activityName: String): Boolean = false
        override fun pause() {}
        override fun resume() {}
        override fun hideAd() {}

        override fun preload() {
            AdUtils.preload(this)
        }

        override fun isCanLoad(): Boolean = false
        override fun isGameAddBanner(): Boolean = false
        override fun setGameAddBanner(gameAddBanner: Boolean) {}
        /**
         * show reports false, and both remove methods do nothing.
         */
        override fun show(activity: Activity?): Boolean = false
        override fun remove(activity: Activity?) {}
        override fun removeAll() {}
    }
}
