/*
 * Shows a native ad as a rewarded page whose reward is granted by a countdown. showNative runs the
 * shared base display, subscribes once to an RxBus play/pause topic, clears the awarded flag,
 * starts a ValueAnimator countdown, wires the close button and then calls the subclass hooks
 * bindAdAsset, initExtras and initPageBackground, along with the action button and background
 * setup. The countdown's update listener writes remainingSeconds, which its end listener reads to
 * decide on the reward. pauseAd and startAd pause and resume that animator and the audio for this
 * ad type, and destroyNative cancels both the animator and the subscription.
 */
package com.quanevan.plugin.adbase.rewardvideo.render.native_

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.quanevan.app.App
import com.quanevan.plugin.adbase.AdManager
import com.quanevan.plugin.adbase.R
import com.quanevan.plugin.adbase.base.BaseNativeView2
import com.quanevan.plugin.adbase.rewardvideo.RewardVideoManager
import com.quanevan.plugin.adbase.rewardvideo.dialog.AdmobQuitRewardCheckDialog
import com.quanevan.plugin.adbase.rewardvideo.dialog.RewardDialogBase
import com.quanevan.utils.UIUtil2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.taldavex.magina.autolayout.AutoLayout
import com.tech.bbs.ad.apibase.util.AudioHelper
import com.tech.bbs.ad.core.AdParam
import com.tech.bbs.ad.core.IBaseNativeViewListener
import com.tech.bbs.ad.core.bean.AdNativeBean
import com.tech.bbs.utils.HandlerUtil
import com.tech.bbs.utils.ImageBlurUtil
import com.tech.bbs.utils.RxBus
import rx.Subscription

abstract class AbstractRewardNativeView : BaseNativeView2() {


    /**
     * Lets subscribePlayEvent subscribe at most once per instance and lets destroyNative
     * unsubscribe; null means no subscription is active.
     */
    private var subscription: Subscription? = null


    /** 倒计时动画 */
    var countDownAnimator: ValueAnimator? = null

    /**
     * Countdown length in seconds: placement milliseconds divided by 1000 with integer division,
     * so 15000 gives 15 and 1500 gives 1, or 30 when there is no config. startCountDown caps it at
     * 60.
     */
    var totalSeconds: Int = 0

    /**
     * Last value reported by the countdown; onAnimationEnd grants the reward only when it is below
     * 2.
     */
    var remainingSeconds: Int = 0

    init {
        val placementConfig = AdManager.getPlacementConfig(getAdType())
        totalSeconds =
            if (placementConfig != null) placementConfig.rewardVideoGiveRewardTime / 1000 else 30
        remainingSeconds = totalSeconds
    }


    override fun getDefaultBackgroundRes(): Int {
        return R.drawable.adbase_pc_insert_default_bg
    }

    override fun getFallbackBackgroundRes(): Int {
        return R.drawable.adbase_pc_insert_default_bg
    }

    abstract fun initPageBackground()

    /**
     * The animator pause is posted to the UI thread, where the countdown runs; the audio for this
     * ad type is paused directly.
     */
    override fun pauseAd() {
        super.pauseAd()
        HandlerUtil.runOnUiThread {
            countDownAnimator?.pause()
        }
        AudioHelper.getDefault().pause(getAdType().toString())
    }

    /**
     * Unlike pauseAd, this doesn't call super. resume only takes effect on a paused animator, and
     * a null field makes it a no-op.
     */
    override fun startAd() {
        HandlerUtil.runOnUiThread {
            countDownAnimator?.resume()
        }
        AudioHelper.getDefault().start(getAdType().toString())
    }

    /**
     * Listeners are not removed before cancel here, so Android still calls onAnimationEnd. That
     * grants the reward if remainingSeconds had already dropped below 2, and it also nulls the
     * field. Clearing both fields lets a later showNative start a fresh countdown and subscribe
     * again.
     */
    override fun destroyNative() {
        super.destroyNative()
        countDownAnimator?.cancel()
        countDownAnimator = null
        subscription?.unsubscribe()
        subscription = null
    }


    override fun prepareRootView(rootView: ViewGroup) {
    }

    override fun getAdType(): Int {
        return 23
    }

    override fun getTag(): String {
        return "RewardBaseNativeView_TAG"
    }

    override fun onActivityCreate(activity: Activity?) {
    }

    /**
     * Back is consumed and closes the ad like the close button, so the host never handles it
     * itself.
     */
    override fun onBackPressed(): Boolean {
        closeAd(hostActivity)
        return true
    }


    override fun adaptUi(rootView: ViewGroup) {
        super.adaptUi(rootView)
        log("adapterUI")

    }



    /**
     * The awarded flag is cleared before the countdown starts, because only this instance's
     * countdown end sets it again.
     */
    override fun showNative(
        adParamNative: AdParam.Native?,
        adNativeBean: AdNativeBean,
        container: ViewGroup?,
        viewListener: IBaseNativeViewListener?
    ) {
        super.showNative(adParamNative, adNativeBean, container, viewListener)
        subscribePlayEvent()
        RewardVideoManager.setAwarded(false)
        startCountDown()
        closeImage?.setOnClickListener {
            closeAd(hostActivity)
        }
        bindAdAsset(adNativeBean)
        initExtras()
        initActionButton(adNativeBean)
        val isVideo = adNativeBean.content.isHasVideo
        // Video ads get a black backdrop. Image ads get a blurred copy of their first image unless
        // the device is low-end, in which case the layout's default background stays.
        if (isVideo) {
            initVideoBg()
        } else {
            //非视频 也不是低端机的，设置高斯模糊背景
            if (!UIUtil2.isLowEndDevice()) {
                log("is not video or low-end phone show bg")
                initBg(adNativeBean)
            }
        }
        initPageBackground()
    }


    /**
     * A true value on the IS_PLAY_REWARD_AD topic resumes the ad and false pauses it. The null
     * check stops repeated showNative calls from stacking subscribers.
     */
    private fun subscribePlayEvent() {
        if (subscription != null) return
        subscription =
            RxBus.get().autoUnRegister("IS_PLAY_REWARD_AD", Boolean::class.java).subscribe {
                if (it) {
                    resumeAd()
                } else {
                    pauseAd()
                }
            }
    }

    /** 视频的背景 */
    fun initVideoBg() {
        val rlAdBgContainer = rootView?.findViewById<RelativeLayout>(R.id.rl_ad_bg_container)
        if (rlAdBgContainer == null) {
            log("initVideoBg rlAdBgContainer is null")
            return
        }
        rlAdBgContainer.setBackgroundColor(Color.BLACK)
    }


    /** 自定义奖励验证弹窗 */
    override fun createDialog(
        activity: Activity,
        action: (Boolean) -> Unit
    ): RewardDialogBase {
        return AdmobQuitRewardCheckDialog(activity, action)
    }


    abstract fun bindAdAsset(adNativeBean: AdNativeBean)

    abstract fun initExtras()

    /**
     * Loads the first image scaled to fit inside the screen, copies it into a mutable bitmap and
     * blurs the copy on a new thread. The result is posted back to the UI thread and only applied
     * if the view is still attached. The mask view appears only together with the blurred image,
     * and an empty imgList leaves the background untouched.
     */
    fun initBg(adNativeBean: AdNativeBean) {
        log("initBg")
        if (adNativeBean.content.isHasVideo) {
            log("initBg isHasVideo")
            return
        }
        val ivAdBg = rootView?.findViewById<ImageView>(R.id.iv_ad_bg)
        if (ivAdBg == null) {
            log("initBg ivAdBg is null")
            return
        }
        if (adNativeBean.content.imgList.isNotEmpty()) {
            log("initBg imgList")
            val image = adNativeBean.content.imgList[0]

            /**  资源准备就绪，会得到一个bitmap */
            Glide.with(App.getInstance())
                .asBitmap()
                .load(image)
                .override(AutoLayout.getScreenWidth(), AutoLayout.getScreenHeight())
                .downsample(DownsampleStrategy.CENTER_INSIDE)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        log("initBg onResourceReady")
                        // A null config ends the callback without blurring; otherwise the blur
                        // works on a mutable copy rather than the bitmap Glide delivered.
                        resource.copy(resource.config ?: return, true)?.let { blurBitmap ->
                            log("initBg onResourceReady blurBitmap")
                            val w = resource.width
                            val h = resource.height
                            // Blurring runs off the main thread. Any exception is printed and the
                            // background stays as it was.
                            Thread {
                                try {
                                    val image = ImageBlurUtil.blurBitmap(blurBitmap, w, h)
                                    HandlerUtil.runOnUiThread {
                                        log("initBg onResourceReady blurBitmap setImageBitmap")
                                        if (ivAdBg.isAttachedToWindow) {
                                            ivAdBg.setImageBitmap(image)
                                            rootView?.findViewById<View>(R.id.v_ad_bg_mask)?.visibility =
                                                View.VISIBLE
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }.start()
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }

    }

    /**
     * This is the same action row that initActionButton shows or hides.
     */
    override fun getCreativeView(): View? {
        return rootView.findViewById(R.id.rl_action)
    }

    override fun getVideoLayout(): ViewGroup? {
        return rootView?.findViewById(R.id.ad_media)
    }

    override fun getTitleView(): TextView? {
        return rootView?.findViewById(R.id.ad_title)
    }

    override fun getDescView(): TextView? {
        return rootView?.findViewById(R.id.ad_desc)
    }

    override fun getSourceView(): TextView? {
        return rootView?.findViewById(R.id.ad_advertiser)
    }

    override fun getLogoView(): ImageView? {
        return null
    }

    override fun getIconView(): ImageView? {
        return rootView?.findViewById(R.id.iv_ad_icon)
    }

    /**
     * Always a one-item list holding the iv_ad view.
     */
    override fun getImageViewList(): MutableList<ImageView> {
        val imageView = rootView.findViewById<ImageView>(R.id.iv_ad)
        val imageList = ArrayList<ImageView>()
        imageList.add(imageView)
        return imageList
    }

    /**
     * Each of these lazy views is looked up on first access and cached; a null found then stays
     * null for the instance.
     */
    val closeImage: ImageView? by lazy {
        rootView?.findViewById(R.id.iv_close)
    }

    val closeDesc: TextView? by lazy {
        rootView?.findViewById(R.id.tv_close_desc)
    }

    val closeSplit: View? by lazy {
        rootView?.findViewById(R.id.v_close_split)
    }

    /**
     * Example: 15000 ms in the config gives totalSeconds 15, an animator from 15 to 0 over 15000
     * ms and a label stepping once per second. A value of 90 is cut to 60 and lasts 60 s.
     */
    private fun startCountDown() {
        // A countdown from an earlier showNative is stopped without its end callback.
        countDownAnimator?.removeAllListeners()
        countDownAnimator?.cancel()
        // This overwrites the field, so the cap also holds for any later showNative on the same
        // instance.
        if (totalSeconds > 60) {
            totalSeconds = 60
        }
        val valueAnimator = ValueAnimator.ofInt(totalSeconds, 0)
        valueAnimator.interpolator = LinearInterpolator()
        valueAnimator.duration = totalSeconds * 1000L
        // Each frame rewrites the close label with the remaining seconds and makes the label and
        // its splitter visible, so they appear on the first frame.
        valueAnimator.addUpdateListener { animation ->
            remainingSeconds = animation.animatedValue as? Int ?: 0
            val countDownTip =
                String.format(App.getInstance().getString(R.string.adbase_reward_count_down_tip),
                    remainingSeconds.toString())
            closeSplit?.visibility = View.VISIBLE
            closeDesc?.visibility = View.VISIBLE
            closeDesc?.text = countDownTip
        }
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // A normal finish leaves remainingSeconds at 0, which grants the reward and shows the
            // granted text. With totalSeconds 0 this happens at once. The check below 2 also
            // decides the outcome when a cancel from destroyNative arrives here.
            override fun onAnimationEnd(animation: Animator) {
                if (remainingSeconds < 2) {
                    closeDesc?.text = App.getInstance().getString(R.string.adbase_reward_granted)
                    log("AD_Base_Own_Reward_CountDownAnime onEnd")
                    RewardVideoManager.setAwarded(true)
                }
                // After the field is cleared, pauseAd and startAd no longer touch the finished
                // animator.
                countDownAnimator = null
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        valueAnimator.start()
        countDownAnimator = valueAnimator
    }

    /**
     * A non-empty btnText shows the row with that text; null or empty text hides the row with
     * GONE.
     */
    fun initActionButton(adNativeBean: AdNativeBean) {
        val rlAction = rootView?.findViewById<View>(R.id.rl_action)
        val tvCta = rootView?.findViewById<TextView>(R.id.tv_cta)
        val callToAction = adNativeBean.content?.btnText
        if (!TextUtils.isEmpty(callToAction)) {
            rlAction?.visibility = View.VISIBLE
            tvCta?.text = callToAction
        } else {
            rlAction?.visibility = View.GONE
        }
    }

}
