package com.quanevan.plugin.adbase.base

import android.app.Activity
import com.quanevan.app.App
import com.quanevan.plugin.adbase.AdManager
import com.quanevan.plugin.adbase.utils.AdUtils
import com.quanevan.utils.AppLog
import com.tech.bbs.ad.strategy.api.IBaseAd
import com.tech.bbs.utils.HandlerUtil

/**
 * One placement's ad business: holds the placement's ad objects (two slots, so one can preload
 * while the other shows), loads them with retries after failures, and passes the screen's
 * pause and resume on. Each format's controller adds its own show logic.
 */
abstract class BaseAdController<T : IBaseAd>(@JvmField protected val placementId: Int) {

    /** Which slot is active: false the first (banner1 / primary), true the second. */
    protected var isUseBAd1 = false

    private var slot1: T? = null
    private var slot2: T? = null

    private var retryCount = 0
    private val retryTask = Runnable { requestAd() }

    fun getPlacementId(): Int = placementId

    fun placementId(): Int = placementId

    // region slots
    val banner1: T? get() = slot1
    val banner2: T? get() = slot2

    fun setBanner1(ad: T?) {
        slot1 = ad
    }

    fun setBanner2(ad: T?) {
        slot2 = ad
    }

    fun primaryAd(): T? = slot1

    fun secondaryAd(): T? = slot2

    fun setPrimaryAd(ad: T?) {
        slot1 = ad
    }

    fun setSecondaryAd(ad: T?) {
        slot2 = ad
    }

    fun isUsingSecondAd(): Boolean = isUseBAd1

    fun selectAd(second: Boolean) {
        isUseBAd1 = second
    }

    /** The active slot's ad. */
    fun getBaseAd(): T? = if (isUseBAd1) slot2 else slot1

    fun setBaseAd(ad: T?) {
        if (isUseBAd1) slot2 = ad else slot1 = ad
    }

    fun getAd(): T? = getBaseAd()

    fun setAd(ad: T?) = setBaseAd(ad)
    // endregion

    // region names
    open fun getPlacementName(): String = AdUtils.getAdTypeName(placementId)

    open fun getTag(): String = "Ad_$placementId"

    open fun getTagName(): String = getTag()

    open fun getSceneName(): String = getPlacementName()

    open val adName: String
        get() = getPlacementName()

    fun log(msg: String) {
        AppLog.log(getTag(), "$adName: $msg")
    }
    // endregion

    // region loading
    /** Whether the placement may load now: it has a configuration with ad sources. */
    open fun canLoad(): Boolean = AdManager.canShowAd(placementId)

    /** Starts a load unless one is running. */
    open fun loadAd() {
        if (isLoading()) {
            log("loadAd: 正在加载中")
            return
        }
        retryCount = 0
        HandlerUtil.cancel(retryTask)
        requestAd()
    }

    open fun requestAd() {
        request()
    }

    open fun request() {
        preload()
    }

    open fun preload() {
    }

    open fun isLoading(): Boolean = getBaseAd()?.isLoading == true

    open fun isLoaded(): Boolean = getBaseAd()?.isLoaded == true

    open fun isShowing(): Boolean = getBaseAd()?.isShowing == true

    /** Delays before the load is tried again after a failure, in ms. */
    open fun getRetryTimes(): MutableList<Long> = mutableListOf(5_000L, 10_000L, 20_000L, 40_000L, 60_000L)

    fun isRetryExhausted(): Boolean = retryCount >= getRetryTimes().size

    /** Loads again after the next retry delay. */
    fun retryLoad() {
        if (isRetryExhausted()) {
            log("retryLoad: 重试次数已用完")
            return
        }
        val delay = getRetryTimes()[retryCount++]
        log("retryLoad: ${delay}ms 后重试, 第 $retryCount 次")
        HandlerUtil.cancel(retryTask)
        HandlerUtil.postTaskDelay(retryTask, delay)
    }

    fun startDelayLoad() = retryLoad()

    /** A load succeeded: the next failure starts the retries afresh. */
    fun onLoaded() {
        retryCount = 0
    }

    fun refreshState() {
        retryCount = 0
        HandlerUtil.cancel(retryTask)
    }
    // endregion

    // region refresh (banner rotation)
    open fun getRefreshIntervals(): List<Long> = emptyList()

    open fun onAutoRefreshStarted() {
    }
    // endregion

    // region show rules and lifecycle
    open fun shouldShow(): Boolean = true

    open fun isWeMediaSuccess(): Boolean = false

    open fun onPause(activity: Activity?) {
    }

    open fun onResume(activity: Activity?) {
    }

    /** Drops both slots' ads. */
    fun releaseAd() {
        HandlerUtil.cancel(retryTask)
        val context = App.getInstance()
        slot1?.destroy(context)
        slot2?.destroy(context)
    }

    open fun release() {
        releaseAd()
    }

    fun destroy() {
        release()
        slot1 = null
        slot2 = null
    }
    // endregion
}
