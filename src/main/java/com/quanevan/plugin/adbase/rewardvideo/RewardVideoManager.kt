/*
 * Singleton front end for rewarded video that checks preconditions, opens NativeRewardActivity to
 * host the ad, and turns controller dismissals into app-wide results. showAd runs tryShow, which
 * rate-limits with Once, requires a loaded ad and, when asked, an active network, then starts the
 * activity; any failure posts a non-awarded close result. play wraps the caller's listener in
 * RewardListenerAdapter, so each dismissal updates awarded, plays a failure sound when unrewarded,
 * posts the result on RxBus and reports it through RewardEvents.
 */
package com.quanevan.plugin.adbase.rewardvideo

import android.app.Activity
import android.content.Intent
import com.quanevan.app.App
import com.quanevan.bean.RewardRxBean
import com.quanevan.plugin.adbase.R
import com.quanevan.plugin.adbase.base.BaseAdManager
import com.quanevan.plugin.adbase.utils.AdStatLogger
import com.quanevan.plugins.ad.AdPlugins
import com.quanevan.plugins.facade.GooglePlayFacade
import com.tech.bbs.ad.strategy.api.BRewardVideo
import com.tech.bbs.ad.strategy.api.StatConst
import com.tech.bbs.utils.NetUtil
import com.tech.bbs.utils.RxBus
import com.tech.bbs.utils.ToastUtil
import jonathanfinerty.once.Once

/**
 * The single RewardVideoController passed here is the controller every method below uses.
 */
object RewardVideoManager : BaseAdManager<BRewardVideo, RewardVideoController>(RewardVideoController()) {

    // 是否有效播放(播完广告返回)
    private var awarded = false

    /* 展示没有成功时，也会发出关闭结果
     * */
    @JvmOverloads
    fun showAd(isNetEnable: Boolean, isHaveBinding: Boolean) {
        // Only a failed tryShow posts a close result here; after a successful show the result
        // comes from RewardListenerAdapter.
        log("show")
        val show = tryShow(isNetEnable, isHaveBinding)
        if (!show) {
            log("closeAd !showRewardVideo")
            postCloseResult(false)
        }
    }


    /**
     * 展示激励视频，展示之前会进行相应检测
     * 1. 是否有网络
     * 2. 广告是否加载成功
     */
    @JvmOverloads
    private fun tryShow(isNetEnable: Boolean, isHaveBinding: Boolean): Boolean {
        var showSuccess = false
        // The tag is this object's string form, so every call shares it; a second call within 800
        // ms of the last is rejected.
        val onceTag = "${RewardVideoManager}"
        if (Once.beenDone(800L, onceTag)) {
            log("showRewardVideo has been done")
            return false
        }
        // Marked before the load and network checks, so a failed attempt also starts the 800 ms
        // window.
        Once.markDone(onceTag)
        //是否已经加载好广告
        if (!isLoaded(true)) {
            log("showRewardVideo isLoaded false")
            ToastUtil.showToastShort(App.getInstance().getString(R.string.loading_please_wait))
            return false
        }
        //是否有网络
        if (isNetEnable && !NetUtil.isNetActive()) {
            log("showRewardVideo can't use net")
            ToastUtil.showToastShort(App.getInstance().getString(R.string.no_network))
            RewardSoundPlayer.playNoNetworkSound()
            val reason = StatConst.ShowFailReason.NO_NET
            AdStatLogger.logEntryResult(controller.placementId(), false, reason)
            return false
        } else {
            log("showRewardVideo success")
            val success: Boolean = displayAd()
            if (success) {
                showSuccess = true
            }

            return showSuccess
        }
    }

    /**
     * 激励视频展示之前的各种操作，具体参考 NativeRewardActivity
     */
    private fun displayAd(): Boolean {
        log("showRewardVideo")
        // awarded is cleared before the activity opens; with no top activity nothing opens, yet
        // the entry is still logged as shown and true returned.
        awarded = false
        val topActivity = App.getInstance().topActivity
        topActivity?.run { startNativeActivity(this) }
        AdStatLogger.logEntryResult(controller.placementId(), true, null)

        return true
    }

    // 激励视频关闭时的监听器
    class RewardListenerAdapter  // 构造方法
    /**
     * Order matters: the manager's awarded is merged first, so the sound, the broadcast and the
     * outer listener all receive isAwarded rather than the raw argument.
     */
    internal constructor(// 外部监听器
        private val listener: RewardDismissListener
    ) : RewardDismissListener {
        override fun onDismiss(isAward: Boolean) {
            onAdDismiss(isAward)
            handleUnawarded(isAwarded)
            postCloseResult(isAwarded)
            listener.onDismiss(isAwarded)
        }
    }

    private fun onAdDismiss(isAward: Boolean) {
        // Only the first true sticks. Example: onDismiss(true) then onDismiss(false) leaves
        // awarded true until play, displayAd or setAwarded resets it.
        if (!awarded) {
            log("onADDismiss isAward $isAward")
            awarded = isAward
        }
    }

    // 外部获取是否触发奖励
    val isAwarded: Boolean
        get() {

            return awarded
        }

    private fun handleUnawarded(isAward: Boolean) {
        if (!isAward) {
            RewardSoundPlayer.showRewardFailure()
        }
    }

    /**
     * Both RxBus topics and both RewardEvents reports fire on every close, including failed shows
     * from showAd.
     */
    private fun postCloseResult(isAward: Boolean) {
        log("closeAd isAward :" + isAward)
        RxBus.get().post(RewardRxBean.TAG, RewardRxBean(isAward))
        RxBus.get().post("TAG_KEY_REWARD_RESULT", isAward)

        RewardEvents.INSTANCE.reportBack(isAward)
        RewardEvents.INSTANCE.reportClose()
    }

    override val name: String
        get() {
            return "RewardVideo"
        }

    override fun canShow(isNet: Boolean): Boolean {
        // Play Pass members never get an ad, before any base check runs.
        if (GooglePlayFacade.isPlayPassMember()) {
            log("isPlayPassMember，不展示广告")
            return false
        }
        return super.canShow(isNet)
    }

    override fun onResume(activity: Activity?) {
        super.onResume(activity)
        // IS_PLAY_REWARD_AD is posted true on resume and false on pause.
        RxBus.get().post("IS_PLAY_REWARD_AD", true)
    }

    override fun onPause(activity: Activity?) {
        super.onPause(activity)
        RxBus.get().post("IS_PLAY_REWARD_AD", false)
    }

    fun onNativeDestroy() {
        log("111111onNativeDestroy")
        // notifyCancel reports false through the adapter, so an award already recorded stays true.
        controller.notifyCancel()
    }

    fun play(activity: Activity, listener: RewardDismissListener) {
        val listenerAdapter = RewardVideoManager.RewardListenerAdapter(listener)
        // awarded is reset again before controller.show stores the adapter as its listener.
        awarded = false
        controller.show(activity, listenerAdapter)
    }

    fun close(activity: Activity) {
        log("11111close")
        controller.close(activity)
        // After the controller closes the ad, AdPlugins is told an interstitial closed.
        AdPlugins.onInterstitialClosed()
    }

    val isPlayable: Boolean
        get() {
            return controller.isRenderReady()
        }

    fun release() {
        controller.destroy()
    }

    fun startNativeActivity(activity: Activity) {
        log("展示方式:展示一个Activity页面嵌入广告")
        activity.startActivity(Intent(activity, NativeRewardActivity::class.java))
        activity.overridePendingTransition(R.anim.fade_in, R.anim.slide_null)
    }

    fun setAwarded(awarded: Boolean) {
        // Sets awarded directly, bypassing the first-true rule in onAdDismiss.
        this.awarded = awarded
    }
}
