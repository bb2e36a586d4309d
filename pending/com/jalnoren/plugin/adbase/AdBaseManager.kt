/*
 * Sets up the ad strategy SDK once per process, asks for the cached and then the fresh server
 * placement config, and answers per-placement questions from adMap and adPlacementMap, which
 * return null while unset. Non-splash ads need two events: the config request ending and the first
 * game start. These can come in either order, and preloadAdState records them. Whichever event
 * comes second moves the state to READY, then SUCCESS, and schedules requestAdExceptSplash.
 * Welcome ads are loaded separately through requestAd.
 */
package com.jalnoren.plugin.adbase

import android.content.Context
import com.jalnoren.app.App
import com.jalnoren.bean.CommonConfig
import com.jalnoren.helper.BBPayHelper
import com.jalnoren.managers.CrashExtraInfoManager
import com.jalnoren.plugin.adbase.core.AppActivateManager
import com.jalnoren.plugin.adbase.interstitial.InterstitialHelper
import com.jalnoren.plugin.adbase.rewardvideo.RewardVideoHelper
import com.jalnoren.plugin.adbase.utils.AdBaseUtil
import com.jalnoren.plugin.adbase.utils.TrackUtil
import com.jalnoren.plugin.adbase.welcomeactivity.WelcomeActivityHelper
import com.jalnoren.plugin.adbase.welcomeinsert.WelcomeInsertHelper
import com.jalnoren.plugin.adbase.welcomerightbottom.WelcomeRightBottomHelper
import com.jalnoren.plugins.ad.AdManager
import com.jalnoren.utils.ApkUtil
import com.jalnoren.utils.BBLogUtil
import com.ralbetec.jalnoren.ad.core.AdConfig
import com.ralbetec.jalnoren.ad.core.ExtraConfig
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement
import com.ralbetec.jalnoren.ad.strategy.api.BPlacementConfig
import com.ralbetec.jalnoren.ad.strategy.api.JalnoRenAdStrategy
import com.ralbetec.jalnoren.ad.strategy.api.StatConst
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.baseservice.BBAppHelper
import com.ralbetec.jalnoren.utils.HandlerUtil
import java.util.concurrent.atomic.AtomicInteger

/**
 * 广告管理类
 */
object AdBaseManager {

    /**
     * Set before any SDK setup runs, so every later init call returns early.
     */
    private var isInitSDK: Boolean = false
    /**
     * Holds one PRELOAD_AD_STATE_* value: NONE, then GAME_START or REQUEST_CONFIG_END, then READY,
     * then SUCCESS.
     */
    private val preloadAdState = AtomicInteger(PRELOAD_AD_STATE_NONE)

    /**
     * 保存服务端下发的广告配置
     */
    internal var adMap: Map<Int, out BPlacementConfig>? = null

    private const val PRELOAD_AD_STATE_NONE = 0 //默认状态
    private const val PRELOAD_AD_STATE_GAME_START = 1 //广告预加载-需要在首次进入选关页的时候再触发
    private const val PRELOAD_AD_STATE_REQUEST_CONFIG_END = 2 //广告预加载-需要在请求广告配置结束的时候再触发
    private const val PRELOAD_AD_STATE_READY = 3 // 预加载已经准备好执行广告加载
    private const val PRELOAD_AD_STATE_SUCCESS = 4 // 广告预加载已经执行

    /**
     * 保存服务端下发的广告配置
     */
    internal var adPlacementMap: Map<Int, out AdPlacement>? = null

    /**
     * Reads splashArouseTime of placement 1 and clamps negatives to 0. For example, -5 gives 0 and
     * 30 gives 30L. With no config for that placement it gives 0.
     */
    private fun getHotLoadSplashIntervalTime(): Long {
        return getBPlacementConfig(1)?.let {
            if (it.splashArouseTime < 0) 0 else it.splashArouseTime.toLong()
        } ?: 0
    }

    /**
     * Called inside init's apply block, so it changes the same AdConfig before
     * JalnoRenAdStrategy.init receives it.
     */
    private fun initAnalyticsEventRecorder(adConfig: AdConfig) {
        adConfig.apply {
            isEnableOwnStat = true
            analyticsEventRecorder = AnalyticsEventRecorderImpl()
        }
    }

    /**
     * 非主进程拉取广告配置
     *
     */
    private fun requestAdConfigForNotMainProcess() {
        // Uses the callback's no-argument constructor, so the ignoreTime flag from requestAdConfig
        // is not passed on here.
        JalnoRenAdStrategy.getAds(App.get(), AdsCallbackImpl())
    }

    /**
     * 准备拉起广告
     */
    internal fun tryFirstLoadAdByRequestConfig() {
        // After SUCCESS every later call returns, which keeps the non-splash preload from being
        // scheduled again through this path.
        if (preloadAdState.get() == PRELOAD_AD_STATE_SUCCESS) {
            return
        }
        //需要触发进入游戏首页才能判断是否已经请求广告配置完成
        preloadAdState.set(
            if (preloadAdState.get() == PRELOAD_AD_STATE_GAME_START)
                PRELOAD_AD_STATE_READY
            else PRELOAD_AD_STATE_REQUEST_CONFIG_END
        )
        // READY only happens if game start came first. Trace: NONE becomes REQUEST_CONFIG_END
        // here, then tryFirstLoadAdByGameStart turns it into READY, then SUCCESS, and schedules
        // the load. If game start has not come yet, this call only records the state and waits.
        if (preloadAdState.get() == PRELOAD_AD_STATE_READY) {
            preloadAdState.set(PRELOAD_AD_STATE_SUCCESS)
            requestAdExceptSplash()//除了请求开屏广告外的其他广告，其他广告显示的时机不一致
        }
    }

    /**
     * Returns null when the map is unset or holds no entry for positionId.
     */
    fun getAdPlacement(positionId: Int): AdPlacement? {
        return adPlacementMap?.get(positionId)
    }

    fun getBPlacementConfig(positionId: Int): BPlacementConfig? {
        return adMap?.get(positionId)
    }

    /**
     * 获取热启动加载超时时长
     *
     */
    fun getHotLoadSplashLoadTimeOut(): Long {
        // Same clamping as the hot-load interval, applied to splashArouseLoadTimeout of placement
        // 1. For example, -1 gives 0, and a missing config gives 0.
        return getBPlacementConfig(1)?.let {
            if (it.splashArouseLoadTimeout < 0) 0 else it.splashArouseLoadTimeout.toLong()
        } ?: 0
    }

    /**
     * 初始化广告SDK
     */
    fun init() {
        // Automated-test builds return before isInitSDK is set, so nothing is initialised.
        if (BBHelper.isAutoDebugMode()) {
            BBLogUtil.ad("当前是自动化包，不初始化广告SDK")
            return
        }
        if (isInitSDK) {
            BBLogUtil.ad("广告SDK已经初始化过")
            return
        }
        isInitSDK = true
        val adConfig = AdConfig()
        // A process-wide static flag, set before JalnoRenAdStrategy.init reads the config.
        ExtraConfig.Csj.enableMultiProcess = true
        adConfig.apply {
            isDisableThreadHandler = CommonConfig.get().disable_ad_thread_handler
            isDisableShowNativeTimeout = true
            isOverseasProducts = true
            apiClickCallBack = ApiClickCallBackImpl()
            initAnalyticsEventRecorder(this)
            isScreenVertical = App.get().isScreenVertical
            channel = BBAppHelper.getChannel()
            // Reads the business id from the manifest meta-data key APP_BUSINESS_ID.
            businessId = App.getMetaData().getInt("APP_BUSINESS_ID")

        }
        val weMediaConfig = AdConfig.WeMediaConfig().apply {
            placeConfigList = WeMediaHelper.getInstance().getPlaceConfigList()
            defaultDataJsonFilePath = WeMediaHelper.getInstance().getDefaultDataJsonFilePath()
            defaultDataResourcePath = WeMediaHelper.getInstance().getDefaultDataResourcePath()
            runEnvironment = 1
        }
        adConfig.apply {
            this.weMediaConfig = weMediaConfig
            weMediaCallBack = WeMediaCallBackImpl()
            // Only in debug apps is useDemoIdForApp read, from the "test" preferences key
            // test_ad_enable_demoid, with false as the default.
            isDebug = BBHelper.isDebugApp().also {
                if (it) {
                    useDemoIdForApp = BBHelper.getAppContext().getSharedPreferences("test", Context.MODE_PRIVATE).getBoolean("test_ad_enable_demoid", false)
                }
            }
            // Chooses the meta-data key for productId. The international checks come first, so an
            // app matching both the international and the speakers checks gets the google key.
            var test = when {
                ApkUtil.isInternationalApp() || ApkUtil.isDomesticChannelInternationalApp() -> "and_aiolos_google_productid"
                ApkUtil.isSpeakersApp() -> "and_aiolos_speakers_productid"
                else -> "and_aiolos_productid"
            }
            productId = App.get().METADATA.getInt(test)
            thirdAnalyticsEventRecorder = ThirdAnalyticsEventRecorderImpl()
        }
        // Init must come before the config calls below. The cached config is requested first, then
        // a fresh one with ignoreTime set to true.
        JalnoRenAdStrategy.init(App.get(), adConfig)
        //获取之前的广告配置
        JalnoRenAdStrategy.getLastAds(App.get(), LastAdsCallbackImpl())
        //获取最新的广告配置
        requestAdConfig(true)
    }

    /**
     * 判断当前广告位是否能加载
     */
    fun isAdCanLoad(positionId: Int, isEntry: Boolean = false): Boolean {
        // Checks run in this order: no config, empty ad source list, then the activation delay.
        // Each failure returns false and sends an entry-scene stat only when isEntry is true.
        val bPlacementConfig: BPlacementConfig? = getBPlacementConfig(positionId)
        val str: String = AdBaseUtil.getADPositionLogTag(positionId)
        if (bPlacementConfig == null) {
            BBLogUtil.ad(str + "，后台无广告配置")
            if (isEntry) {
                TrackUtil.AppStatEntryAdScene(positionId, false, StatConst.ShowFailReason.NOT_FILLED)
            }
            return false
        }
        if (bPlacementConfig.isEmptyAdSource) {
            BBLogUtil.ad(str + ", 后台广告列表数据为空")
            if (isEntry) {
                TrackUtil.AppStatEntryAdScene(positionId, false, StatConst.ShowFailReason.NOT_FILLED)
            }
            return false
        }
        // A value of 0 or less turns this check off. Example: a value of 1.5 minutes is
        // 1.5*60*1000 = 90000 ms; if the app was first activated 60000 ms ago, 60000 < 90000, so
        // the result is false with LIMITED.
        if (bPlacementConfig.showAdAfteractivatedMinite > 0.0f && System.currentTimeMillis() - AppActivateManager.getAppFirstActivateTime() < bPlacementConfig.showAdAfteractivatedMinite * 60 * 1000) {
            BBLogUtil.ad(str + "，当前处于展示限制时间内")
            if (isEntry) {
                TrackUtil.AppStatEntryAdScene(positionId, false, StatConst.ShowFailReason.LIMITED)
            }
            return false
        }
        BBLogUtil.ad(str + "，后台有配置，可以加载广告")
        return true
    }

    /**
     * 加载广告
     */
    fun requestAd() {
        // Sets the interstitial margin flag before the three welcome helpers start loading.
        ExtraConfig.Interstitial.disableInterstitialMargin = true
        WelcomeInsertHelper.load()
        WelcomeActivityHelper.load()
        WelcomeRightBottomHelper.load()
    }

    /**
     * 广告配置请求接口
     *
     * @param ignoreTime 是否忽略请求时间
     */
    fun requestAdConfig(ignoreTime: Boolean = false) {
        // Non-main processes record crash extra info and fetch through
        // requestAdConfigForNotMainProcess, which drops ignoreTime.
        if (!BBHelper.isMainProcess()) {
            CrashExtraInfoManager.setExtraInfo("appState", "requestAdConfig_非主进程")
            BBLogUtil.ad("「广告配置请求」非主进程")
            requestAdConfigForNotMainProcess()
            return
        }
        BBLogUtil.ad("请求广告配置")
        JalnoRenAdStrategy.getAds(BBHelper.getAppContext(), AdsCallbackImpl(ignoreTime))
    }

    /**
     * 准备除开屏广告外的广告缓存
     */
    fun requestAdExceptSplash() {
        // Runs after 2000 ms. Interstitial and banner load only for unpaid users. The reward video
        // is posted 10000 ms after that inner task runs, so about 12 s after the call, whatever
        // the payment state, and it is skipped for the game-world app.
        HandlerUtil.postTaskDelay({
            ExtraConfig.Interstitial.disableInterstitialMargin = true
            if (!BBPayHelper.isPaid()) { //只有未购买会员的用户才进行广告加载
                InterstitialHelper.load()
                AdManager.banner.preLoad()
            }
            HandlerUtil.postTaskDelay({
                if (!ApkUtil.isGameWorldApp()) {
                    //加载激励视频广告
                    RewardVideoHelper.load()
                }
            }, 10000)
        }, 2000)
    }

    /***
     * 游戏首次进入选关页后尝试拉取广告
     */
    fun tryFirstLoadAdByGameStart() {
        // Mirror of tryFirstLoadAdByRequestConfig with the two roles swapped. Once SUCCESS is
        // reached, nothing happens.
        if (preloadAdState.get() == PRELOAD_AD_STATE_SUCCESS) {
            return
        }
        //需要触发游戏开始才能判断是否已经拉取过广告
        preloadAdState.set(
            if (preloadAdState.get() == PRELOAD_AD_STATE_REQUEST_CONFIG_END)
                PRELOAD_AD_STATE_READY
            else PRELOAD_AD_STATE_GAME_START
        )
        // READY here means the config request already ended. Trace: REQUEST_CONFIG_END becomes
        // READY, then SUCCESS, and requestAdExceptSplash is called.
        if (preloadAdState.get() == PRELOAD_AD_STATE_READY) {
            preloadAdState.set(PRELOAD_AD_STATE_SUCCESS)
            requestAdExceptSplash()//除了请求开屏广告外的其他广告，其他广告显示的时机不一致
        }
    }
}
