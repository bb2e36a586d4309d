package com.quanevan.plugin.adbase.base

import android.app.Activity
import com.quanevan.plugin.adbase.rewardvideo.RewardVideoManager
import com.quanevan.plugin.adbase.rewardvideo.dialog.QuitRewardCheckDialog
import com.quanevan.plugin.adbase.rewardvideo.dialog.RewardDialogBase

/**
 * The render base of the reward placement's views: a background picture behind the ad, and a
 * close that, before the reward is earned, first asks whether to give it up.
 */
abstract class BaseNativeView2 : AdViewBase() {

    /** The background shown behind the ad. */
    open fun getDefaultBackgroundRes(): Int = 0

    /** The background shown when the ad's own picture fails. */
    open fun getFallbackBackgroundRes(): Int = 0

    /** The dialog that asks whether to give the reward up. */
    open fun createDialog(activity: Activity, action: (Boolean) -> Unit): RewardDialogBase =
        QuitRewardCheckDialog(activity, action)

    /** The user skips: before the reward is earned the dialog asks first. */
    fun skipAd() {
        val activity = hostActivity
        if (RewardVideoManager.isAwarded || activity == null) {
            closeAd(activity)
            return
        }
        pauseAd()
        createDialog(activity) { close ->
            if (close) {
                closeAd(activity)
            } else {
                resumeAd()
            }
        }.show()
    }
}
