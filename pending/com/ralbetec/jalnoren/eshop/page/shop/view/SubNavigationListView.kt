/*
 * Shows the shop's subscription navigation tab, which has a banner with an indicator, artwork from
 * config, and a buy or already-bought entrance button. Construction runs in this order: the init
 * block inflates the layout and calls initView before any secondary-constructor body runs.
 * initView loads images, wires the buy button, applies text gradients, sets the entrance state and
 * listens for shop-resume events. While the user is not subscribed, the buy button pulses through
 * entrancePulseAnimator. The animator is cancelled on detach and rebuilt on re-attach, and the tab
 * data passed to setData is ignored.
 */
package com.ralbetec.jalnoren.eshop.page.shop.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.ralbetec.jalnoren.autolayout.extensions.utils.ClickUtils
import com.ralbetec.jalnoren.eshop.R
import com.ralbetec.jalnoren.eshop.ShopManager
import com.ralbetec.jalnoren.eshop.bean.EshopSubItemResBean
import com.ralbetec.jalnoren.eshop.bean.config.SubscribeNavigationBean
import com.ralbetec.jalnoren.eshop.bean.home.GoodsAreaTab
import com.ralbetec.jalnoren.eshop.manager.ConfigManager2
import com.ralbetec.jalnoren.eshop.manager.ImageLoader
import com.ralbetec.jalnoren.eshop.manager.PurchaseManager
import com.ralbetec.jalnoren.eshop.page.shop.adapter.GoodsActionCallback
import com.ralbetec.jalnoren.eshop.view.widget.sub.BannerFragment
import com.ralbetec.jalnoren.eshop.view.widget.sub.EshopSubsBannerIndicator
import com.ralbetec.jalnoren.utils.BBSoundUtil
import com.ralbetec.jalnoren.utils.HandlerUtil
import com.ralbetec.jalnoren.utils.RxBus

/**
 * des：商城导航栏订阅tab
 */
class SubNavigationListView :
    BaseGoodsTabView {
    /**
     * Fetched once at construction; when null, initView skips the title, border and both
     * background images.
     */
    private val subscribeItemResBean: EshopSubItemResBean? = ShopManager.callback.getSubscribeItemResBean()
    val bgIv by lazy { findViewById<ImageView>(R.id.eshop_bg_iv) }
    val entranceBgIv by lazy { findViewById<ImageView>(R.id.eshop_entrance_bg_iv) }
    val bannerFragment by lazy { findViewById<BannerFragment>(R.id.eshop_banner_fragment) }
    val bannerIndicator by lazy { findViewById<EshopSubsBannerIndicator>(R.id.eshop_banner_indicator) }
    val subNavigationTitle by lazy { findViewById<ImageView>(R.id.eshop_title_iv) }
    val subNavigationBorderIv by lazy { findViewById<ImageView>(R.id.eshop_border_iv) }
    val subNavigationEntranceBuyBtnTxt by lazy { findViewById<TextView>(R.id.eshop_entrance_buy_btn_tv) }
    val subNavigationEntranceBuyBtnRl by lazy { findViewById<RelativeLayout>(R.id.eshop_entrance_buy_btn_rl) }
    val subNavigationEntranceAlreadyBuyBtnTv by lazy { findViewById<TextView>(R.id.eshop_entrance_already_buy_btn_tv) }
    val subNavigationEntranceAlreadyBuyBtnRl by lazy { findViewById<RelativeLayout>(R.id.eshop_entrance_already_buy_btn_rll) }
    
    private var adapter: GoodsActionCallback? = null
    private var navigationCallback: GoodsNavigationView.PositionListener? = null
    /**
     * Left non-null after being cancelled, which onAttachedToWindow uses to tell that a pulse was
     * interrupted.
     */
    private var entrancePulseAnimator: ValueAnimator? = null

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)

    /**
     * The init block has already inflated the layout and run initView before this body stores the
     * callbacks.
     */
    constructor(
        context: Context,
        data: GoodsAreaTab,
        action: GoodsActionCallback?,
        navigationCallback: GoodsNavigationView.PositionListener?
    ) : super(context) {
        this.adapter = action
        this.navigationCallback = navigationCallback
        setData(data)
    }

    init {
        // Must run before initView, because every lazy view lookup resolves against these inflated
        // children.
        View.inflate(context, R.layout.eshop_layout_goods_navigation_sub, this)
        initView()
    }

    override fun isScrollable(): Boolean {
        return false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only an animator that exists but is stopped, such as after detach, triggers a refresh,
        // which restarts the pulse if the user is still unsubscribed; a first attach with no
        // animator does nothing.
        if (entrancePulseAnimator != null && entrancePulseAnimator?.isRunning != true) {
            refreshEntranceState()
        }
    }

    override fun onDetachedFromWindow() {
        // Stops the infinite animator so it no longer rescales a view that is off screen.
        entrancePulseAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    override fun setData(data: GoodsAreaTab) {
        //不用做处理
    }
    
    fun initView() {
        val subscribeNavigationBean: SubscribeNavigationBean? =
            ConfigManager2.getInstance().getSubscribeNavigationBean()
        // Without the navigation config nothing below runs: no images, no click handler, no
        // gradient, no entrance state and no resume listener.
        if (subscribeNavigationBean == null) return
        subscribeItemResBean?.let {
            // -1 marks an unset resource id, so the layout's own image is kept.
            if (it.titleResId != -1) {
                subNavigationTitle.setImageResource(it.titleResId);
            }
            if (it.viewPageBorderResId != -1) {
                subNavigationBorderIv.setImageResource(it.viewPageBorderResId);
            }
            // Passes both the configured image and the bean's resource id for the view.
            ImageLoader.loadImageWithDefault(
                bgIv,
                subscribeNavigationBean.bgImg,
                it.bgResId
            )
            ImageLoader.loadImageWithDefault(
                entranceBgIv,
                subscribeNavigationBean.entryImg,
                it.subEntranceBgResId
            )
        }
        //fragment绑定指示器
        bannerFragment.setIndicator(bannerIndicator)
        subNavigationEntranceBuyBtnRl.setOnClickListener {
            // Repeated fast taps are dropped before the sound plays or the subscribe page opens.
            if (ClickUtils.isFastClick(it)) {
                return@setOnClickListener
            }
            BBSoundUtil.get().playSound(R.raw.eshop_audio_click);
            PurchaseManager.getInstance().openSubscribePage("矩阵商城_导航栏订阅入口");
        }
        // 订阅入口文本渐变色
        applyGradientText();
        // Runs after the gradient so the first visible state already has styled text.
        refreshEntranceState();
        registerResumeListener();
    }

    fun applyGradientText() {
        // 订阅入口文本渐变色
        val colors = resources.getIntArray(R.array.sub_btn_txt_gradient_text_colors)
        // 创建线性渐变 Shader
        val textShader: Shader = LinearGradient(
            0f, 0f, 0f,
            subNavigationEntranceBuyBtnTxt.getPaint().getTextSize(),
            colors, null, Shader.TileMode.CLAMP
        )
        // 设置渐变到 TextView 的 TextPaint 中
        subNavigationEntranceBuyBtnTxt.getPaint().setShader(textShader)

        // 订阅入口已购文本渐变色
        val colors_1 = resources.getIntArray(R.array.sub_btn_txt_gradient_text_colors)
        // 创建线性渐变 Shader
        val textShader_1: Shader = LinearGradient(
            0f, 0f, 0f,
            subNavigationEntranceAlreadyBuyBtnTv.getPaint().getTextSize(),
            colors_1, null, Shader.TileMode.CLAMP
        )
        // 设置渐变到 TextView 的 TextPaint 中
        subNavigationEntranceAlreadyBuyBtnTv.getPaint().setShader(textShader_1)
    }
    fun refreshEntranceState(){
        // Only one of the two entrance buttons is visible at a time, chosen by the current
        // subscription flag.
        if(PurchaseManager.getInstance().isSubscribed()){
            subNavigationEntranceBuyBtnRl.visibility = View.GONE;
            subNavigationEntranceAlreadyBuyBtnRl.visibility = View.VISIBLE;
        }else{
            subNavigationEntranceAlreadyBuyBtnRl.visibility = View.GONE;
            subNavigationEntranceBuyBtnRl.visibility = View.VISIBLE;
            // startPulseAnimation cancels any earlier animator first, so repeated refreshes
            // replace the pulse rather than stacking several.
            startPulseAnimation(subNavigationEntranceBuyBtnRl);
        }
    }
    /* 每次商城恢复显示时，刷新状态*/
    fun registerResumeListener(){
        // Each "Eshop_Resume" event re-checks the subscription, and the refresh is posted to the
        // UI thread because it changes view visibility.
        RxBus.get().autoUnRegister("Eshop_Resume", Boolean::class.java).subscribe { b1:Boolean? ->
            HandlerUtil.runOnUiThread(){
                refreshEntranceState();
            }
        }
    }
    /**
     * @Desc: 订阅入口按钮的脉冲缩放动画
     * @Params: [view]
     */
    fun startPulseAnimation(view: View) {
        entrancePulseAnimator?.cancel()
        // Scale goes 1.0 to 0.85 in 800ms and then reverses, so one shrink-and-grow cycle takes
        // 1600ms and repeats until cancelled.
        val pulseAnimator = ValueAnimator.ofFloat(1.0f, 0.85f) // 从1.0缩放到0.85并返回
        entrancePulseAnimator = pulseAnimator
        pulseAnimator.setDuration(800).repeatCount = ValueAnimator.INFINITE
        pulseAnimator.repeatMode = ValueAnimator.REVERSE
        pulseAnimator.addUpdateListener { animation ->
            val scale = animation.animatedValue as Float
            // Both axes get the same value, so the button shrinks uniformly.
            view.scaleX = scale
            view.scaleY = scale
        }
        pulseAnimator.start()
    }
}
