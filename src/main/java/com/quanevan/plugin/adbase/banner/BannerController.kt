/*
 * Drives one banner placement by alternating between two BBanner slots kept by the base
 * controller. requestAd fills the active slot and loads it, the load callback stamps loadTime and
 * restarts the countdown, and showBannerView closes the other slot's instance before showing the
 * active one with a render view picked from the loaded material. A one-second RxJava ticker counts
 * up to the placement's configured refresh interval, then normally flips the active slot and loads
 * again, so successive refreshes alternate slots. The flags isShowView, isPaused,
 * isPausedByInterstitial and isTemporarilyHidden gate both the ticker and display. Pause, hide,
 * remove and re-time paths call reportShowDuration to log seconds the game allowed display and
 * seconds the ad was exposed.
 */
package com.quanevan.plugin.adbase.banner

import android.app.Activity
import android.content.Context
import android.util.Pair
import android.view.ViewGroup
import com.quanevan.app.App
import com.quanevan.plugin.adbase.AdManager
import com.quanevan.plugin.adbase.R
import com.quanevan.plugin.adbase.banner.renderview.BannerAdmobRenderView
import com.quanevan.plugin.adbase.banner.renderview.BannerARenderView
import com.quanevan.plugin.adbase.banner.renderview.BannerH5RenderView
import com.quanevan.plugin.adbase.base.BaseAdController
import com.quanevan.plugin.adbase.interstitial.InterstitialAdManager
import com.quanevan.plugin.adbase.utils.AdStatLogger
import com.quanevan.utils.UIUtil2
import com.taldavex.magina.autolayout.util.LegacyAutoLayout
import com.tech.android.util.GsonUtils
import com.tech.bbs.ad.core.AdError
import com.tech.bbs.ad.core.AdParam
import com.tech.bbs.ad.core.AdProviderType
import com.tech.bbs.ad.core.BaseNativeView
import com.tech.bbs.ad.core.BAdInfo
import com.tech.bbs.ad.strategy.api.BBanner
import com.tech.bbs.ad.strategy.api.BBannerListener
import com.tech.bbs.base.BBHelper
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscription
import rx.schedulers.Schedulers

/**
 * Banner 广告控制器
 *
 * 基于 [BaseAdController] 的 Banner 业务控制器：
 * - 两个 BBanner 实例（bad / bad1）轮换加载与展示
 * - 显示/隐藏/自动刷新/暂停/恢复，以及展示时长统计
 */
class BannerController(placementId: Int) : BaseAdController<BBanner>(placementId) {

    //region 字段
    private var bannerParam: AdParam.Banner? = null

    /** 外部业务监听者，内部代理之后回调出去 */
    private var listener: BBannerListener? = null
    /**
     * Holds activity.toString() when set by showBanner; it is the key for findActivityByName
     * lookups and the base of the scene string, so a name that matches no live Activity makes
     * onLoad drop its result.
     */
    private var activityName: String? = null
    /** 当前加载的广告是否已经展示（展示后置 true，加载完成或关闭后置 false） */
    private var isExplore = false
    /** 广告加载完成时间戳，为 0 表示当前没有已加载的广告 */
    private var loadTime: Long = 0

    /** 页面暂停（onPause → true，onResume → false），暂停时不开启自动刷新 */
    private var isPaused = false
    /** 上一条因内存限制失败，倒计时结束时不再重复加载 */
    private var isReloadPending = false
    /** 被插屏暂停，为 true 时不展示、不开启自动刷新 */
    var isPausedByInterstitial = false

    /** 视图展示意图（showBanner → true，hideBanner → false） */
    var isShowView = false
    /**
     * 临时隐藏标记（hideTemporarily 置 true，展示时清除）
     *
     * 为 true 时 showBanner 不再展示，onResume 不恢复广告。
     */
    var isTemporarilyHidden = false

    /** 游戏允许展示开始时间 和 广告曝光开始时间 */
    private var showStartTime: Long = 0
    /**
     * Zero means no exposure window is open; onLoad only sets it when isShowView is true and no
     * window is open, so a reload during display keeps the original exposure start.
     */
    private var exposureTime: Long = 0

    // -- BAd 实例管理 --

    /** 是否正在关闭旧广告（用于在 onClose 回调中区分主动关闭还是外部关闭） */
    private var isClosingOld = false

    // -- 刷新倒计时 --

    /** 刷新倒计时累计秒数 */
    private var refreshCountdown = 0L

    /** 自动刷新 Observable 订阅引用 */
    private var refreshSubscription: Subscription? = null

    /**
     * 刷新间隔配置 eg:
     * 第 0 次刷新：30s，第 1 次刷新：30s 固定
     */
    private val refreshIntervals = arrayListOf<Long>(30000, 30000)
    /** 是否首次 autoLoad */
    private var isFirstLoad = true
    //endregion

    //region 广告展示

    /**
     * 取另一个 banner 实例，即轮换前可能仍在展示的旧实例
     */
    private fun getPreferredBanner() = if (isUseBAd1) banner1 else banner2

    /**
     * Placement 70 also selects the per-provider render path in showBannerView.
     */
    override fun getPlacementName() =
        if (placementId == 70) "banner_splash" else "banner_normal"

    override fun isLoading(): Boolean {
        // 任一 BBanner 仍在加载（如策略重试中），阻断重复 loadAd
        val b1 = banner1
        if (b1 != null && b1.isLoading) return true
        val b2 = banner2
        return b2 != null && b2.isLoading
    }

    /**
     * Only flips which slot getActiveBanner and getVariantName refer to; the next requestAd
     * creates a new instance there only if that slot is empty, otherwise it reuses the instance
     * already in it.
     */
    fun switchBannerVariant() {
        isUseBAd1 = !isUseBAd1
        log("switch banner " + "isUseBAd1: " + isUseBAd1)
    }

    /**
     * 创建 [AdParam.Banner] 参数：从资源读取尺寸，按屏幕缩放后转为 dp，
     * 再按广告平台和 HybridType 组装 widthMap/heightMap
     */
    private fun createBannerParam(): AdParam.Banner {
        // Called only from requestAd before the new instance is stored, so getActiveBanner() below
        // returns null there and hybridType falls back to 0.
        val application = App.getInstance()
        val resources = application.resources
        val adBaseWidthPx = resources.getInteger(R.integer.ad_base_banner_width)
        val adBaseHeightPx = resources.getInteger(R.integer.ad_base_banner_height)
        val adNativeWidthPx = resources.getInteger(R.integer.ad_native_banner_width)

        log("banner auto size width = $adBaseWidthPx height = $adBaseHeightPx")
        val autoSize = LegacyAutoLayout
        val sizeHeight = autoSize.scaleInt(adBaseHeightPx).toInt()
        val sizeWidth = autoSize.scaleInt(adBaseWidthPx).toInt()
        val sizeNativeWidth = autoSize.scaleInt(adNativeWidthPx).toInt()
        // The let discards the height conversion, so width ends up as the dp value of the scaled
        // width.
        val width = UIUtil2.pxToDp(sizeHeight).let { UIUtil2.pxToDp(sizeWidth) }
        val height = UIUtil2.pxToDp(sizeHeight)
        val nativeWidth = UIUtil2.pxToDp(sizeNativeWidth)
        val bAdInfo = getActiveBanner()?.getAvailableBAdInfo()
        val adUnit = bAdInfo?.adUnit
        val hybridType = if (bAdInfo != null && adUnit != null) adUnit.hybridType else 0
        // Keys are (provider, hybridType) pairs; an ADMOB ad with hybridType 1 gets the native
        // width while sharing the same height as the other keys.
        val widthPairs = hashMapOf(
            Pair.create(AdProviderType.UNITYLEVELPLAY, hybridType) to width,
            Pair.create(AdProviderType.ADMOB, 0) to width,
            Pair.create(AdProviderType.ADMOB, 1) to nativeWidth
        )
        val heightPairs = hashMapOf(
            Pair.create(AdProviderType.UNITYLEVELPLAY, hybridType) to height,
            Pair.create(AdProviderType.ADMOB, 0) to height,
            Pair.create(AdProviderType.ADMOB, 1) to height
        )
        log("banner dp size width = $width height = $height px size width = $sizeWidth height = $sizeHeight")
        return AdParam.Banner().apply {
            setWidth(width)
            setHeight(height)
            // Orientation comes from the app's initial orientation, not the current one.
            isLandscape = !application.initialPortrait
            // The suffix gives the two slots different scenes for the same Activity: an Activity
            // string X yields scene "X_1" while isUseBAd1 is true and "X" otherwise.
            scene = if (isUseBAd1) "${activityName}_1" else activityName
            isPreLoadWeb = false
            isShowLogo = true
            setWidthMap(widthPairs)
            setHeightMap(heightPairs)
        }
    }

    /**
     * 清除轮换下来的旧实例引用
     */
    private fun clearBannerInstance() {
        // Clears the non-active slot, the same one getPreferredBanner returns, so after a rotation
        // only the active instance stays referenced.
        if (isUseBAd1) {
            setBanner1(null)
            return
        }
        setBanner2(null)
    }

    /**
     * 获取展示上下文：有 Activity 用 Activity，没有用 Application
     */
    private fun getShowContext(): Context {
        // Falls back to the application context when the stored name matches no Activity, so close
        // and load still receive a Context.
        val activity: Activity? = App.getInstance().findActivityByName(activityName)
        return activity ?: BBHelper.getApplicationContext()
    }

    /**
     * 加载当前实例：
     * 1. 已有实例 → 直接复用
     * 2. 没有实例 → 创建 BBanner，设置 param + listener（带 label 区分），回调出去给外部监听者
     * 3. 加载：Activity 还活着用 Activity，否则用 Application context
     */
    override fun requestAd() {
        // bannerVariantName is captured here, so the callbacks of a newly created instance keep
        // logging the label of the slot it was created in, even after later switches.
        var banner = getActiveBanner()
        val bannerVariantName = getVariantName()
        log("request isUse $bannerVariantName")
        if (banner == null) {
            banner = BBanner()
            bannerParam = createBannerParam()
            banner.setParam(bannerParam)
            banner.setAdPlacementId(placementId)
            // The proxy updates the controller's shared state before forwarding to the business
            // listener field, which showBanner, preLoad or autoLoad can replace later without
            // rebuilding instances.
            banner.setListener(object : BBannerListener {
                override fun onLoad(bAdInfo: BAdInfo?) {
                    log("$bannerVariantName onLoad")
                    log("$bannerVariantName adProviderType: ${bAdInfo?.adUnit?.adProviderType}")
                    val activity = App.getInstance().findActivityByName(activityName)
                    // Returning here leaves loadTime and isExplore untouched and does not restart
                    // the countdown, so a load finishing for a destroyed or finishing Activity is
                    // ignored.
                    if (activity == null || activity.isDestroyed ||
                        activity.isFinishing) {
                        log("$bannerVariantName 当前 Activity :$activityName 已经被销毁了，中断后续流程")
                        return
                    }
                    // Clearing isExplore marks the fresh ad as not yet shown, which is what lets
                    // the next showBannerView pass its guard.
                    isExplore = false
                    val curTime = System.currentTimeMillis()
                    if (isShowView && exposureTime == 0L) {
                        exposureTime = curTime
                        log("$bannerVariantName banner 时长统计：onLoad " +
                            " 游戏允许展示开始:$showStartTime ,广告曝光开始：$exposureTime")
                    }
                    loadTime = curTime
                    listener?.onLoad(bAdInfo)
                    bAdInfo?.let {
                        it.adUnit?.let { adUnit ->
                            bannerParam?.setHybridType(adUnit.hybridType)
                        }
                    }
                    bannerParam?.setAdProviderType(bAdInfo?.adUnit?.adProviderType
                        ?: bAdInfo?.adNativeBean?.adProviderType)
                    // A successful load restarts the countdown toward the next rotation; the call
                    // does nothing if a ticker is still subscribed or another guard in
                    // startAutoRefresh fails.
                    startAutoRefresh()
                }

                override fun onClick(bAdInfo: BAdInfo?) {
                    log("$bannerVariantName onClick")
                    listener?.onClick(bAdInfo)
                }

                override fun onClose(bAdInfo: BAdInfo?) {
                    // 轮换时关闭旧广告，跳过对外回调
                    if (isClosingOld) {
                        log("$bannerVariantName 轮换中关闭旧广告，跳过外部回调")
                        return
                    }
                    log("$bannerVariantName BannerProvider onClose")
                    isExplore = false
                    // 清空加载时间
                    loadTime = 0
                    listener?.onClose(bAdInfo)
                }

                override fun onShow(bAdInfo: BAdInfo?) {
                    log("$bannerVariantName onShow")
                    listener?.onShow(bAdInfo)
                }

                override fun onFail(error: AdError?) {
                    log("$bannerVariantName onFail ${GsonUtils.toJson(error)}")
                    // A memory-limit failure keeps the current ad: isReloadPending makes the next
                    // countdown end skip loading, and isExplore true blocks showBannerView until a
                    // new onLoad clears it; this branch does not restart the countdown itself.
                    if (error?.isMemoryLimitError == true) {
                        log("onFail 内存限制错误 保留该广告数据，不加载下一条")
                        isReloadPending = true
                        isExplore = true
                    } else if (error != null && !error.isRenderError
                    ) {
                        // Non-render failures flip the slot and restart the countdown without
                        // notifying the business listener; if this instance's slot was active, the
                        // next countdown end flips back and loadAd reuses and reloads this same
                        // instance.
                        log("$bannerVariantName 非渲染错误，跳过外部回调,并重新加载当前对象")
                        switchBannerVariant()
                        startAutoRefresh()
                        return
                    } else {
                        // Render errors and a null error land here: the countdown restarts and the
                        // failure is forwarded below.
                        startAutoRefresh()
                    }
                    // Reached only by the memory-limit and render-error paths, since the
                    // non-render branch returns early.
                    listener?.onFail(error)
                }
            })
            // Stores the new instance in the active slot, mirroring getActiveBanner: banner2 while
            // isUseBAd1 is true, banner1 otherwise.
            if (isUseBAd1) {
                setBanner2(banner)
            } else {
                setBanner1(banner)
            }
            log("newBad ${bannerVariantName} scene is ${banner.getmParam().scene} ")
        }

        val activity = App.getInstance().findActivityByName(activityName)
        // getShowContext repeats the same lookup, so this resolves to the Activity when one is
        // found and to the application context otherwise.
        val context =
            if (activity != null) activity else getShowContext()
        // Non-null here because the slot either already held an instance or one was just created
        // above.
        banner!!.load(context)
    }
    //endregion

    //region view控制
    /**
     * 显示 banner：记录 Activity 和监听，开启自动刷新，未临时隐藏时展示
     */
    fun showBanner(activity: Activity, container: ViewGroup, listener: BBannerListener?) {
        log("重新显示banner")
        isShowView = true
        isPaused = false
        activityName = activity.toString()
        this.listener = listener
        // ① 重新开始轮播（startAutoRefresh 基于 isShowView 直接开启订阅）
        startAutoRefresh()

        // The countdown has already been started, so a temporarily hidden banner still rotates and
        // loads; only display is skipped.
        if (isTemporarilyHidden) {
            log("showBanner 隐藏中，不重新显示banner")
            return
        }
        // ② 执行 Banner 展示
        showBannerView(activity, container)
    }

    /**
     * 预加载：记录 Activity 和监听后直接加载
     */
    fun preLoad(activityName: String, listener: BBannerListener) {
        log("preLoad, activityName=$activityName")
        this.listener = listener
        this.activityName = activityName
        loadAd()
    }

    /**
     * 自动加载：已有实例（非首次或已加载过）时只开启自动刷新，否则加载广告
     */
    fun autoLoad(activityName: String?, listener: BBannerListener) {
        this.activityName = activityName
        this.listener = listener
        isShowView = true
        isPaused = false
        // Reuse path: an instance exists and either an earlier autoLoad already ran or an ad is
        // loaded, so only the countdown restarts; on the first call with nothing loaded a load is
        // forced once.
        if (getActiveBanner() != null && (!isFirstLoad || loadTime != 0L)) {
            startAutoRefresh()
            return
        }
        isFirstLoad = false
        loadAd()
    }

    /**
     * onResume → 标记 isPaused=false → 重新启动 banner 轮播 → 恢复广告并重新计时
     */
    override fun onResume(activity: Activity?) {
        super.onResume(activity)
        log("showBanner：onResume展示banner")
        isPaused = false

        // ① 重新开始轮播（startAutoRefresh 基于 isShowView 直接开启订阅）
        startAutoRefresh()

        // The countdown restarts above even when the banner is not meant to be visible, but
        // startAutoRefresh itself returns early while isShowView is false.
        if (!isShowView || isTemporarilyHidden) return

        // ② 恢复 banner 广告自身
        getActiveBanner()?.resume(activity)
        // ③ 重新计算展示时间
        updateShowTime()
    }

    /**
     * onPause → 标记 isPaused=true → 停止 banner 轮播 → 暂停广告渲染
     */
    override fun onPause(activity: Activity?) {
        super.onPause(activity)

        log("hideBanner：onPause隐藏banner")
        isPaused = true
        // ① 停止轮播
        stopAutoRefresh()


        // Pauses only the active instance; the other slot is left as it is.
        getActiveBanner()?.pause(activity)
        // ③ 结算展示时长
        reportShowDuration()
    }

    /**
     * 隐藏 banner（业务侧调用）
     *
     * 置 isShowView=false
     */
    fun hideBanner() {
        log("hideBanner：隐藏banner")
        isShowView = false
        // ① 停止轮播
        stopAutoRefresh()
        // ② 结算展示时长
        reportShowDuration()
    }

    /**
     * 暂停 banner 轮播
     */
    fun pauseBannerView() {
        log("pauseBannerView 暂停banner")
        stopAutoRefresh()
    }

    /**
     * 隐藏banner，广告View移除
     */
    fun removeBanner() {
        log("hideBanner：移除banner")
        // hideBanner then calls reportShowDuration again, which returns at once because this call
        // has already reset showStartTime to 0.
        reportShowDuration()
        hideBanner()
        loadTime = 0
        releaseAd()
        // 清除两个实例
        setBanner1(null)
        setBanner2(null)
        listener = null
    }

    /**
     * 临时隐藏 banner
     */
    fun hideTemporarily() {
        log("hideBanner：临时隐藏banner")
        // 仅阻断自动展示，不 stopAutoRefresh（轮播继续）
        isTemporarilyHidden = true
        reportShowDuration()
    }

    /**
     * Each call that passes the guard consumes the loaded ad: isExplore becomes true, so repeated
     * calls show nothing until onLoad clears it again.
     */
    fun showBannerView(activity: Activity, container: ViewGroup) {
        log("${getVariantName()} show check isShowView=$isShowView isExplore=$isExplore")
        if (!isShowView || isExplore || isPausedByInterstitial) {
            return
        }
        log("${getVariantName()} show")
        val preferredBanner = getPreferredBanner()
        // 轮换：展示前关闭仍在展示的旧实例并清除其引用
        if (preferredBanner != null && preferredBanner.isShowing) {
            log("${getVariantName()} 轮换:关闭旧广告")
            // isClosingOld is true only for the duration of the close call, so onClose callbacks
            // run inside it are not forwarded; clearBannerInstance then drops the closed instance
            // so the next requestAd in that slot builds a new one.
            isClosingOld = true
            preferredBanner.close(getShowContext())
            clearBannerInstance()
            isClosingOld = false
        }
        isExplore = true
        // Showing ends a temporary hide, so later showBanner and onResume calls display and resume
        // normally again.
        isTemporarilyHidden = false
        val banner = getActiveBanner()
        // 按素材类型和广告平台选择渲染视图
        val bAdInfo = banner?.availableBAdInfo
        val nativeAdList = bAdInfo?.adNativeList
        val adNativeBean = nativeAdList?.getOrNull(0)
        val adNativeContentBean = adNativeBean?.content
        // Material type 4 on the first native entry selects the H5 view ahead of the placement and
        // provider checks.
        if (banner != null
            && bAdInfo != null
            && nativeAdList != null
            && adNativeBean != null
            && adNativeContentBean != null
            && adNativeContentBean.ownPicType == 4
            ) {
            log("H5 Banner Show")
            // H5 素材使用 H5 渲染视图
            bannerParam?.setDefaultBaseNativeView( BannerH5RenderView() )
        } else if (placementId == 70) {
            log("SPLASH Banner Show")
            // 开屏 Banner 按广告平台指定渲染视图
            bannerParam?.setDefaultBaseNativeView(  null )
            // For placement 70 the default view is cleared and views are picked per provider; a
            // provider missing from this map gets no render view from this controller.
            bannerParam?.setBaseNativeViewMap(
                hashMapOf<AdProviderType, BaseNativeView>(
                    AdProviderType.OWN to BannerARenderView(activity.toString()),
                    AdProviderType.ADMOB to BannerAdmobRenderView()
                )
            )
        } else {
            val bAdInfo = banner?.availableBAdInfo
            val adUnit = bAdInfo?.adUnit
            val adProviderType = adUnit?.adProviderType
            if (adProviderType == AdProviderType.ADMOB
                && banner != null
                && adUnit != null
                && adUnit.hybridType == 1) {
                log("ADMOB native Banner Show")
                // ADMOB 原生混合样式广告
                bannerParam?.setDefaultBaseNativeView(BannerAdmobRenderView())
            } else {
                log("ANative Banner Show")
                // 其余使用自渲染视图
                bannerParam?.setDefaultBaseNativeView(BannerARenderView(activity.toString()))
            }
        }
        // bannerParam is the one most recently built in requestAd and is shared by both slots, so
        // the view chosen above is written into it before it is set on the active instance.
        banner?.setParam(bannerParam)
        banner?.show(activity, container)
    }
    //endregion


    //region 刷新控制
    /** 刷新间隔列表 */
    override fun getRefreshIntervals(): List<Long> = refreshIntervals

    /**
     * 开启自动刷新倒计时，sFirstRefresh 为 true 时跳过首次刷新间隔
     */
    fun startAutoRefresh(sFirstRefresh: Boolean = false) {
        // With 999, the first tick raises the count to 1000, which reaches any interval under 1000
        // seconds, so rotation fires after about one second; the value is written even if a guard
        // below then returns.
        if (sFirstRefresh) {
            // 首次刷新跳过间隔
            log("自动刷新:跳过首次刷新间隔")
            refreshCountdown = SKIP_FIRST_INTERVAL_COUNTDOWN
        }
        log("自动刷新:开启自动刷新")
        // Any guard that returns leaves refreshCountdown as it was, so a later successful start
        // resumes counting: stopped at 12 of 30 seconds leaves 18 to go.
        if (!isShowView || isPaused ) {
            log("自动刷新:开启自动刷新失败 isShowView = $isShowView isPause = $isPaused")
            return
        }
        if (isPausedByInterstitial) {
            log("自动刷新:开启自动刷新失败 isPauseByInterstitial")
            return
        }
        // A live subscription means a countdown is already running, so a second call never starts
        // a second ticker.
        refreshSubscription?.let {
            if (!it.isUnsubscribed) {
                log("自动刷新:开启自动刷新失败 adRefreshSubscription 还存在订阅")
                return
            }
        }
        // 正在加载或插屏展示中，不启动轮播
        if (isLoading()) {
            log("自动刷新:开启自动刷新失败 isLoading")
            return
        }
        if (InterstitialAdManager.isShowing()) {
            log("自动刷新:开启自动刷新失败 InterstitialHelper.isShowing")
            return
        }
        // 读取广告位配置的刷新间隔（毫秒），换算为秒
        val placementConfig = AdManager.getPlacementConfig(placementId)
        // The config value is in milliseconds, e.g. 30000 gives 30 seconds; a value under 1000 or
        // a missing config yields 0 and disables refresh.
        val intervalSeconds =
            (placementConfig?.refreshInterval ?: 0).toLong() / 1000
        log("自动刷新:自动刷新间隔 $intervalSeconds s")
        if (intervalSeconds <= 0) return
        // Ticks arrive on an io scheduler thread and increment refreshCountdown there;
        // onBackpressureDrop discards ticks the subscriber cannot keep up with.
        refreshSubscription = Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .onBackpressureDrop()
            .subscribe({
                log("自动刷新:倒计时 ${++refreshCountdown}")
                // Stopping before resetting means the next start counts from zero; the follow-up
                // work is posted through UIUtil2 with a 300 ms delay.
                if (refreshCountdown >= intervalSeconds) {
                    stopAutoRefresh()
                    refreshCountdown = 0
                    log("自动刷新:倒计时结束触发轮换加载")
                    UIUtil2.postDelayed({
                        // A pending memory-limit retry reports onLoad(null) to the business
                        // listener and just restarts the countdown, keeping the ad already held.
                        if (isReloadPending) {
                            log("自动刷新:倒计时结束触发自动刷新 上一条 内存限制 不再重复加载")
                            isReloadPending = false
                            listener?.onLoad(null)
                            startAutoRefresh()
                        } else {
                            // 每次倒计时结束切换版本并重新加载，保证 A/B 轮换
                            switchBannerVariant()
                            // The slot was flipped first, so the load fills the instance not on
                            // screen, and the one still showing is closed by the next
                            // showBannerView.
                            loadAd()
                        }
                        // Runs after either branch, restoring the show intent even if hideBanner
                        // cleared it during the 300 ms delay.
                        isShowView = true
                    }, 300)
                }
            }, { error ->
                error.printStackTrace()
            })
        // Reached only after a ticker has actually been subscribed.
        onAutoRefreshStarted()
    }

    private fun stopAutoRefresh() {
        log("自动刷新:停止自动刷新")
        // Unsubscribing leaves refreshCountdown unchanged; only the countdown end resets it.
        refreshSubscription?.unsubscribe()
        refreshSubscription = null
    }
    //endregion

    //region 查询

    override fun isShowing(): Boolean = getActiveBanner()?.isShowing == true

    /** 当前用于加载和展示的实例 */
    fun getActiveBanner() = if (isUseBAd1) banner2 else banner1

    /** 当前实例的标签 */
    fun getVariantName() = if (isUseBAd1) "bad1" else "bad"

    /** 是否有已加载的广告 */
    fun hasExposureStarted() = loadTime != 0L
    //endregion

    //region 状态流转与时长统计

    fun updateShowTime() {
        // An open window is settled before a new one starts, so calling this twice in a row does
        // not lose the first period.
        if (showStartTime != 0L) {
            reportShowDuration()
        }
        val curTime = System.currentTimeMillis()
        showStartTime = curTime
        // Exposure starts with the window only when an ad is loaded; otherwise onLoad starts it
        // later if isShowView is set.
        if (loadTime != 0L) {
            exposureTime = curTime
        }
        log("banner时长统计：updateShowTime " + "游戏允许展示开始:" + curTime + " ,广告曝光开始：" + exposureTime)
    }

    @Synchronized
    private fun reportShowDuration() {
        log("banner时长统计：开始")
        // Zero means no window is open, so calls after the first one that closed it are no-ops.
        if (showStartTime <= 0) {
            log("banner时长统计：终止，时长为0")
            return
        }
        log(
            "banner时长统计：sendShowTimeEvent " + "游戏允许展示开始:" + showStartTime + " ,广告曝光开始：" + exposureTime
        )
        // Durations are truncated to whole seconds: showStartTime 10000, exposureTime 15000 and
        // now 40000 give 30 game seconds and 25 ad seconds.
        val curTime = System.currentTimeMillis()
        // 游戏画面允许展示的时长
        val gameShowTime = ((curTime - showStartTime) / 1000).toInt()
        // 广告在可视范围内且真实曝光展示时长
        val adShowTime = if (exposureTime == 0L) {
            0
        } else {
            ((curTime - exposureTime) / 1000).toInt()
        }

        // 清空
        showStartTime = 0
        // Both stamps are cleared before the duration check, so a window shorter than one second
        // is dropped rather than carried into the next one.
        exposureTime = 0

        if (gameShowTime <= 0) {
            return
        }
        AdStatLogger.logShowTimeAccumulated(
            placementId,
            gameShowTime,
            adShowTime
        )
    }
    //endregion

    companion object {
        /** 跳过首次刷新间隔时写入的倒计时值 */
        private const val SKIP_FIRST_INTERVAL_COUNTDOWN = 999L
    }
}
