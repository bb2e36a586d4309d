/*
 * Abstract interstitial view that shows either a WebView handed over in the ad content or, when no
 * WebView is usable, a native image layout inflated from mBinding.vsImgParentRl. showNative parses
 * the OwnBean's adConfig as AdOwnOpenWeb and picks one of the two paths. It then starts a
 * close-button countdown, unless the content has no own bean. The countdown animator is shared
 * state: an RxBus "IS_PLAY_REWARD_AD" subscription pauses and resumes it, and destroyNative
 * cancels it. getLayout must run first because it assigns mBinding, and whether nativeView is set
 * decides where the click, close and logo views come from.
 */
package com.quanevan.plugin.adbase.base

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.webkit.WebView
import android.widget.ImageView
import android.widget.RelativeLayout

import com.quanevan.app.App
import com.quanevan.plugin.adbase.AdTestManager
import com.quanevan.plugin.adbase.R
import com.quanevan.plugin.adbase.databinding.AdbaseInterstitialH5Binding
import com.quanevan.plugin.adbase.interstitial.InterstitialAdManager
import com.quanevan.utils.CommonHelper2
import com.google.gson.reflect.TypeToken
import com.taldavex.magina.autolayout.util.LegacyAutoLayout
import com.tech.bbs.ad.core.AdParam
import com.tech.bbs.ad.core.IBaseNativeViewListener
import com.tech.bbs.ad.core.bean.AdNativeBean
import com.tech.bbs.ad.core.internal.util.JsonUtil
import com.tech.bbs.ad.self.internal.bean.AdOwnOpenWeb
import com.tech.bbs.ad.self.internal.bean.OwnBean
import com.tech.bbs.ad.strategy.api.IBaseAd
import com.tech.bbs.base.BBHelper
import com.tech.bbs.utils.HandlerUtil
import com.tech.bbs.utils.NotchScreenUtil
import com.tech.bbs.utils.RxBus

import rx.Subscription

/**
 * Starting value of showSeconds, kept when the H5 path does not overwrite it from the content's
 * inAppH5ShowTime.
 */
private const val DEFAULT_COUNT_TIME = 3

/**
 * h5 插屏
 */
abstract class H5InterstitialAd(baseAd: IBaseAd?) : InsertAdBaseView(baseAd) {
    /**
     * Assigned only in getLayout; as a lateinit, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var mBinding: AdbaseInterstitialH5Binding

    /**
     * Null before startCountdown, after the countdown ends and after destroyNative, so the pause,
     * resume and cancel calls skip it then.
     */
    var countdownAnimator: ValueAnimator? = null
    /**
     * Subclassing TypeToken keeps the AdOwnOpenWeb type at runtime so JsonUtil.fromJson can build
     * that class from the adConfig string.
     */
    class OwnOpenWebTypeToken : TypeToken<AdOwnOpenWeb?>()
    /**
     * Countdown start value and length in seconds: 5 counts 5 down to 0 over 5000 ms.
     */
    var showSeconds = DEFAULT_COUNT_TIME;
    /**
     * Taken from the ad content in showNative; when non-null on the H5 path it is attached to
     * alWebContain and drives back navigation.
     */
    var webView: WebView? = null
    private var adShown = false
    /**
     * Set only by inflateNativeView; when non-null, the click, close and logo getters read views
     * from it instead of from mBinding.
     */
    var nativeView: View? = null;
    /**
     * Does nothing until nativeView exists; open so subclasses can position the close view
     * differently.
     */
    open fun layoutCloseView() {
        nativeView?.also {
            applyCloseOffset(it.findViewById(R.id.closeView), basePadding)
            CommonHelper2
                .applyLayout(it.findViewById(R.id.closeView), 0f, 0f, RectF(0f, 0f, -basePadding / 2f, 0f))
        }
    }
    /**
     * Non-null after the first subscription, which makes subscribeRewardEvent return early on
     * later calls.
     */
    private var rewardSubscription: Subscription? = null
    private fun inflateNativeView(adNativeBean: AdNativeBean?,
                                  listener: IBaseNativeViewListener?
    ) {
        nativeView = mBinding.vsImgParentRl.inflate()
        nativeView?.also { view ->
            loadAdImage(view.findViewById(R.id.adIv), adNativeBean, listener) {
                adjustParentSize(it)
                bindBottomButton(bottomButtonType(), adNativeBean, view.findViewById(R.id.bottomIv))
                showBorder(view.findViewById(R.id.borderView), it)
                layoutCloseView()
            }
        }
        // Runs right after the load is started, without waiting for the callback, hiding the web
        // area on the native path.
        hideLoadingView()
    }

    private fun subscribeRewardEvent() {
        if (rewardSubscription !=null){return}
        // Boolean events on this key resume the countdown when true and pause it when false.
        rewardSubscription = RxBus.get()
            .autoUnRegister("IS_PLAY_REWARD_AD", Boolean::class.java)
            .subscribe { show ->
                HandlerUtil.runOnUiThread {
                    if (show) {
                        countdownAnimator?.resume()
                    } else {
                        countdownAnimator?.pause()
                    }
                }
            }

    }

    override fun destroyNative() {
        super.destroyNative()
        // On Android, cancel also fires onAnimationEnd, so the close icon is shown and the field
        // is cleared before it is set to null here.
        countdownAnimator?.cancel()
        countdownAnimator = null
        rewardSubscription?.unsubscribe()
    }

    private fun hideLoadingView() {
        mBinding.rlWebParent.visibility = View.GONE
    }

    override fun getTypeName(): String = "Insert_H5"
    /**
     * With a native layout, full-screen click adds the border view to the bottom button; without
     * one, only llEmpty is clickable.
     */
    override fun getClickViewList(): MutableList<View> = nativeView?.let{
            if(isFullScreenClick()){
                mutableListOf(it.findViewById(R.id.borderView),it.findViewById(R.id.bottomIv))
            }else{
                mutableListOf(it.findViewById(R.id.bottomIv))
            }
        }?:mutableListOf(mBinding.llEmpty)
    override fun getPlaceholderRes(): Int = R.drawable.adbase_pc_insert_default_bg

    override fun getErrorRes(): Int = R.drawable.adbase_pc_insert_default_bg

    /**
     * Without a native layout, both the normal and the debug close views are returned.
     */
    override fun getCloseViewList(): MutableList<View> = nativeView?.let{
            mutableListOf(it.findViewById(R.id.closeView))
        }?:mutableListOf(mBinding.ivClose,mBinding.debugClose)

    override fun adaptUi(rootView: ViewGroup) {
        super.adaptUi(rootView)
        log("adapterUI")
        // The debug close view is shown only in debug mode.
        if (BBHelper.isDebugMode()){
            mBinding.debugClose.visibility = View.VISIBLE
        }
    }

    override fun getLayout(): ViewGroup {
            // Inflated with the application context; the notch adjustment needs mBinding, so it
            // runs right after.
            mBinding = AdbaseInterstitialH5Binding.inflate(LayoutInflater.from(App.getInstance()))
            adjustForNotch()
            return mBinding.root
        }

    override fun getLogoView(): ImageView? {
            val view = nativeView
            return if (view != null) view.findViewById(R.id.adTipIv) else mBinding.adTipIv
        }

    override fun prepareRootView(rootView: ViewGroup) {}

    override fun onBackPressed(): Boolean {
        // Always returns true, so back is consumed: nothing happens while the title bar is shown;
        // otherwise web history goes back, or the interstitial is dismissed when there is none.
        if (mBinding.rlTitleBar.visibility == View.VISIBLE) {
        } else {
            if (webView?.canGoBack() == true) {
                webView?.goBack()
            } else {
                InterstitialAdManager.dismissInterstitial()
            }
        }
        return true
    }

    /** 异刘海屏处理 */
    private fun adjustForNotch() {
        if (NotchScreenUtil.hasNotch(App.getInstance())) {
            // Both margins use the same notch unit size; rlClose gets it as the fifth value and
            // ivBack as the third.
            val verticalMarginPx = NotchScreenUtil.getNotchUnitSize(App.getInstance())
            val horizontalMarginPx = NotchScreenUtil.getNotchUnitSize(App.getInstance())
            LegacyAutoLayout.setRelativeParamsWithUnit(mBinding.rlClose, 0f,
                0f, 0f, 0f,verticalMarginPx.toFloat(), 0f )

            LegacyAutoLayout.setRelativeParamsWithUnit(mBinding.ivBack,  0f,
                0f,  horizontalMarginPx.toFloat(), 0f,0f,0f)
        }
    }

    private fun startCountdown() {
        // Counts down linearly: with showSeconds 3, tvClose shows 3, 2, 1, 0 over 3000 ms. A
        // showSeconds of 0 ends at once and shows ivClose; a negative value makes setDuration
        // throw IllegalArgumentException.
        val countdownAnimator = ValueAnimator.ofInt(showSeconds, 0).apply {
            interpolator = LinearInterpolator()
            duration = showSeconds * 1000L
            addUpdateListener { anim ->
                val seconds = anim.animatedValue as? Int ?: 0
                mBinding.tvClose.text= "$seconds"

            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                // At the end, the countdown text is swapped for the close icon.
                override fun onAnimationEnd(animation: Animator) {
                    mBinding.tvClose.visibility = View.GONE
                    mBinding.ivClose.visibility = View.VISIBLE
                    // Qualified because the local val shadows the field inside this listener.
                    this@H5InterstitialAd.countdownAnimator = null
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        countdownAnimator.start()
        this.countdownAnimator = countdownAnimator
    }

    override fun showNative(adParam: AdParam.Native?, adNativeBean: AdNativeBean?,
                            rootView: ViewGroup?,
                            listener: IBaseNativeViewListener?) {
        super.showNative(adParam, adNativeBean, rootView, listener)
        subscribeRewardEvent()
         val ownBeanObject = adNativeBean?.content?.ownBean
         // Returns before startCountdown, so no countdown runs when the content has no own bean.
         if(ownBeanObject == null){
             log("ownBeanObject is null can't show Insert H5")
             return
         }
        // Content that is not an OwnBean skips both paths; only the countdown starts.
        if (ownBeanObject is OwnBean) {
            try {
                val ownOpenWebTypeToken = OwnOpenWebTypeToken()
                val ownOpenWebc =
                    JsonUtil.fromJson<AdOwnOpenWeb>(ownBeanObject.adConfig, ownOpenWebTypeToken.type)
                webView =adNativeBean?.content?.webView
                // In debug mode, with interceptInterstitialH5 false, the content's WebView is
                // cleared and the native image is shown instead.
                if (BBHelper.isDebugMode() && !AdTestManager.interceptInterstitialH5) {
                    adNativeBean?.content?.webView = null
                    log("debug set  showInsertH5 is false can't show Insert H5 ")
                    inflateNativeView(adNativeBean, listener)
                } else if (webView == null) {
                    log("webView is null can't show Insert H5 ")
                    inflateNativeView(adNativeBean, listener)
                } else {
                    log("have webView  show Insert H5")
                    adShown = false
                    attachWebView()
                    if (adNativeBean?.content != null) {
                        // Only the H5 path takes its countdown length from the content.
                        showSeconds = adNativeBean.content.inAppH5ShowTime
                    }
                    // A visible title bar also makes onBackPressed do nothing.
                    mBinding.rlTitleBar.visibility = if (!ownOpenWebc.isShowTitle) View.GONE else View.VISIBLE
                    mBinding.tvTitle.text = ownOpenWebc.title
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        startCountdown()
    }

    private fun attachWebView() {
        // The WebView fills alWebContain.
        mBinding.alWebContain
            .addView(this.webView, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
        // Posted so the script runs after the view is attached; it calls webPageShow only if the
        // page defines it as a function.
        this.webView?.post {
            webView?.loadUrl("javascript:webPageShow instanceof Function && webPageShow()")

        }
        mBinding.ivBack.setOnClickListener { webView?.goBack() }
    }
}
