/*
 * Runs the reward video flow. A show request is debounced, checked for a loaded ad and optionally
 * for network, and then opens a full-screen Activity that hosts the ad. Any early failure reports
 * no reward at once. On dismissal, onADDismiss fixes the reward result in isRewordSucceed,
 * broadcasts it on RxBus and to RewardVideoGameCallback, plays a failure prompt when there is no
 * reward, and reloads. Pause and resume post IS_PLAY_REWARD_AD, and most other calls pass straight
 * to the provider given to BaseHelper.
 */
package com.jalnoren.plugin.adbase.rewardvideo

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import com.jalnoren.app.App
import com.jalnoren.bean.RewardRxBean
import com.jalnoren.plugin.adbase.R
import com.jalnoren.plugin.adbase.base.BaseHelper
import com.jalnoren.plugin.adbase.utils.TrackUtil
import com.jalnoren.plugins.ad.AdManager
import com.jalnoren.utils.NetUtil
import com.jalnoren.utils.ToastUtil
import com.ralbetec.jalnoren.ad.strategy.api.BRewardVideo
import com.ralbetec.jalnoren.ad.strategy.api.StatConst
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.utils.RxBus
import jonathanfinerty.once.Once

object RewardVideoHelper : BaseHelper<BRewardVideo, RewardVideoProvider>(RewardVideoProvider()) {
    /**
     * close re-shows the banner for this Activity name; an empty value means no banner is
     * restored.
     */
    private var curShowBannerActivityName = ""
    /**
     * Reset to false at each show. Once onADDismiss sets it to true, a later dismissal cannot
     * clear it.
     */
    var isRewordSucceed = false

    /**
     * 发送奖励回调
     */
    private fun closeAd(isAward: Boolean) {
        // Posts both RxBus events first, then sends the award to the game callback, then the
        // close.
        showLog("closeAd isAward :$isAward")
        RxBus.get().post(RewardRxBean.TAG, RewardRxBean(isAward))
        RxBus.get().post("TAG_KEY_REWARD_RESULT", isAward)
        RewardVideoGameCallback.sendAward(isAward)
        RewardVideoGameCallback.sendClose()
    }

    /**
     * 关闭播放激励广告的页面
     */
    private fun closePage() {
        showLog("closePage")
        // Uses the stored flag and ignores the latest dismissal argument, so the first successful
        // reward wins.
        closeAd(isRewordSucceed)
        playNoAwardSound(isRewordSucceed)
    }

    /**
     * 是否播放提示语音
     */
    private fun playNoAwardSound(isAward: Boolean) {
        if (!isAward) {
            PlaySoundManager.showADAwardFailedToast()
        }
    }

    /**
     * 展示一个Activity页面嵌入广告
     */
    private fun showByBridge(activity: Activity) {
        if (BBHelper.isDebug()) {
            val activityList = App.get().activityList
            for (activity in activityList) {
                showLog("activityList = ${activity.localClassName}")
            }
        }
        showLog("展示方式:展示一个Activity页面嵌入广告")
        // The brand check compares in lowercase and picks a non-transparent hosting Activity; all
        // other devices get the transparent one.
        val intent = if (Build.BRAND.lowercase() == "meizu") {
            showLog("meizu设备，非透明主题")
            Intent(activity, NativeRewardNoTransparentActivity::class.java)
        } else {
            showLog("透明主题")
            Intent(activity, NativeRewardActivity::class.java)
        }
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.fade_in, R.anim.slide_null)
    }

    private fun showRewardVideo(): Boolean {
        // The flag is cleared before the page opens. Exposure is tracked and true is returned
        // whether or not a current Activity exists.
        isRewordSucceed = false
        // 展示方式
        val activity = App.get().curAct
        activity?.let {
            showByBridge(it)
        }
        // 打点-广告曝光
        TrackUtil.AppStatEntryAdScene(provider.mPlacementId, true, null)
        return true
    }

    private fun showRewardVideo(needNetCheck: Boolean, time: Boolean): Boolean {
        // 避免无意义的调用
        if (Once.beenDone(800L, toString())) {
            return false
        }
        Once.markDone(toString())
        if (!isLoaded(true)) {
            // 广告未加载完成，提示稍候
            ToastUtil.showToastShort(App.get().getString(R.string.loading_please_wait))
            return false
        }
        // The network check runs only when needNetCheck is true, after the loaded check.
        if (needNetCheck && !NetUtil.isNetActive()) {
            //  No net
            ToastUtil.showToastShort(App.get().getString(R.string.no_network))
            PlaySoundManager.playNoNetSound()
            // 上报展示失败-无网
            TrackUtil.AppStatEntryAdScene(provider.mPlacementId, false, StatConst.ShowFailReason.NO_NET)
            return false
        }
        return showRewardVideo()
    }

    override fun onResume(activity: Activity) {
        super.onResume(activity)
        RxBus.get().post("IS_PLAY_REWARD_AD", true)
    }

    fun show(activity: Activity, rewordVideoActionListener: RewordVideoActionListener) {
        provider.show(activity, rewordVideoActionListener)
    }

    /**
     * 关闭播放Reward的Activity页面
     */
    fun closeActivity() {
        provider.closeActivity()
    }

    /**
     * 展示激励视频
     *
     * @param needNetCheck 是否需要网络监测 true 需要
     * @param time         未使用
     */
    fun show(needNetCheck: Boolean, time: Boolean) {
        showLog("show")
        // Any false result (debounced, not loaded, or no network) sends closeAd(false) right away,
        // so listeners still get a no-reward result.
        val isADOpen: Boolean = showRewardVideo(needNetCheck, time)
        if (!isADOpen) {
            // 广告打开失败
            closeAd(false)
        }
    }

    fun close(activity: Activity) {
        showLog("11111close")
        provider.close(activity)
        // Restores the banner recorded through setCurShowBannerActivityName after the provider
        // closes the ad.
        if (!TextUtils.isEmpty(curShowBannerActivityName)) {
            showLog("AdManager.banner.showBanner:$curShowBannerActivityName")
            AdManager.banner.showBanner(curShowBannerActivityName)
        } else {
            showLog("BannerManager.curShowBannerActivityName is empty")
        }
    }

    fun closeNowReward() {
        provider.bAd?.close(App.get())
    }

    fun closeView() {
        provider.closeView()
    }

    /**
     * Reward video is never reloaded through this hook; retryLoad in onADDismiss does the
     * reloading instead.
     */
    override fun isNeedReload(): Boolean {
        return false
    }

    override fun getTag(): String {
        return "RewardVideo"
    }

    override fun onPause(activity: Activity) {
        super.onPause(activity)
        RxBus.get().post("IS_PLAY_REWARD_AD", false)
    }

    fun retryLoad() {
        provider.retryLoad()
    }

    fun onDestroy() {
        showLog("111111onDestroy")
        provider.onDestroy()
    }

    /**
     * Only the first true result is kept. After that the page is closed with the stored result and
     * a new load starts.
     */
    fun onADDismiss(isAward: Boolean) {
        showLog("RewardVideoHelper onADDismiss")
        if (!isRewordSucceed) {
            LogUtil.d("AD_Base_Own_Reward", "onADDismiss isAward $isAward")
            isRewordSucceed = isAward
        }
        // 如果激励已经观看成功了，不需要再提示语音了
        closePage()
        // 重新加载激励视频
        retryLoad()
    }

    fun setCurShowBannerActivityName(curShowBannerActivityName: String) {
        this.curShowBannerActivityName = curShowBannerActivityName
    }

    fun getCurShowBannerActivityName(): String {
        return curShowBannerActivityName
    }
}
