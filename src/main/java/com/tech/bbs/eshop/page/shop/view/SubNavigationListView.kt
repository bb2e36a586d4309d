/*
 * Builds the subscription tab of the shop navigation: it inflates its layout, and each constructor
 * then runs applyConfig once to set images, the banner indicator, the buy click handler and the
 * text gradients. applyConfig then shows one of the two entrance buttons via refreshBuyEntrance.
 * The buy button pulses with an endless scale animation held in pulseAnimator. That animator is
 * cancelled on detach and rebuilt on reattach. An "Eshop_Resume" bus event re-checks the
 * subscription so the buttons follow purchases made elsewhere.
 */
package com.tech.bbs.eshop.page.shop.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.tech.bbs.autolayout.extensions.utils.FastClickUtil
import com.tech.bbs.eshop.R
import com.tech.bbs.eshop.ShopManager
import com.tech.bbs.eshop.bean.EshopSubItemResBean
import com.tech.bbs.eshop.bean.home.GoodsAreaTab
import com.tech.bbs.eshop.manager.ShopConfigLoader
import com.tech.bbs.eshop.manager.PayManager
import com.tech.bbs.eshop.manager.ShopImageHelper
import com.tech.bbs.eshop.page.shop.adapter.ShopActionListener
import com.tech.bbs.eshop.view.widget.sub.BannerFragment
import com.tech.bbs.eshop.view.widget.sub.EshopSubsBannerIndicator
import com.tech.bbs.utils.BBSoundUtil
import com.tech.bbs.utils.HandlerUtil
import com.tech.bbs.utils.RxBus

/**
 * Subscribe navigation tab.
 *
 * Shows the subscribe banner, background images and the subscribe entrance buttons.
 */
class SubNavigationListView : BaseGoodsTabView {

    /**
     * Read once at construction; when null, applyConfig leaves the title, border and both
     * background images unset.
     */
    private val subItemRes: EshopSubItemResBean? = ShopManager.INSTANCE.getCallback().subscribeItemResBean

    /**
     * Each lazy lookup resolves on first access, so the layout must be inflated before any of
     * these is touched, which is why both constructors inflate before applyConfig.
     */
    val bgIv: ImageView by lazy { findViewById(R.id.subNavigationBg) }
    val entranceBgIv: ImageView by lazy { findViewById(R.id.subNavigationEntranceBg) }
    /**
     * Found through the activity's fragment manager, not this view, so the context must be a
     * FragmentActivity hosting an fcBanner BannerFragment, or these casts throw on first access.
     */
    val bannerFragment: BannerFragment by lazy {
        (context as FragmentActivity).supportFragmentManager.findFragmentById(R.id.fcBanner) as BannerFragment
    }
    val bannerIndicator: EshopSubsBannerIndicator by lazy { findViewById(R.id.bannerIndicator) }
    val subNavigationTitle: ImageView by lazy { findViewById(R.id.subNavigationTitle) }
    val subNavigationBorderIv: ImageView by lazy { findViewById(R.id.subNavigationBorderIv) }
    val subNavigationEntranceBuyBtnTxt: TextView by lazy { findViewById(R.id.subNavigationEntranceBuyBtnTxt) }
    val subNavigationEntranceBuyBtnRl: RelativeLayout by lazy { findViewById(R.id.subNavigationEntranceBuyBtnRl) }
    val subNavigationEntranceAlreadyBuyBtnTv: TextView by lazy { findViewById(R.id.subNavigationEntranceAlreadyBuyBtnTv) }
    val subNavigationEntranceAlreadyBuyBtnRl: RelativeLayout by lazy { findViewById(R.id.subNavigationEntranceAlreadyBuyBtnRl) }

    private var goodsAdapter: ShopActionListener? = null
    private var navigationListener: GoodsNavigationView.TabSelectCallback? = null
    /**
     * Stays null until the buy button is first shown; onAttachedToWindow uses a non-null but
     * stopped animator as the sign to restart.
     */
    private var pulseAnimator: ValueAnimator? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.eshop_layout_goods_navigation_sub, this)
        applyConfig()
    }

    /**
     * applyConfig runs before the listeners are stored; it does not read them.
     */
    constructor(
        context: Context,
        data: GoodsAreaTab,
        goodsAdapter: ShopActionListener?,
        navigationListener: GoodsNavigationView.TabSelectCallback?
    ) : super(context) {
        View.inflate(context, R.layout.eshop_layout_goods_navigation_sub, this)
        applyConfig()
        this.goodsAdapter = goodsAdapter
        this.navigationListener = navigationListener
        setData(data)
    }

    override fun isAvailable(): Boolean = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Right after construction the animator is already running, so nothing restarts; after a
        // detach cancelled it, reattaching re-runs the state check and pulse.
        if (pulseAnimator != null && pulseAnimator?.isRunning != true) {
            refreshBuyEntrance()
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelling stops the INFINITE animator, which would otherwise keep updating this
        // detached view's scale.
        pulseAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    override fun setData(data: GoodsAreaTab) {}

    fun applyConfig() {
        // Without a subscribe-navigation config everything below is skipped: no images, click
        // handler, gradient, button state or resume listener.
        val cfg = ShopConfigLoader.get().subscribeNavigation ?: return

        // Apply subscribe-specific assets
        subItemRes?.let { res ->
            if (res.titleResId != -1) subNavigationTitle.setImageResource(res.titleResId)
            if (res.viewPageBorderResId != -1) subNavigationBorderIv.setImageResource(res.viewPageBorderResId)
            ShopImageHelper.loadImageWithRes(bgIv, cfg.bgImg, res.bgResId)
            ShopImageHelper.loadImageWithRes(entranceBgIv, cfg.entryImg, res.subEntranceBgResId)
        }

        // Banner
        bannerFragment.setIndicator(bannerIndicator)

        // Buy button
        subNavigationEntranceBuyBtnRl.setOnClickListener { v ->
            if (FastClickUtil.isFastClick(v)) return@setOnClickListener
            BBSoundUtil.get().playSound(R.raw.eshop_audio_click)
            PayManager.getInstance().openSubscribe("矩阵商城_导航栏订阅入口")
        }

        applyTextGradient()
        refreshBuyEntrance()
        registerResumeListener()
    }

    fun applyTextGradient() {
        // Vertical gradient over the text height of both entrance buttons
        val goldenColors = resources.getIntArray(R.array.sub_btn_txt_gradient_text_colors)
        // With null positions the colours are spread evenly from y=0 to the text size, e.g. three
        // colours at 30px sit at 0, 15 and 30px, and CLAMP repeats the edge colours beyond that.
        subNavigationEntranceBuyBtnTxt.paint.shader = LinearGradient(
            0f, 0f, 0f, subNavigationEntranceBuyBtnTxt.paint.textSize,
            goldenColors, null, Shader.TileMode.CLAMP
        )

        // Both buttons read the same colour array, so they share one gradient.
        val redColors = resources.getIntArray(R.array.sub_btn_txt_gradient_text_colors)
        subNavigationEntranceAlreadyBuyBtnTv.paint.shader = LinearGradient(
            0f, 0f, 0f, subNavigationEntranceAlreadyBuyBtnTv.paint.textSize,
            redColors, null, Shader.TileMode.CLAMP
        )
    }

    /** Entrance button state: buy (pulse animation) or already bought */
    fun refreshBuyEntrance() {
        // Subscription is re-queried on every call, so this also serves as the refresh after
        // resume or reattach.
        if (PayManager.getInstance().isSubscribed()) {
            subNavigationEntranceBuyBtnRl.visibility = View.GONE
            subNavigationEntranceAlreadyBuyBtnRl.visibility = View.VISIBLE
        } else {
            subNavigationEntranceAlreadyBuyBtnRl.visibility = View.GONE
            subNavigationEntranceBuyBtnRl.visibility = View.VISIBLE
            startPulseAnimation(subNavigationEntranceBuyBtnRl)
        }
    }

    /** Pulse scale animator (1.0x ↔ 0.85x) */
    fun startPulseAnimation(view: View) {
        pulseAnimator?.cancel()
        // Each leg lasts 800ms, so a full shrink-and-grow cycle takes 1.6s; with the default
        // accelerate-decelerate interpolator, the scale at 400ms is 1.0 - 0.15 * 0.5 = 0.925.
        pulseAnimator = ValueAnimator.ofFloat(1.0f, 0.85f).apply {
            duration = 800
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener { anim ->
                val scale = anim.animatedValue as Float
                view.scaleX = scale
                view.scaleY = scale
            }
            start()
        }
    }

    fun registerResumeListener() {
        // Each resume event posts refreshBuyEntrance to the UI thread, since it changes view
        // visibility and starts an animator.
        RxBus.get().autoUnRegister("Eshop_Resume", Boolean::class.java)
            .subscribe { HandlerUtil.runOnUiThread { refreshBuyEntrance() } }
    }
}
