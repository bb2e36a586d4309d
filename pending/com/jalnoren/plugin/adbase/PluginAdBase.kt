/*
 * Connects the ad subsystem to the host app as an auto-registered module. In initSDK it registers
 * itself with EngineManager and stores one callback object per ad format in AdController's static
 * slots; each callback forwards to a per-format manager such as BannerAdController,
 * InterstitialAdManager, RewardVideoPlayer, WelcomeInsert or StandbyInsert. afterSDKInit then
 * starts AdCore, initializes the standby timer and initializes the ad SDK. Activity, app
 * foreground/background and engine events are passed on to BannerAdController,
 * BBAdPlatformStrategy and RxBus. The AdModuleApi methods delegate to AdManager, WelcomeInsert and
 * ParentCenterInsert, and the companion keeps a welcome-page flag shared by every instance.
 */
package com.jalnoren.plugin.adbase

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.jalnoren.base.StartupFlowLogger
import com.jalnoren.bean.WeMediaData
import com.jalnoren.plugin.adbase.banner.BannerAdController
import com.jalnoren.plugin.adbase.core.AdCore
import com.jalnoren.plugin.adbase.immersive.ImmersiveAdInfo
import com.jalnoren.plugin.adbase.interstitial.InterstitialAdManager
import com.jalnoren.plugin.adbase.pcinsert.ParentCenterInsert
import com.jalnoren.plugin.adbase.rewardvideo.RewardVideoController
import com.jalnoren.plugin.adbase.rewardvideo.RewardVideoPlayer
import com.jalnoren.plugin.adbase.standbyinsert.StandbyInsert
import com.jalnoren.plugin.adbase.standbyinsert.timer.StandbyInsertTimer
import com.jalnoren.plugin.adbase.utils.AdEventTracker
import com.jalnoren.plugin.adbase.utils.AdLogger
import com.jalnoren.plugin.adbase.welcomeactivity.WelcomeActivity
import com.jalnoren.plugin.adbase.welcomeinsert.WelcomeInsert
import com.jalnoren.plugin.adbase.welcomerightbottom.WelcomeRightBottom
import com.jalnoren.plugin.adbase.wemedia.WeMediaManager
import com.jalnoren.plugins.ad.AdController
import com.jalnoren.plugins.ad.BannerAdCallback
import com.jalnoren.plugins.ad.InterstitialAdCallback
import com.jalnoren.plugins.ad.RewardVideoAdCallback
import com.jalnoren.plugins.interfaces.AdModuleApi
import com.jalnoren.plugins.interfaces.SendDataCallback
import com.jalnoren.plugins.interfaces.StandbyInsertApi
import com.jalnoren.plugins.interfaces.WeMediaCallback
import com.jalnoren.plugins.interfaces.WelcomeActivityApi
import com.jalnoren.plugins.interfaces.WelcomeInsertApi
import com.jalnoren.utils.ResourceUtils
import com.ralbetec.android.util.GsonUtils
import com.ralbetec.jalnoren.ad.strategy.api.BBAdPlatformStrategy
import com.ralbetec.jalnoren.ad.strategy.api.StatConst
import com.ralbetec.jalnoren.base.AppContextHolder
import com.ralbetec.jalnoren.baseservice.engine.EngineListener
import com.ralbetec.jalnoren.baseservice.engine.EngineManager
import com.ralbetec.jalnoren.baseservice.template.BaseAppModule
import com.ralbetec.jalnoren.utils.RxBus

/**
 * 是否自动注册：true
 */
class PluginAdBase(context: Context?) : BaseAppModule<Any>(context), EngineListener, AdModuleApi {
    /**
     * 模块名称
     */
    override fun getModuleName(): String {
        return "AdBase"
    }
    /**
     * 模块描述
     */
    override fun desc(): String {
        return "广告基础组件1"
    }
    /**
     * 是否自动注册模块类
     */
    override fun autoRegister(): Boolean {
        return true
    }
    /**
     * 初始化广告
     */
    override fun initSDK() {
        // Registering as an engine listener comes before the ad callbacks are injected. All
        // AdController callbacks are assigned in this method.
        EngineManager.addListener(this)
        //注入广告
        injectionBanner()//banner广告
        injectionBannerVideo()//视频流广告
        injectionBannerSplash()//开屏banner广告
        injectionInterstitial()//插屏广告
        injectionRewordVideo()//激励视频广告
        injectionWelcomeActivity()//欢迎页落版大图广告
        injectionWelcomeRightBottom()//欢迎页右下角图标广告
        injectionWelcomeInsert()//欢迎页插屏广告
        injectionStandbyInsert()//待机插屏广告
    }

    override fun afterSDKInit() {
        super.afterSDKInit()
        AdCore.initCore()
        StandbyInsertTimer.init()//待机初始化
        // AdCore.initCore and StandbyInsertTimer.init have already run by this point. Both
        // branches call initAdSDK. A first run also calls AdWarmup.warmUp, and only after the SDK
        // init has been requested.
        if (AppContextHolder.isFirstRun()) {
            initAdSDK()
            AdWarmup.warmUp() //广告预热
        } else {
            initAdSDK()
        }
    }
    //====================================Activity生命周期================================================
    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        BannerAdController.onPaused(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        BannerAdController.onResumed(activity)
    }

    /**
     * Unlike pause and resume, which call super first, destroy releases the activity's banners
     * before the base class handles the event.
     */
    override fun onActivityDestroyed(activity: Activity) {
        BannerAdController.onDestroyed(activity)
        super.onActivityDestroyed(activity)
    }

    override fun onAppBackground() {
        super.onAppBackground()
        BBAdPlatformStrategy.onBackground()
        // Subscribers to the "IS_PLAY_REWARD_AD" key receive false while the app is in the
        // background. onAppForeground posts true to the same key.
        RxBus.get().post("IS_PLAY_REWARD_AD", false)
    }

    override fun onAppForeground() {
        super.onAppForeground()
        BBAdPlatformStrategy.onForeground()
        RxBus.get().post("IS_PLAY_REWARD_AD", true)
    }
    //====================================游戏(*Activity)生命周期================================================
    /**
     * 游戏启动
     */
    override fun onGameStart() {
        StartupFlowLogger.log("startup_flow", "onGameStart")
    }

    override fun onGameLoaded() {
        // Calls the EngineListener default implementation explicitly and then hands the loaded
        // event to AdManager.
        super<EngineListener>.onGameLoaded()
        StartupFlowLogger.log("startup_flow", "onGameLoaded")
        AdManager.onGameLoaded()
    }

    /**
     * 游戏结束
     */
    override fun onGameCompleted() {
        StartupFlowLogger.log("startup_flow", "onGameCompleted")
    }

    /**
     * 游戏退出
     */
    override fun onGameExit() {
        StartupFlowLogger.log("startup_flow", "onGameExit")
    }
    //====================================引擎(*Activity)生命周期================================================
    override fun onEngineStart() {
        StartupFlowLogger.log("startup_flow", "onEngineStart")
    }

    /**
     * 去游戏界面
     */
    override fun intoGame() {
        super<EngineListener>.intoGame()
        // Writes the companion's static flag, so entering the game clears it for every reader of
        // isInWelcomePage, including code that never sees this instance.
        isInWelcomePage = false
    }

    /**
     * 回到主页
     */
    override fun goBackToHomePage() {
        super<EngineListener>.goBackToHomePage()
        // Returning home sets the shared flag back to true. setInWelcomePage can also overwrite it
        // from outside the engine callbacks.
        isInWelcomePage = true
    }

    /**
     * 初始化主页
     */
    override fun initHomePage() {
        super<EngineListener>.initHomePage()
    }
    //====================================接口回调================================================
    /**
     * 初始化广告
     */
    override fun initAdSDK() {
        AdManager.initAdSDK()
    }

    /**
     * Each call asks AdManager directly, so the answer follows its current state. The ids passed
     * in this file are 16 for the parent-center insert, 17, 70 and 41 for the banner listeners,
     * and 23 for the reward video config.
     */
    override fun isAdCanLoad(placementId: Int): Boolean {
        return AdManager.canLoad(placementId)
    }

    override fun parentCenterInsertReleaseAudio() {
        // Uses the same id 16 that isAdParentCenterInsertCanLoad checks.
        AdEventTracker.releaseAudio(16)
    }

    /**
     * 判断家长中心插屏广告是否可加载
     */
    override fun isAdParentCenterInsertCanLoad(): Boolean {
        return isAdCanLoad(16)
    }

    /**
     * 加载父中心插屏广告
     */
    override fun loadAdParentCenterInsert(iWeMediaCallback: WeMediaCallback?) {
        ParentCenterInsert.load(iWeMediaCallback)
    }

    /**
     * 展示父中心插屏广告
     */
    override fun showAdParentCenterInsert(rootView: ViewGroup?) {
        ParentCenterInsert.show(rootView)
    }

    override fun adFirstPreLoad() {
        AdManager.firstPreLoad()
    }

    override fun requestAdConfig() {
        // This AdModuleApi entry always passes false to AdManager.requestAdConfig.
        AdManager.requestAdConfig(false)
    }

    /**
     * Copies the four arguments into a new WeMediaData. adPlace is stored in the places field, and
     * null strings are passed through unchanged.
     */
    override fun weMediaNext(appKey: String?, appName: String?, adPlace: String?, isCancel: Boolean) {
        val data = WeMediaData()
        data.appKey = appKey
        data.appName = appName
        data.isCancel = isCancel
        data.places = adPlace
        WeMediaManager.getInstance().send(data)
    }

    /**
     * 退出APP时发送广告数据
     */
    override fun sendDataWhenExit(iadSendDataCallback: SendDataCallback) {
        // The caller's onFinish runs only when BBAdPlatformStrategy invokes this completion
        // lambda, so the caller's exit flow depends on that strategy calling back.
        BBAdPlatformStrategy.sendDataWhenExit(AppContextHolder.getContext()) {
            iadSendDataCallback.onFinish()
        }
    }

    /**
     * Returns the current ImmersiveAdInfo.getInfo() serialized to a JSON string, rebuilt on every
     * call.
     */
    override fun getImmersiveAdInfo() = GsonUtils.toJson(ImmersiveAdInfo.getInfo())

    override fun getModuleImpl(): Any {
        // Returns the module itself, so callers reach the AdModuleApi methods through this same
        // object.
        return this
    }

    override fun getWelcomeInsertActivityClass(): Class<*> {
        return WelcomeInsert.getActivityClass()
    }

    /**
     * 判断欢迎页插屏广告是否加载完成
     */
    override fun isAdWelcomeInsertLoaded(): Boolean {
        return WelcomeInsert.isLoaded()
    }

    override fun showWelcomeInsertActivity() {
        WelcomeInsert.show()
    }

    override fun closeWelcomeInsertActivity() {
        WelcomeInsert.close()
    }

    override fun closeParentCenterInsert(context: Context?) {
        ParentCenterInsert.close(context)
    }

    override fun parentCenterInsertOnPause(activity: Activity?) {
        ParentCenterInsert.onPause(activity)
    }

    override fun parentCenterInsertOnResume(activity: Activity?) {
        ParentCenterInsert.onResume(activity)
    }

    /**
     * isInWelcomePage starts false and is shared across instances. intoGame sets it to false,
     * goBackToHomePage sets it to true, and setInWelcomePage writes any value.
     */
    companion object {
        /**
         * 当前是否在欢迎页
         */
        private var isInWelcomePage = false
        fun setInWelcomePage(z: Boolean) {
            this.isInWelcomePage = z
        }
        fun isInWelcomePage(): Boolean {
            return isInWelcomePage
        }
    }

    // ===============================注入各类广告===============================
    /**
     * 注入banner广告
     */
    private fun injectionBanner() {
        // Each injection method replaces whatever callback AdController held before. Calling
        // initSDK again therefore installs new listener instances and drops the earlier ones.
        AdController.bannerCallback = BannerListener()
    }

    /**
     * 注入开屏banner广告
     */
    private fun injectionBannerSplash() {
        AdController.splashBannerCallback = SplashBannerListener()
    }

    /**
     * 注入视频流广告
     */
    private fun injectionBannerVideo() {
        AdController.bannerVideoCallback = BannerVideoListener()
    }

    /**
     * 注入插屏广告
     */
    private fun injectionInterstitial() {
        AdController.interstitialCallback = InterstitialListener()
    }

    /**
     * 注入激励视频广告
     */
    private fun injectionRewordVideo() {
        AdController.rewardVideoCallback = RewardVideoListener()
    }

    /**
     * WelcomeActivity通用落版大图广告
     */
    private fun injectionWelcomeActivity() {
        AdController.welcomeActivityCallback = WelcomeActivityListener()
    }

    /**
     * 注入欢迎页右下角图标广告
     */
    private fun injectionWelcomeRightBottom() {
        AdController.welcomeRightBottomCallback = WelcomeRightBottomListener()
    }

    /**
     * 注入欢迎页插屏广告
     */
    private fun injectionWelcomeInsert() {
        AdController.welcomeInsertCallback = WelcomeInsertListener()
    }

    /**
     * 注入待机插屏广告
     */
    private fun injectionStandbyInsert() {
        AdController.standbyInsertCallback = StandbyInsertListener()
    }

    /**
     * 待机插屏广告
     */
    class StandbyInsertListener : StandbyInsertApi {
        override fun load() {
            // Requests the standby insert through AdManager with the "preload" tag, the same tag
            // used by the interstitial and reward video listeners.
            AdManager.loadStandbyInsert("preload")
        }

        override fun isLoaded(): Boolean {
            return StandbyInsert.isLoaded()
        }


        override fun close() {
            StandbyInsert.close()
        }

        override fun onAllow(isAllow: Boolean?) {
            // isAllow must not be null, because the !! throws a NullPointerException before the
            // timer is touched. The allowed state is stored first and then the timer is started
            // for true or stopped for false.
            StandbyInsertTimer.setAllowed(isAllow!!)
            if (isAllow) StandbyInsertTimer.start() else StandbyInsertTimer.stop()
        }

        override fun cancelTimer(): Void? {
            // Only cancels the timer. The Void? return type is satisfied by returning null.
            StandbyInsertTimer.cancel()
            return null
        }
    }

    /**
     * 欢迎页插屏广告
     */
    class WelcomeInsertListener : WelcomeInsertApi {
        /**
         * Does nothing. Loading of the welcome insert is never triggered through this callback.
         */
        override fun load() {
        }

        override fun showWelcomeInsertActivity() {
            WelcomeInsert.show()
        }

        override fun closeWelcomeInsertActivity() {
            WelcomeInsert.close()
        }

        override fun isAdWelcomeInsertLoaded(): Boolean {
            return WelcomeInsert.isLoaded()
        }

        override fun releaseAudio() {
            // Passes 4 to AdEventTracker.releaseAudio, where the parent-center path in the module
            // passes 16.
            AdEventTracker.releaseAudio(4)
        }

        override fun onPause(activity: Activity?) {
            // A null activity is dropped here before reaching WelcomeInsert.onPause. onResume and
            // onDestroy pass the nullable activity straight through.
            activity?.let { WelcomeInsert.onPause(it) }
        }

        override fun onResume(activity: Activity?) {
            WelcomeInsert.onResume(activity)
        }

        override fun onDestroy(activity: Activity?) {
            WelcomeInsert.onDestroy(activity)
        }
    }

    /**
     * banner广告
     */
    class BannerListener : BannerAdCallback {
        /**
         * Every placement-specific banner call in this listener uses placement 17.
         */
        val placementId = 17
        /**
         * The answer is read from AdManager on each call, so later changes to the ad config are
         * reflected without injecting a new listener.
         */
        private val canLoad: Boolean get() = AdManager.canLoad(placementId)
        override fun canLoad(): Boolean = canLoad

        override fun show(activityName: String?) {
            BannerAdController.show(placementId, activityName)
        }

        override fun hide() {
            // Hides all banners, not only placement 17. pause and launchTime fall back to the
            // BannerAdCallback defaults.
            BannerAdController.hideAll()
        }

        override fun pause() {
            super.pause()
        }

        override fun clear() {
            BannerAdController.clear()
        }

        override fun launchTime(): Int {
            return super.launchTime()
        }

        override fun isShowing(activityName: String?): Boolean {
            return BannerAdController.isShowing(placementId, activityName)
        }

        override fun isCurrentActivity(activityName: String): Boolean {
            return BannerAdController.isCurrentActivity(activityName)
        }

        override fun load() {
            BannerAdController.load(placementId)
        }

        override fun release() {
            BannerAdController.release()
        }

        override fun destroy(activityName: String?) {
            BannerAdController.destroy(activityName)
        }
    }

    /**
     * 开屏bannerStandard广告
     */
    class SplashBannerListener : BannerAdCallback {
        /**
         * The splash banner uses placement 70 for loading, showing, pausing, the showing check and
         * the launch-time config lookup.
         */
        val placementId = 70
        /**
         * The value is read on each call, the same as in BannerListener.
         */
        private val canLoad: Boolean get() = AdManager.canLoad(placementId)
        override fun canLoad(): Boolean =canLoad

        override fun load() {
            BannerAdController.load(placementId)
        }

        override fun show(activityName: String?) {
            BannerAdController.show(placementId, activityName)
        }

        override fun hide() {
            // hide and clear use the interface defaults here, whereas BannerListener routes them
            // to BannerAdController.
            super.hide()
        }

        override fun pause() {
            // Pauses only placement 70, while BannerListener leaves pause to the interface
            // default.
            BannerAdController.pause(placementId)
        }

        override fun clear() {
            super.clear()
        }

        override fun launchTime(): Int {
            // Reads launchBannerShowTime from the placement-70 config. When AdManager has no
            // config for that placement, the value is 3. For example, with no config loaded yet
            // the result is 3; with a config whose launchBannerShowTime is 5 the result is 5.
            return AdManager.getPlacementConfig(placementId)?.launchBannerShowTime ?: 3
        }

        override fun isShowing(activityName: String?): Boolean {
            // This is the only listener that passes true as the third argument to
            // BannerAdController.isShowing.
            return BannerAdController.isShowing(placementId, activityName, true)
        }

        override fun isCurrentActivity(activityName: String): Boolean {
            return BannerAdController.isCurrentActivity(activityName)
        }

        override fun release() {
            BannerAdController.release()
        }

        override fun destroy(activityName: String?) {
            BannerAdController.destroy(activityName)
        }
    }

    /**
     * bannerVideo广告
     */
    class BannerVideoListener : BannerAdCallback {
        /**
         * Placement 41 is used for show and isShowing. load below is empty, so this listener never
         * asks BannerAdController to load placement 41.
         */
        val placementId = 41
        /**
         * The value is read on each call, the same as in BannerListener.
         */
        private val canLoad: Boolean get() = AdManager.canLoad(placementId)
        override fun canLoad(): Boolean = canLoad

        override fun show(activityName: String?) {
            BannerAdController.show(placementId, activityName)
        }

        override fun hide() {
            super.hide()
        }

        override fun pause() {
            super.pause()
        }

        override fun clear() {
            super.clear()
        }

        override fun launchTime(): Int {
            return super.launchTime()
        }

        override fun isShowing(activityName: String?): Boolean {
            return BannerAdController.isShowing(placementId, activityName)
        }

        override fun isCurrentActivity(activityName: String): Boolean {
            return BannerAdController.isCurrentActivity(activityName)
        }

        override fun load() {
        }

        override fun release() {
            BannerAdController.release()
        }

        override fun destroy(activityName: String?) {
            BannerAdController.destroy(activityName)
        }
    }

    /**
     * 插屏广告
     */
    class InterstitialListener : InterstitialAdCallback {
        override fun load() {
            // Requests the interstitial through AdManager with the "preload" tag, but isLoaded and
            // show query InterstitialAdManager directly.
            AdManager.loadInterstitial("preload")
        }

        override fun isLoaded(): Boolean {
            return InterstitialAdManager.isLoaded()
        }

        override fun show(isShowLoading: Boolean): Boolean {
            return InterstitialAdManager.showAd(isShowLoading)
        }

        override fun onShowFail() {
            // Records a show failure with reason LIMITED through AdLogger, passing 21 and false.
            // Nothing else is done on failure.
            AdLogger.logShowFail(21, false, StatConst.ShowFailReason.LIMITED)
        }
    }

    /**
     * 通用落地大图广告
     */
    class WelcomeActivityListener : WelcomeActivityApi {
        /**
         * Each method forwards to WelcomeActivity unchanged, including a null activity or parent
         * view.
         */
        override fun load() {
            WelcomeActivity.load()
        }

        override fun show(activity: Activity?, parenView: ViewGroup?) {
            WelcomeActivity.show(activity, parenView)
        }

        override fun isLoaded(): Boolean {
            return WelcomeActivity.isLoaded()
        }
    }


    /**
     * 欢迎页右下角图标广告
     */
    class WelcomeRightBottomListener : WelcomeActivityApi {
        /**
         * Implements the same WelcomeActivityApi as WelcomeActivityListener, so one interface
         * serves both welcome-page ad kinds, backed here by WelcomeRightBottom.
         */
        override fun load() {
            WelcomeRightBottom.load()
        }

        override fun show(activity: Activity?, parenView: ViewGroup?) {
            WelcomeRightBottom.show(activity, parenView)
        }

        override fun isLoaded(): Boolean {
            return WelcomeRightBottom.isLoaded()
        }
    }


    /**
     * 激励视频广告
     */
    class RewardVideoListener : RewardVideoAdCallback {
        /**
         * Placement 23 is read only by isOpen. Loading and showing go through AdManager and
         * RewardVideoPlayer without it.
         */
        val placementId = 23

        override fun load() {
            AdManager.loadRewardVideo("preload")
        }

        override fun isLoaded(): Boolean {
            return RewardVideoPlayer.isLoaded()
        }

        override fun isOpen(): Boolean {
            val placementConfig = AdManager.getPlacementConfig(placementId)
            // Returns true only when a config exists for placement 23 and its ad source is not
            // empty. A missing config gives false, and so does a config with isEmptyAdSource set.
            return placementConfig != null && !placementConfig.isEmptyAdSource
        }

        override fun show() {
            RewardVideoPlayer.log("show postTaskSafely22222")
            // Showing is verify with both the network check and the traffic check turned off,
            // preceded by a log marker.
            verify(false, false)
        }

        override fun release() {
            RewardVideoController.release()
        }

        override fun stop() {
            RewardVideoPlayer.stop()
        }

        override fun verify(isNetVerify: Boolean, isTrafficVerify: Boolean) {
            // startVerify is not run inline. It is posted through ResourceUtils.postTaskSafely, so
            // it runs when that utility executes the block, and verify returns before the check
            // starts.
            ResourceUtils.postTaskSafely {
                with(RewardVideoPlayer) {
                    log("show postTaskSafely11111")
                    startVerify(isNetVerify, isTrafficVerify)
                }
            }
        }
    }
}
