/*
 * Fills an interstitial layout with a native ad's content and controls when the close button
 * appears. showNative runs the base display first. It then subscribes to a reward-play event bus
 * and starts a countdown that keeps the close image hidden until the countdown finishes. Next it
 * calls the subclass hooks adaptAssetRatio, initExtraViews, initNoAdResource and
 * initPageBackground, and picks either a black video backdrop or a blurred copy of the first
 * image. countdownAnimator and rewardSubscription are shared by showNative, the bus callback and
 * destroyNative, and destroyNative cancels and unsubscribes them. isShown is set by onAdShow and
 * cleared by closeAd, so the activity is finished once per show.
 */
package com.quanevan.plugin.adbase.interstitial.render.native_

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
import com.quanevan.plugin.adbase.AdTestManager
import com.quanevan.plugin.adbase.R
import com.quanevan.plugin.adbase.base.AdViewBase
import com.quanevan.plugin.adbase.interstitial.InterstitialAdManager
import com.quanevan.utils.UIUtil2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.tech.bbs.ad.core.AdParam
import com.tech.bbs.ad.core.IBaseNativeViewListener
import com.tech.bbs.ad.core.bean.AdNativeBean
import com.tech.bbs.ad.strategy.api.BInterstitial
import com.tech.bbs.base.BBHelper
import com.tech.bbs.utils.HandlerUtil
import com.tech.bbs.utils.ImageBlurUtil
import com.tech.bbs.utils.RxBus
import rx.Subscription

/**
 * 插屏原生渲染
 * @param interstitial 不一定有
 */
abstract class BaseInterstitialNativeRender(
    private var interstitial: BInterstitial?
) : AdViewBase() {

    /**
     * Each lazy lookup runs once, on first access, and its result is kept; a null found while
     * rootView is still unset stays null for the life of this renderer.
     */
    private val countdownText: TextView? by lazy { rootView?.findViewById(R.id.tv_close_countdown) }
    private val countdownLayout: View? by lazy { rootView?.findViewById(R.id.rl_close_countdown) }
    private val closeImage: ImageView? by lazy { rootView?.findViewById(R.id.iv_close) }

    //关闭按钮的倒计时 default 3s
    private var skipSeconds = AdManager
        .getPlacementConfig(adType)?.interstitialSkipButtonTime?.div(1000) ?: 3

    /**
     * Non-null only while the countdown runs; onAnimationEnd and destroyNative reset it, and bus
     * events pause or resume it.
     */
    private var countdownAnimator: ValueAnimator? = null
    /**
     * Checked by subscribeRewardPlayState so that only one bus subscription is made.
     */
    private var rewardSubscription: Subscription? = null

    override fun getAdType() = 21

    override fun getTypeName() = "\u7b2c\u4e09\u65b9\u5e7f\u544a"

    override fun getPosition() = InterstitialAdManager.getAdKey()

    override fun prepareRootView(rootView: ViewGroup) {}

    /**
     * Both the media container and the image are registered as click targets; either entry is null
     * when the layout lacks that view.
     */
    override fun getClickViewList(): MutableList<View?>? = mutableListOf<View?>(
        rootView?.findViewById(R.id.ad_media),
        rootView?.findViewById(R.id.iv_ad)
    )

    override fun getTitleView(): TextView? = rootView?.findViewById(R.id.ad_title)

    override fun getDescView(): TextView? = rootView?.findViewById(R.id.ad_desc)

    override fun getCreativeView() = rootView.findViewById<View>(R.id.rl_action)

    override fun getSourceView(): TextView? = rootView?.findViewById(R.id.ad_advertiser)

    override fun getIconView(): ImageView? = rootView?.findViewById(R.id.iv_ad_icon)

    override fun getLogoView(): ImageView? = null

    /**
     * Requires the layout to contain iv_ad; the non-null assertion throws when it does not.
     */
    override fun getImageViewList(): MutableList<ImageView> =
        mutableListOf(rootView.findViewById<ImageView>(R.id.iv_ad)!!)

    override fun getVideoLayout(): ViewGroup? = rootView?.findViewById(R.id.ad_media)

    /**
     * Returns true while the countdown keeps the close image GONE, and false when the layout has
     * no close image.
     */
    fun isCloseHidden(): Boolean = closeImage?.let { it.visibility != View.VISIBLE } ?: false

    override fun showNative(
            adParam: AdParam.Native?,
            adNative: AdNativeBean,
            viewGroup: ViewGroup?,
            listener: IBaseNativeViewListener?
    ) {
        // The base display runs first; every step below then looks up views under rootView.
        super.showNative(adParam, adNative, viewGroup, listener)

        //监听激励视频播放状态
        subscribeRewardPlayState()

        //关闭按钮的倒计时，用来控制关闭按钮的显示隐藏
        startCountdown()

        //适应广告素材比例
        adaptAssetRatio(adNative)

        //初始化额外的view
        initExtraViews()

        //初始化行动按钮
        initActionButton(adNative)

        val content = adNative.content

        //视频广告初始化视频背景，非低配手机展示模糊背景
        if (content.isHasVideo) {

            //初始化视频背景
            initVideoBackground()

        } else if (!UIUtil2.isLowEndDevice()) {

            // Reached only for ads without video on devices that are not low-end.
            log("is not video or low-end phone show bg")

            //初始化模糊背景
            initBackground(adNative)
        }

        //无视频且无封面，视为“无素材”
        val hasNoAdResource = !content.isHasVideo && content.imgList.isEmpty()

        // For example, no video and an empty imgList takes the no-material path; in debug mode the
        // test flag forces the same path even when material exists.
        if (hasNoAdResource) {

            //初始化无素材广告
            initNoAdResource()

        } else if (BBHelper.isDebugMode() && AdTestManager.removeNativeMaterial) {

            //去掉广告素材
            initNoAdResource()
        }

        //初始化页面背景
        initPageBackground()

        //关闭按钮
        closeImage?.setOnClickListener { view ->
            log("close ad")
            // Nothing happens on click when no interstitial was passed in.
            interstitial?.close(App.getInstance())
        }
    }

    /**
     * 初始化行动按钮
     */
    fun initActionButton(adNativeBean: AdNativeBean) {
        // Empty or null button text hides the whole action row instead of showing an empty button.
        val rlAction = rootView?.findViewById<View>(R.id.rl_action)
        val tvCta = rootView?.findViewById<TextView>(R.id.tv_cta)
        val text = adNativeBean.content?.btnText
        if (!TextUtils.isEmpty(text)) {
            rlAction?.visibility = View.VISIBLE
            tvCta?.text = text
        } else {
            rlAction?.visibility = View.GONE
        }
    }

    /**
     * 无素材时的处理
     */
    abstract fun initNoAdResource()

    /**
     * 初始化额外的view
     */
    abstract fun initExtraViews()

    /**
     * 初始化页面背景
     */
    abstract fun initPageBackground()

    /**
     * 初始化模糊背景
     */
    fun initBackground(adNativeBean: AdNativeBean) {

        // Returns early for video ads, for a layout without iv_ad_bg, or for an empty image list;
        // otherwise it loads only the first image.
        log("initBg")

        //视频广告不需要模糊背景
        if (adNativeBean.content.isHasVideo) {

            log("initBg isHasVideo")

            return
        }

        val ivAdBg = rootView?.findViewById<ImageView>(R.id.iv_ad_bg)

        if (ivAdBg == null) {

            log("initBg ivAdBg is null")

            return
        }

        //图片链接
        val imgUrl = adNativeBean.content.imgList.let {

            //有图，获取第一张图片
            if (it.isEmpty().not()) it[0]

            //没图，直接不要模糊背景了
            else return
        }

        // The image is decoded as a Bitmap through Glide with the application context, and the
        // CustomTarget receives it asynchronously.
        Glide.with(App.getInstance()).asBitmap().load(imgUrl).into(object : CustomTarget<Bitmap>() {

            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {

                log("initBg onResourceReady")

                // Blurs a mutable copy rather than Glide's own bitmap; a null config ends the
                // callback with no background.
                val blurBitmap: Bitmap = resource.config?.let { resource.copy(it, true) } ?: return

                log("initBg onResourceReady blurBitmap")

                try {

                    // Blur or display failures are caught, so the ad stays up without a blurred
                    // backdrop or mask.
                    val bitmap = ImageBlurUtil.doBlur(blurBitmap, 30, true)

                    log("initBg onResourceReady blurBitmap setImageBitmap")

                    ivAdBg.setImageBitmap(bitmap)

                    //显示遮罩
                    rootView?.findViewById<View>(R.id.v_ad_bg_mask)?.visibility = View.VISIBLE

                } catch (e: Exception) {

                    e.printStackTrace()
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    /**
     * 初始化视频背景
     */
    fun initVideoBackground() {

        val rlAdBgContainer = rootView?.findViewById<RelativeLayout>(R.id.rl_ad_bg_container)

        if (rlAdBgContainer == null) {
            log("initVideoBg rlAdBgContainer is null")
            return
        }

        // The video plays over a plain black backdrop instead of a blurred image.
        rlAdBgContainer.setBackgroundColor(Color.BLACK)
    }

    override fun onActivityCreate(activity: Activity?) {}

    override fun closeAd(activity: Activity?) {
        // The isShown guard means repeated calls finish the activity only once per show.
        if (isShown) {
            isShown = false
            activity?.finish()
        }
    }

    override fun destroyNative() {
        super.destroyNative()
        // cancel() also fires onAnimationEnd, which reveals the close image and clears the field.
        countdownAnimator?.cancel()
        countdownAnimator = null
        rewardSubscription?.unsubscribe()
    }

    override fun adaptUi(rootView: ViewGroup) {
        log("adapterUI")
    }

    override fun onAdShow(activity: Activity?) {
        isShown = true
    }

    /**
     * 订阅激励视频播放状态，控制倒计时的暂停与恢复
     */
    private fun subscribeRewardPlayState() {

        // Returns early when already subscribed, so repeated showNative calls add no duplicate
        // handlers.
        if (rewardSubscription != null) return

        // Listens on the "IS_PLAY_REWARD_AD" key for Boolean payloads and switches to the UI
        // thread before touching the animator.
        rewardSubscription = RxBus.get().autoUnRegister("IS_PLAY_REWARD_AD", Boolean::class.java).subscribe { playing ->

            //激励视频播放状态发生变化
            HandlerUtil.runOnUiThread {
                // A null payload is ignored; true resumes and false pauses the countdown, and both
                // do nothing when no countdown is running.
                playing?.let {
                    if (it) {
                        countdownAnimator?.resume()
                    } else {
                        countdownAnimator?.pause()
                    }
                }
            }
        }
    }

    /**
     * 开启延迟关闭广告的倒计时
     */
    private fun startCountdown() {

        // A zero or negative time skips the countdown, and the close image keeps the visibility it
        // has in the layout.
        if (skipSeconds <= 0) return

        // Caps the wait at 60 seconds, so a configured 90000 ms still counts down from 60.
        if (skipSeconds > 60) skipSeconds = 60

        // Worked example: a configured 2500 ms becomes 2 by integer division, so the animator
        // counts 2 to 0 over 2000 ms; with no config the count starts at 3.
        ValueAnimator.ofInt(skipSeconds, 0).apply {
            interpolator = LinearInterpolator()
            duration = skipSeconds * 1000L
            addUpdateListener {
                // Any value that is not an Int is shown as "0".
                countdownText?.text = (it.animatedValue as? Int).let { seconds-> seconds ?: 0 }.toString()
            }
            addListener(object : Animator.AnimatorListener {

                // While counting, the countdown views are shown and the close image is removed.
                override fun onAnimationStart(animation: Animator) {
                    countdownText?.visibility = View.VISIBLE
                    countdownLayout?.visibility = View.VISIBLE
                    closeImage?.visibility = View.GONE
                }

                // When the countdown ends, whether it runs out or is cancelled, the countdown
                // views are swapped for the close image.
                override fun onAnimationEnd(animation: Animator) {
                    countdownText?.visibility = View.GONE
                    countdownLayout?.visibility = View.GONE
                    closeImage?.visibility = View.VISIBLE
                    countdownAnimator = null
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
            // start() fires onAnimationStart synchronously, before this assignment, so the views
            // switch at once.
            countdownAnimator = this
        }
    }

    /**
     * 开启广告素材和广告容器的比例适配
     */
    abstract fun adaptAssetRatio(adNative: AdNativeBean)
}
