/*
 * Sets up the ad SDK once per process, keeps the latest placement configuration, and decides when
 * each kind of ad is preloaded. initAdSdk builds an AdConfig with UI, routing, analytics and debug
 * callbacks, starts the platform strategy, restores cached configs, and then requests fresh ones.
 * Both config callbacks write the two volatile maps that canShowAd, getPlacementConfig and
 * getAdPlacement read. In the main process a successful request starts preloading. The insert-ad
 * path passes through a two-step gate that also needs advanceLoadStateOther before the delayed
 * preload chain runs once.
 */
package com.quanevan.plugin.adbase

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.quanevan.app.App
import com.quanevan.bean.CommonConfig
import com.quanevan.helper.BBPayHelper
import com.quanevan.helper.CmpSupportChecker
import com.quanevan.managers.verify.VerifyFactory
import com.quanevan.plugin.adbase.core.AppActivation
import com.quanevan.plugin.adbase.interstitial.InterstitialAdManager
import com.quanevan.plugin.adbase.rewardvideo.RewardVideoManager
import com.quanevan.plugin.adbase.shutdown.ShutDownAd
import com.quanevan.plugin.adbase.standbyinsert.StandbyInsertHelper
import com.quanevan.plugin.adbase.utils.AdStatLogger
import com.quanevan.plugin.adbase.utils.AdUtils
import com.quanevan.plugin.adbase.welcomeinsert.WelcomeInsertAdManager
import com.quanevan.plugin.adbase.welcomerightbottom.WelcomeRightBottomManager
import com.quanevan.plugins.ad.AdPlugins
import com.quanevan.plugins.facade.LoadingFacade
import com.quanevan.plugins.facade.UmpPao
import com.quanevan.plugins.facade.WeMediaFacade
import com.quanevan.utils.AppLog
import com.quanevan.utils.AppTypeUtil
import com.quanevan.utils.WebViewUtil
import com.tech.bbs.ad.core.AdConfig
import com.tech.bbs.ad.core.AdError
import com.tech.bbs.ad.core.AdProviderType
import com.tech.bbs.ad.core.ExtraConfig
import com.tech.bbs.ad.core.IThirdAnalyticsEventRecorder
import com.tech.bbs.ad.core.IAnalyticsEventRecorder
import com.tech.bbs.ad.core.OwnCallbackInfo
import com.tech.bbs.ad.core.bean.AdMediaBean
import com.tech.bbs.ad.core.bean.AdPlacement
import com.tech.bbs.ad.strategy.api.BAdConfigsListener
import com.tech.bbs.ad.strategy.api.BBAdPlatformStrategy
import com.tech.bbs.ad.strategy.api.BPlacementConfig
import com.tech.bbs.ad.strategy.api.StatConst
import com.tech.bbs.analysis.proxy.AiolosAnalysisManager
import com.tech.bbs.analysis.proxy.AnalyticsDelegate
import com.tech.bbs.base.BBHelper
import com.tech.bbs.base.manager.AppStateManager
import com.tech.bbs.base.proxy.AnalysisManager
import com.tech.bbs.base.proxy.JsonUtil
import com.tech.bbs.base.proxy.LogUtil
import com.tech.bbs.base.route.BBRoute
import com.tech.bbs.baseservice.BBAppHelper
import com.tech.bbs.utils.ApkUtil
import com.tech.bbs.utils.HandlerUtil
import com.tech.bbs.utils.NotchScreenUtil
import com.tech.bbs.utils.UserUtil
import java.util.concurrent.atomic.AtomicInteger

object AdManager {
    /**
     * Gate states for the two preload triggers: ONE means only advanceLoadStateOther has arrived,
     * TWO means only advanceLoadState has, THREE means both have, and DONE means the preload was
     * already scheduled.
     */
    private const val STATE_INIT = 0
    private const val STATE_ONE = 1
    private const val STATE_TWO = 2
    private const val STATE_THREE = 3
    private const val STATE_DONE = 4
    /**
     * Moved only by advanceLoadState and advanceLoadStateOther. Once it reaches STATE_DONE,
     * further calls return at once, so the gated preload is scheduled at most once.
     */
    private val loadState = AtomicInteger(0)
    private var autoLoadEnabled = true

    /**
     * Set before the config is built, so a second initAdSdk call returns early even if the first
     * call is still running. Automation builds return before this flag is touched.
     */
    private var sdkInitialized = false

    /**
     * 初始化广告SDK配置
     */
    fun initAdSdk() {
        // Automation builds skip the whole setup, so both config maps stay null and canShowAd
        // returns false for every placement.
        if (BBHelper.isAutoDebug()) {
            AppLog.log("当前是自动化包，不初始化广告SDK")
            return
        }
        if (sdkInitialized) {
            AppLog.log("广告SDK已经初始化过")
            return
        }
        sdkInitialized = true
        val adConfig = AdConfig()
        // A global SDK switch that must be set before BBAdPlatformStrategy.init reads the config
        // further down.
        ExtraConfig.Csj.enableMultiProcess = true
        adConfig.setDisableThreadHandler(CommonConfig.get().disable_ad_thread_handler)
        adConfig.setDisableShowNativeTimeout(true)
        adConfig.setOverseasProducts(true)
        // The SDK calls this callback for parent checks, deep links and web pages. The compliance
        // and market queries always answer false, and the download hooks do nothing.
        adConfig.setApiClickCallBack(object : AdConfig.IApiClickCallBack {
            override fun showParentCheck(
                placementId: Int,
                rewardType: Int,
                back: AdConfig.IDialogCallBack?
            ) {
                AppLog.log("showParentCheck")
                // A parent-verify dialog on the current activity. Success confirms the SDK dialog
                // and failure dismisses it, as the two private helpers below show.
                val verifyDialog = VerifyFactory.createVerifyBuilder()
                    .setTitleKind(1)
                    .setRequestVoice(false)
                    .setRequestCode(8101)
                    .addSuccessListener { onParentCheckSuccess(back, it) }
                    .addFailListener { onParentCheckFailed(back, it) }
                verifyDialog.show(App.getInstance().currentActivity)
            }

            override fun getAdMediaBean(id: Int): AdMediaBean? {
                return null
            }

            override fun isOpenMarketComplianceSwitch(): Boolean {
                return false
            }

            override fun isComplianceSwitch(): Boolean {
                return false
            }

            override fun getNotchScreenHeight(): Int {
                return NotchScreenUtil.getNotchUnitSize(App.getInstance())
            }

            override fun isOpenOtherAppComplianceSwitch(): Boolean {
                return false
            }

            override fun hasAppMarket(): Boolean {
                return false
            }

            override fun closeDownloadDialog(adId: Int) {}
            override fun showDownloadDialog(adId: Int) {}
            override fun showOwnOpenDownloadPrompt(
                adId: Int,
                dialogId: Int,
                noButtonId: Int,
                content: String?,
                back: AdConfig.IDialogCallBack?
            ) {
            }

            override fun toApplet(info: OwnCallbackInfo?, back: AdConfig.IToAppletCallBack?) {
                AppLog.log("toApplet")
            }

            override fun toAppBusiness(deepLinkBean: AdConfig.DeepLinkBean, back: AdConfig.IDeepLinkBack?) {
                AppLog.log("toAppBusiness")
                // A business openModule link is honoured only for placement 4. For example,
                // placement 3 with that link logs and returns without routing.
                if (deepLinkBean.placementId != 4 && deepLinkBean.deepLink
                        .contains("openModule") && deepLinkBean.deepLink.contains("business")
                ) {
                    AppLog.log("不执行该路由，因为是非欢迎页插屏位置，路由是：appscheme://business/openModule")
                    return
                }
                // For placement 4 with a business openModule link, game-world apps open the module
                // through LoadingFacade. Other app types fall through to the generic BBRoute call
                // below.
                if (deepLinkBean.placementId == 4 && deepLinkBean.deepLink
                        .contains("openModule") && deepLinkBean.deepLink.contains("business")
                ) {
                    if (AppTypeUtil.isGameWorldApp()) {
                        LoadingFacade.openModule(deepLinkBean.deepLink)
                        return
                    }
                }
                BBRoute.openProtocol(0, deepLinkBean.deepLink)
            }

            override fun toWebView(info: OwnCallbackInfo?) {
                if (info != null) {
                    AppLog.log("toWebView title is " + info.title + " , isShowTitle is " + info.isShowTitle)
                    // Title, URL, orientation, title visibility and display time come from the ad
                    // info. The other arguments are fixed, and toCommonWebView below passes
                    // exactly the same set.
                    WebViewUtil.openWebView(
                        info.title,
                        info.url,
                        "",
                        "",
                        "0",
                        info.isLandscape,
                        info.isShowTitle,
                        true,
                        info.getOwnH5ShowTime()
                    )
                } else {
                    AppLog.log("toWebView info is null")
                }
            }

            override fun toCommonWebView(info: OwnCallbackInfo?) {
                if (info != null) {
                    AppLog.log("toCommonWebView")
                    WebViewUtil.openWebView(
                        info.title,
                        info.url,
                        "",
                        "",
                        "0",
                        info.isLandscape,
                        info.isShowTitle,
                        true,
                        info.getOwnH5ShowTime()
                    )
                } else {
                    AppLog.log("toCommonWebView info is null")
                }
            }

            // Confirms with true whatever value the verify listener passes in isSuccess.
            private fun onParentCheckSuccess(back: AdConfig.IDialogCallBack?, isSuccess: Boolean) {
                AppLog.log("showParentCheck.onSuccess()")
                if (back != null) {
                    back.onConfirm(true)
                }
            }

            private fun onParentCheckFailed(back: AdConfig.IDialogCallBack?, result: Boolean) {
                AppLog.log("showParentCheck.onFailed()")
                if (back != null) {
                    back.onDismiss()
                }
            }
        })
        // Attaches the own-stat recorder before init so the SDK has it from the start.
        applyStatConfig(adConfig)

        // 屏幕方向
        adConfig.setScreenVertical(App.getInstance().initialPortrait)
        adConfig.setChannel(BBAppHelper.getChannel())
        val appId = App.getMetaData().getInt("APP_BUSINESS_ID")
        adConfig.setBusinessId(appId)
        val weMediaConfig = AdConfig.WeMediaConfig()
        // The self-media placements, default JSON and recommend images all come from
        // NativeAdManager, so its data must be ready before initAdSdk runs.
        weMediaConfig.setPlaceConfigList(NativeAdManager.getInstance().listAdParams())
        weMediaConfig.setDefaultDataJsonFilePath(NativeAdManager.getInstance().languageJsonPath)
        weMediaConfig.setDefaultDataResourcePath(NativeAdManager.getInstance().recommendImagePath)
        weMediaConfig.setRunEnvironment(1)
        adConfig.setWeMediaConfig(weMediaConfig)
        adConfig.setWeMediaCallBack(object : AdConfig.WeMediaCallBack {
            override fun getCurActivity(): Activity? {
                return BBHelper.getTopActivity()
            }

            override fun toMarket(adId: Int, packageName: String?, back: AdConfig.IToMarketCallBack?) {}
            override fun getAdAge(): String? {
                return UserUtil.getAge4SelfAd()
            }

            override fun getAiolosSessionId(): String {
                return AiolosAnalysisManager.getInstance().getCurrentSessionId()
            }

            override fun updateUiData(data: Map<String, String>?) {}
        })
        // Debug mode follows BBHelper.isExternalStorage. Only in debug mode is the demo-id switch
        // read from the "test" preferences, and it defaults to false when the key is missing.
        val isDebugData = BBHelper.isExternalStorage()
        adConfig.setDebug(isDebugData)
        AppLog.log("isDebug = " + adConfig.isDebug())
        adConfig.setLogProxy { _, tag, msg -> LogUtil.d(tag, msg) }
        // Both UnityLevelPlay and AdMob test suites open through the same AdTestManager entry.
        adConfig.getTestSuiteMap()[AdProviderType.UNITYLEVELPLAY] = AdTestManager.showAdTestPage
        adConfig.getTestSuiteMap()[AdProviderType.ADMOB] = AdTestManager.showAdTestPage
        if (isDebugData) {
            adConfig.setUseDemoIdForApp(
                BBHelper.getApplicationContext()
                    .getSharedPreferences("test", Context.MODE_PRIVATE)
                    .getBoolean("test_ad_enable_demoid", false)
            )
        }
        adConfig.setProductId(ApkUtil.getAiolosProductId())
        // Third-party analytics events go to AnalyticsDelegate, while the SDK's own stats go to
        // the recorder set in applyStatConfig.
        adConfig.setThirdAnalyticsEventRecorder(object : IThirdAnalyticsEventRecorder {
            override fun logEvent(event: String?, params: Bundle?) {
                AnalyticsDelegate.getInstance().logEventWithBundle(event, params)
            }

            override fun logEvent(eventId: String) {
                AnalyticsDelegate.getInstance().recordEvent(eventId)
            }

            override fun logEvent(eventId: String, map: Map<String, String>) {
                AnalyticsDelegate.getInstance().recordEvent(eventId, map)
            }
        })

        // 初始化SDK
        BBAdPlatformStrategy.init(App.getInstance(), adConfig)
        // 读取上次缓存的广告配置
        BBAdPlatformStrategy.getLastAds(App.getInstance(), object : BAdConfigsListener{
            override fun success(
                placementConfigs: Map<Int?, BPlacementConfig?>?,
                adPlacements: Map<Int?, AdPlacement?>?
            ) {
                AppLog.log("getLastAds")
                AppStateManager.getInstance().record("appState", "getLastAds_success")
                AdManager.placementConfigs = placementConfigs
                AdManager.adPlacements = adPlacements
                // Only the main process preloads the tertiary ad from cached data. A failed cache
                // read leaves the maps as they are.
                if (BBHelper.isMainProcess()){
                    AdPlugins.tertiaryAd.preload()
                }
            }

            override fun onFail(error: AdError?) {

            }

        })

        AppLog.log("can request ads")
        // Passes true so a successful response preloads the insert ads and advances the two-step
        // gate instead of scheduling the preload chain directly.
        requestAdConfig(true)

    }

    /**
     * 请求广告配置
     */
    fun requestAdConfig(loadInsert: Boolean = false) {
        // 非主进程只请求配置
        if (!BBHelper.isMainProcess()) {
            // Other processes only store the maps and never preload, whatever loadInsert is.
            AppStateManager.getInstance().record("appState", "requestAdConfig_非主进程")
            AppLog.log("「广告配置请求」非主进程")
            requestAdConfigForNotMainProcess()
            return
        }
        AppLog.log("请求广告配置")
        BBAdPlatformStrategy.getAds(
            BBHelper.getApplicationContext(),
            object : BAdConfigsListener {

                override fun success(
                    placementConfigs: Map<Int?, BPlacementConfig?>?, adPlacements: Map<Int?, AdPlacement?>?
                ) {
                    AppLog.log("请求广告配置成功")
                    AppStateManager.getInstance().record("appState", "getAds_success")
                    // Refreshes self-media before the maps are swapped and preloading starts.
                    WeMediaFacade.refreshWeMedia()
                    AdManager.placementConfigs = placementConfigs
                    AdManager.adPlacements = adPlacements
                    if (!AdManager.adPlacements.isNullOrEmpty()) {
                        AppLog.log("getAds success adPlacementMap info = " + JsonUtil.toJson(AdManager.adPlacements))
                    } else {
                        AppLog.log("getAds success adPlacementMap info error")
                    }
                    // With loadInsert, the welcome, right-bottom and shutdown ads load now, and
                    // the rest waits for the gate. Without it, the delayed preload chain is
                    // scheduled directly, with no gate.
                    if (loadInsert) {
                        preloadInsertAds()
                        advanceLoadState()
                    } else {
                        scheduleSplashPreload()
                    }
                }

                override fun onFail(adError: AdError) {
                    AppLog.log("请求广告配置失败：" + adError.printStackTrace())
                    AppStateManager.getInstance().record("appState", "getAds_fail")
                    // Clearing both maps makes every later canShowAd call return false with
                    // NOT_FILLED, and makes the getters return null until a later request
                    // succeeds.
                    AdManager.placementConfigs = null
                    AdManager.adPlacements = null
                    AppLog.log("getAds onFail adPlacementMap info error")
                }
            })
    }

    /**
     * Same storage as the main-process path, but it uses the App instance as context and neither
     * refreshes self-media nor preloads anything.
     */
    private fun requestAdConfigForNotMainProcess() {
        BBAdPlatformStrategy.getAds(
            App.getInstance(),
            object : BAdConfigsListener {
                override fun success(
                    placementConfigs: Map<Int?, BPlacementConfig?>?, adPlacements: Map<Int?, AdPlacement?>?
                ) {
                    AppLog.log("「广告配置请求」请求成功")
                    AppStateManager.getInstance()
                        .record("appState", "getAds_success_非主进程")
                    AdManager.placementConfigs = placementConfigs
                    AdManager.adPlacements = adPlacements
                    if (!AdManager.adPlacements.isNullOrEmpty()) {
                        AppLog.log("requestAdConfigForNotMainProcess success adPlacementMap info = " + JsonUtil.toJson(AdManager.adPlacements))
                    } else {
                        AppLog.log("requestAdConfigForNotMainProcess success adPlacementMap info error")
                    }
                }

                override fun onFail(adError: AdError) {
                    AppLog.log("「广告配置请求」请求失败：" + adError.printStackTrace())
                    AppStateManager.getInstance().record("appState", "getAds_fail_非主进程")
                    AdManager.placementConfigs = null
                    AdManager.adPlacements = null
                    AppLog.log("requestAdConfigForNotMainProcess onFail adPlacementMap info error")
                }
            })
    }

    // 广告管理操作公共方法
    fun canShowAd(placementId: Int, recordLog: Boolean = false): Boolean {
        val config = getPlacementConfig(placementId)
        val placementName = AdUtils.getAdTypeName(placementId)
        return if (config == null) {
            AppLog.log("$placementName，后台无广告配置")
            if (recordLog) {
                AdStatLogger.logEntryResult(
                    placementId,
                    false,
                    StatConst.ShowFailReason.NOT_FILLED
                )
            }
            false
        } else if (config.isEmptyAdSource) {
            AppLog.log("$placementName, 后台广告列表数据为空")
            if (recordLog) {
                AdStatLogger.logEntryResult(
                    placementId, false,
                    StatConst.ShowFailReason.NOT_FILLED
                )
            }
            false
        } else if (config.showAdAfteractivatedMinite > 0 && System.currentTimeMillis() - AppActivation.INSTANCE.firstActivateTime < config.showAdAfteractivatedMinite * 60 * 1000) {
            AppLog.log("$placementName，当前处于展示限制时间内")
            if (recordLog) {
                AdStatLogger.logEntryResult(placementId, false, StatConst.ShowFailReason.LIMITED)
            }
            false
        } else if (CmpSupportChecker.isCmpSupported() && !UmpPao.canRequestAds()) {
            AppLog.log(
                "$placementName，UMP拦截 checkCountry is" + (CmpSupportChecker.isCmpSupported()) + " ump.canRequestAds " + (UmpPao.canRequestAds()))
            false
        } else {
            AppLog.log("$placementName，后台有配置，可以加载广告")
            true
        }
    }

    fun getPlacementConfig(placementId: Int): BPlacementConfig? {
        // Reads the volatile field once into a local so the null check and the lookup use the same
        // map. A missing map or a missing key both give null.
        val configs = placementConfigs
        if (configs != null) {
            return configs[placementId]
        }
        return null
    }

    // placement 1 carries the splash arouse settings
    private fun getSplashArouseTime(): Long {
        // A missing config gives 0, and so does a negative value. For example, -1 becomes 0, while
        // 5 is returned as 5.
        val config: BPlacementConfig? = getPlacementConfig(1)
        if (config == null) {
            return 0 // 默认值为 0
        }
        val arouseTime: Int = config.splashArouseTime
        return if (arouseTime >= 0) {
            arouseTime.toLong()
        } else 0
    }

    fun getSplashArouseLoadTimeout(): Long {
        // Uses the same placement-1 config and clamping as the arouse time: null config or a
        // negative timeout gives 0.
        val config: BPlacementConfig? = getPlacementConfig(1)
        if (config == null) {
            return 0 // 默认值为 0
        }
        val timeout: Int = config.splashArouseLoadTimeout
        return if (timeout >= 0) {
            timeout.toLong()
        } else 0
    }

    /**
     * Written by the config callbacks and read from any caller. Each assignment replaces the whole
     * map, and a failed request sets it to null.
     */
    @Volatile
    private var placementConfigs: Map<Int?, BPlacementConfig?>? = null

    /**
     * Set together with placementConfigs in every callback, so both maps come from the same
     * response.
     */
    @Volatile
    private var adPlacements: Map<Int?, AdPlacement?>? = null

    fun getAdPlacement(placementId: Int): AdPlacement? {
        val placements = adPlacements
        return if (placements != null) {
            placements[placementId]
        } else null
    }

    // 加载各类广告
    fun preloadInterstitial(ad_appState_key: String? = "") {
        if (!TextUtils.isEmpty(ad_appState_key)) {
            AppStateManager.getInstance().record("appState", ad_appState_key + "_InterstitialHelper")
        }
        InterstitialAdManager.loadAd()
    }

    fun preloadRewardVideo(ad_appState_key: String? = "") {
        if (!TextUtils.isEmpty(ad_appState_key)) {
            AppStateManager.getInstance().record("appState", ad_appState_key + "_RewardVideoHelper")
        }
        RewardVideoManager.loadAd()
    }

    fun preloadStandbyInsert(ad_appState_key: String? = "") {
        if (!TextUtils.isEmpty(ad_appState_key)) {
            AppStateManager.getInstance().record("appState", ad_appState_key + "_StandbyInsertHelper")
        }
        StandbyInsertHelper.loadAd()
    }

    fun preloadBanner(ad_appState_key: String? = "") {
        if (!TextUtils.isEmpty(ad_appState_key)) {
            AppStateManager.getInstance().record("appState", ad_appState_key + "_banner_preLoad()")
        }
        AdPlugins.primaryAd.preload()
    }

    fun preloadInsertAds() {
        // The margin switch is set before the welcome interstitial loads so that it applies to
        // this load.
        ExtraConfig.Interstitial.disableInterstitialMargin = true
        //  欢迎页 插屏
        WelcomeInsertAdManager.loadAd()
        WelcomeRightBottomManager.loadAd()
        //  关闭应用 插屏
        ShutDownAd.loadAd()
    }

    /**
     * When the game layer controls preloading, this only logs, and postPreloadForGame is the path
     * that loads everything. Otherwise the chain starts after 2 s.
     */
    fun scheduleSplashPreload() {
        if (AdUtils.shouldPreloadGameLayer()) {
            AppLog.log("manager，后台配置游戏层控制广告预加载")
        } else {
            AppLog.log("manager，应用层控制广告预加载")
            HandlerUtil.postTaskDelay({ preloadNonSplashAds() }, 2000L)
        }
    }

    fun postPreloadForGame() {
        // Posts the full game preload to the handler at once, with none of the 2 s and 10 s delays
        // of the app-layer chain.
        HandlerUtil.post({ preloadAllForGame() })
    }

    private fun preloadNonSplashAds() {
        ExtraConfig.Interstitial.disableInterstitialMargin = true
        // Paid users skip interstitial and banner, but the reward and standby step is still
        // scheduled for everyone. From the config success, this gives loads at about 2 s and 12 s.
        if (!BBPayHelper.isPaid()) {
            AppStateManager.getInstance().record("appState", "requestAdExceptSplash_load_banner_n_interstitial")
            preloadInterstitial()
            preloadBanner()
        }
        HandlerUtil.postTaskDelay({ preloadRewardAndStandby() }, 10000L)
    }

    private fun preloadRewardAndStandby() {
        AppStateManager.getInstance().record("appState", "requestAdExceptSplash_load_reward_video_n_standbyInsert")
        preloadRewardVideo()
        preloadStandbyInsert()
    }

    private fun preloadAllForGame() {
        // Loads the same four kinds as the app-layer chain, but in one step. Reward video and
        // standby insert load even for paid users.
        if (!BBPayHelper.isPaid()) {
            AppStateManager.getInstance().record("appState", "requestAdExceptSplashForGame_load_banner_n_interstitial")
            preloadInterstitial()
            preloadBanner()
        }
        AppStateManager.getInstance().record("appState", "requestAdExceptSplashForGame_load_reward_video_n_standbyInsert")
        preloadRewardVideo()
        preloadStandbyInsert()
    }

    // 两个步骤都到达后才调度一次预加载
    private fun advanceLoadState() {
        // Starting from INIT, this moves to TWO. If advanceLoadStateOther has already set ONE,
        // this moves to THREE, which becomes DONE and schedules the preload. A repeated call while
        // at TWO leaves the state at TWO.
        if (loadState.get() == STATE_DONE) return
        if (loadState.get() == STATE_ONE) {
            loadState.set(STATE_THREE)
        } else {
            loadState.set(STATE_TWO)
        }
        if (loadState.get() == STATE_THREE) {
            loadState.set(STATE_DONE)
            scheduleSplashPreload()
        }
    }

    /**
     * The mirror of advanceLoadState. From INIT it moves to ONE, and from TWO it completes the
     * gate. The order of the two calls does not matter, and the preload is scheduled once both
     * have run.
     */
    fun advanceLoadStateOther() {
        if (loadState.get() == STATE_DONE) return
        if (loadState.get() == STATE_TWO) {
            loadState.set(STATE_THREE)
        } else {
            loadState.set(STATE_ONE)
        }
        if (loadState.get() == STATE_THREE) {
            loadState.set(STATE_DONE)
            scheduleSplashPreload()
        }
    }

    private fun applyStatConfig(adConfig: AdConfig) {
        // Turns on the SDK's own stats. Every recorder method forwards to AiolosAnalysisManager
        // with the same arguments, except the Sharjah report, which goes to
        // AnalysisManager.sharjah().
        adConfig.setEnableOwnStat(true)
        adConfig.setAnalyticsEventRecorder(object : IAnalyticsEventRecorder {
            override fun startTrack(eventId: String, map: Map<String, String>) {
                AiolosAnalysisManager.getInstance().startTrack(eventId, map)
            }

            override fun calculateEvent(eventId: String) {
                AiolosAnalysisManager.getInstance().calculateEvent(eventId)
            }

            override fun calculateEvent(eventId: String, tag: String, msg: String) {
                AiolosAnalysisManager.getInstance().calculateEvent(eventId, tag, msg)
            }

            override fun calculateEvent(eventId: String, msg: String) {
                AiolosAnalysisManager.getInstance().calculateEvent(eventId, msg)
            }

            override fun recordEvent(eventId: String) {
                AiolosAnalysisManager.getInstance().recordEvent(eventId)
            }

            override fun recordEvent(eventId: String, value1: String, value2: String) {
                AiolosAnalysisManager.getInstance().recordEvent(eventId, value1, value2)
            }

            override fun recordEvent(eventId: String, value: String) {
                AiolosAnalysisManager.getInstance().recordEvent(eventId, value)
            }

            override fun reportEventDataToSharjah(
                adPlatform: String?,
                params: Map<String, String>?
            ) {
                AnalysisManager.sharjah().recordEvent(adPlatform, params)
            }
        })
    }

}
