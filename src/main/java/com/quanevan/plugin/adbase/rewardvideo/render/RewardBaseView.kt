/*
 * Renders a reward ad whose close row shows a countdown. When the countdown runs out,
 * RewardVideoManager is marked as awarded. getLayout inflates the binding and adjusts for notched
 * screens, then showNative sets the duration from the ad content, subscribes once to the
 * play-state bus event, clears the award and starts the countdown. pauseAd and startAd pause and
 * resume both the countdown and the audio keyed by the ad type. The bus event calls resumeAd or
 * pauseAd.
 */
package com.quanevan.plugin.adbase.rewardvideo.render

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import com.quanevan.app.App
import com.quanevan.plugin.adbase.R
import com.quanevan.plugin.adbase.base.BaseNativeView2
import com.quanevan.plugin.adbase.databinding.AdbaseRewardViewBinding
import com.quanevan.plugin.adbase.rewardvideo.RewardVideoManager
import com.taldavex.magina.autolayout.util.LegacyAutoLayout
import com.tech.bbs.ad.apibase.util.AudioHelper
import com.tech.bbs.ad.core.AdParam
import com.tech.bbs.ad.core.IBaseNativeViewListener
import com.tech.bbs.ad.core.bean.AdNativeBean
import com.tech.bbs.ad.strategy.api.IBaseAd
import com.tech.bbs.analysis.utils.MainThreadHelper
import com.tech.bbs.utils.NotchScreenUtil
import com.tech.bbs.utils.RxBus
import rx.Observable

open class RewardBaseView(private var ad: IBaseAd?) : BaseNativeView2() {
    override fun pauseAd() {
        super.pauseAd()
        log("pauseAd")
        // The animator and the audio are touched only on the main thread, even when a pause comes
        // from another thread.
        MainThreadHelper.runOnMainThread {
            animator?.pause()
            AudioHelper.getDefault().pause(getAdType().toString())
        }
    }

    override fun startAd() {
        log("startAdImpl")
        MainThreadHelper.runOnMainThread {
            animator?.resume()
            AudioHelper.getDefault().start(getAdType().toString())
        }
    }

    /**
     * Assigned in getLayout, so getLayout must run before showNative or the click list touch it.
     */
    protected lateinit var mBinding: AdbaseRewardViewBinding
    private var rewardObservable: Observable<Boolean>? = null
    var animator: ValueAnimator? = null

    /**
     * The default of 30 is replaced in showNative when the ad has content, and otherwise keeps its
     * last value.
     */
    var totalSeconds: Int = 30
    var remainingSeconds: Int = 30

    /**
     * Cancelling here still runs the countdown's end listener, because only startCountdown removes
     * listeners first.
     */
    override fun destroyNative() {
        super.destroyNative()
        animator?.cancel()
        animator = null
    }

    override fun prepareRootView(rootView: ViewGroup) {}

    override fun adaptUi(rootView: ViewGroup) {
        super.adaptUi(rootView)
        log("adapterUI")
    }

    override fun getClickViewList(): MutableList<View> {
        val clickViewList: MutableList<View> = ArrayList()
        // Only llEmpty is reported as a click target.
        clickViewList.add(mBinding.llEmpty)
        return clickViewList
    }

    override fun getAdType(): Int {
        // Also used, as the string "23", as the AudioHelper key in pauseAd and startAd.
        return 23
    }

    override fun getTag(): String {
        return "RewardBaseOwnView_TAG"
    }

    override fun getLayout(): ViewGroup {
        mBinding = AdbaseRewardViewBinding.inflate(LayoutInflater.from(App.getInstance()))
        adaptNotchLayout()
        return mBinding.root
    }

    override fun getFallbackBackgroundRes(): Int {
        return R.drawable.adbase_pc_insert_default_bg
    }

    override fun getDefaultBackgroundRes(): Int {
        return R.drawable.adbase_pc_insert_default_bg
    }

    private fun subscribePlayState() {
        // The guard keeps repeated showNative calls on the same view from adding a second
        // subscriber.
        if (rewardObservable != null) {
            return
        }
        val observable = RxBus.get().autoUnRegister("IS_PLAY_REWARD_AD", Boolean::class.java)
        observable.subscribe { isPlay ->
            if (isPlay) {
                resumeAd()
            } else {
                pauseAd()
            }
        }
        rewardObservable = observable
    }

    /**
     * On a notched screen, the close row and the back icon are offset by the notch unit size, each
     * through a different argument of setRelativeParamsWithUnit. Without a notch, the inflated
     * layout is left as is.
     */
    private fun adaptNotchLayout() {
        if (NotchScreenUtil.hasNotch(App.getInstance())) {
            val notchSize = NotchScreenUtil.getNotchUnitSize(App.getInstance())
            val notchSize1 = NotchScreenUtil.getNotchUnitSize(App.getInstance())
            LegacyAutoLayout.setRelativeParamsWithUnit(
                    mBinding.llClose,
                    0.0f,
                    0.0f,
                    0.0f,
                    0.0f,
                    notchSize.toFloat(),
                    0.0f
            )
            LegacyAutoLayout.setRelativeParamsWithUnit(
                mBinding.ivBack,
                0.0f,
                0.0f,
                notchSize1.toFloat(),
                0.0f,
                0.0f,
                0.0f
            )
        }
    }

    private fun startCountdown() { //开始倒计时
        // A countdown from an earlier showNative is stopped without its end callback.
        animator?.removeAllListeners()
        animator?.cancel()
        val countdownAnimator = ValueAnimator.ofInt(totalSeconds, 0)
        countdownAnimator.interpolator = LinearInterpolator()
        // Seconds are converted to milliseconds. For example, totalSeconds 30 gives a 30000 ms
        // run, during which the value steps linearly from 30 down to 0, about once per second.
        countdownAnimator.duration = totalSeconds * 1L * 1000L

        countdownAnimator.addUpdateListener { animation ->
            remainingSeconds = (animation.animatedValue as? Int) ?: 0
            mBinding.tvClose.text = String.format(App.getInstance().getString(R.string.adbase_reward_count_down_tip), remainingSeconds)
        }

        countdownAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // A natural end leaves remainingSeconds at 0, so the reward is granted. A cancel
                // from destroyNative at, say, 10 remaining grants nothing, while a cancel at 1 or
                // 0 still grants it.
                if (remainingSeconds < 2) {
                    mBinding.tvClose.text = App.getInstance().getString(R.string.adbase_reward_granted)
                    log("AD_Base_Own_Reward_CountDownAnime onEnd")
                    RewardVideoManager.setAwarded(true)
                }
                // The field is cleared so that later pauseAd and startAd calls have no finished
                // animator to act on.
                animator = null
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        countdownAnimator.start()
        animator = countdownAnimator
    }

    override fun showNative(nativeParam: AdParam.Native?, ad: AdNativeBean?, adContainer: ViewGroup?, listener: IBaseNativeViewListener?) {
        super.showNative(nativeParam, ad, adContainer, listener)
        val content = ad?.content
        if (null != content) {
            // A show time of 0 gives a zero-length countdown.
            totalSeconds = content.inAppH5ShowTime
        }
        subscribePlayState()
        // The award is reset before the new countdown so that a grant from an earlier show does
        // not carry over.
        RewardVideoManager.setAwarded(false)
        startCountdown()
        // The close row skips the ad whether or not the countdown has finished.
        mBinding.llClose.setOnClickListener { view ->
            skipAd()
        }
    }
}
