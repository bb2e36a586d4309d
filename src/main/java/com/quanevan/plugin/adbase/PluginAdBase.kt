/*
 * Implements the ad module behind the IBBAdBase contract. It listens to engine events and passes
 * app and activity lifecycle changes on to the ad managers. Most of its work is filling the shared
 * slots on AdPlugins with adapter objects, one per ad type, so that callers reading AdPlugins
 * reach BannerManager, InterstitialAdManager, RewardVideoManager and the other managers through a
 * single object. Each adapter is installed only while its slot still holds the no-op default.
 * initSDK installs the adapters and registers the engine listener. afterSDKInit starts the ad SDK
 * and, in the main process only, adds the welcome-insert home link and the account watcher.
 */
package com.quanevan.plugin.adbase

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.quanevan.base.BBLogger
import com.quanevan.managers.homelink.HomeLinkManager
import com.quanevan.managers.homelink.HomeLinkRegistration
import com.quanevan.plugin.adbase.banner.BannerManager
import com.quanevan.plugin.adbase.core.AppActivation
import com.quanevan.plugin.adbase.immersive.ImmersiveInterstitialManager
import com.quanevan.plugin.adbase.interstitial.InterstitialAdManager
import com.quanevan.plugin.adbase.pcinsert.PcInsertPlugin
import com.quanevan.plugin.adbase.rewardvideo.RewardSoundPlayer
import com.quanevan.plugin.adbase.rewardvideo.RewardVideoManager
import com.quanevan.plugin.adbase.rewardvideo.activity.ContinueRewardDialogActivity
import com.quanevan.plugin.adbase.shutdown.ShutDownAd
import com.quanevan.plugin.adbase.standbyinsert.StandbyInsertHelper
import com.quanevan.plugin.adbase.standbyinsert.timer.StandbyAdManager
import com.quanevan.plugin.adbase.utils.AdStatLogger
import com.quanevan.plugin.adbase.utils.AdUtils
import com.quanevan.plugin.adbase.welcomeinsert.WelcomeInsertAdManager
import com.quanevan.plugin.adbase.welcomerightbottom.WelcomeRightBottomManager
import com.quanevan.plugin.adbase.wemedia.WeMediaClickCallbackRegistry
import com.quanevan.plugins.ad.AdBannerController
import com.quanevan.plugins.ad.AdPlugins
import com.quanevan.plugins.ad.InterstitialAd
import com.quanevan.plugins.ad.RewardVideoAd
import com.quanevan.plugins.ad.StandbyInsertAd
import com.quanevan.plugins.interfaces.IBBAdBase
import com.quanevan.utils.UIUtil2
import com.tech.android.util.GsonUtils
import com.tech.bbs.ad.strategy.api.BBAdPlatformStrategy
import com.tech.bbs.ad.strategy.api.StatConst
import com.tech.bbs.base.BBHelper
import com.tech.bbs.baseservice.bean.AdMediaBean
import com.tech.bbs.baseservice.bean.WeMediaData
import com.tech.bbs.baseservice.engine.EngineListener
import com.tech.bbs.baseservice.engine.EngineManager
import com.tech.bbs.baseservice.manager.GameBusinessConfigManager
import com.tech.bbs.baseservice.plugins.ad.AdActionListener
import com.tech.bbs.baseservice.plugins.ad.IAdMvPause
import com.tech.bbs.baseservice.plugins.ad.IAdPcAccountOperation
import com.tech.bbs.baseservice.plugins.ad.IAdPcActivity
import com.tech.bbs.baseservice.plugins.ad.IAdPcExitInsert
import com.tech.bbs.baseservice.plugins.ad.IAdPcInsert
import com.tech.bbs.baseservice.plugins.ad.IAdRest
import com.tech.bbs.baseservice.plugins.ad.IAdRestNative
import com.tech.bbs.baseservice.plugins.ad.IAdSDKStandbyInsert
import com.tech.bbs.baseservice.plugins.ad.IAdSendDataCallback
import com.tech.bbs.baseservice.plugins.ad.IAdShutdown
import com.tech.bbs.baseservice.plugins.ad.IAdSplash
import com.tech.bbs.baseservice.plugins.ad.IAdVerifyBanner
import com.tech.bbs.baseservice.plugins.ad.IAdVideoPatch
import com.tech.bbs.baseservice.plugins.ad.IAdVipActivityEntry
import com.tech.bbs.baseservice.plugins.ad.IAdVipBanner
import com.tech.bbs.baseservice.plugins.ad.IAdVipBannerDown
import com.tech.bbs.baseservice.plugins.ad.IAdWeMedia
import com.tech.bbs.baseservice.plugins.ad.IAdWelcomeActivity
import com.tech.bbs.baseservice.plugins.ad.IAdWelcomeInsert
import com.tech.bbs.baseservice.plugins.ad.IAdWelcomeRecommend
import com.tech.bbs.baseservice.plugins.ad.IDownloadAd
import com.tech.bbs.baseservice.template.BaseAppModule
import com.tech.bbs.network.NetworkManager2
import com.tech.bbs.network.util.TrackIDGenerator
import com.tech.bbs.overseas.account.base.AccountManager
import com.tech.bbs.overseas.account.base.callback.AccountCallback
import com.tech.bbs.utils.RxBus

/**
 * The module returns itself as its own implementation and also registers itself as an
 * EngineListener in initSDK. The login, member and welcome-page flags live in the companion
 * object, so every instance shares them.
 */
class PluginAdBase(context: Context?) : BaseAppModule<IBBAdBase>(context), IBBAdBase, EngineListener {
    /**
     * This one flag is read and written by all three banner controllers built below. A
     * setGameAddBanner call on any of them changes the value that isGameAddBanner reports on all
     * of them.
     */
    var isGameAddBanner: Boolean = false
    override fun adFirstPreLoad() {
        AdManager.postPreloadForGame()
    }

    /**
     * Both branches call initAdSDK. Ad group registration, the welcome-insert home link and the
     * account listener are set up only when BBHelper reports the main process. Activation
     * recording and StandbyAdManager.init run in every process, before that check.
     */
    override fun afterSDKInit() {
        super.afterSDKInit()

        AppActivation.INSTANCE.recordFirstActivate()
        StandbyAdManager.init()

        if (BBHelper.isMainProcessCached()) {
            initAdSDK()
            AdTestManager.registerAdGroups()
            initWelcomeInsertHomeLink()
            initAccountListener()
        } else {
            initAdSDK()
        }
    }

    override fun autoRegister(): Boolean {
        return true
    }

    override fun desc(): String {
        return "广告基础组件111"
    }

    override fun downloadAd(): IDownloadAd {
        return super<IBBAdBase>.downloadAd()
    }

    /**
     * Serializes the placement info from ImmersiveInterstitialManager to a JSON string with
     * GsonUtils, for callers that want it as text.
     */
    override fun getImmersiveAdInfo(): String? {
        return GsonUtils.toJson(ImmersiveInterstitialManager.INSTANCE.createPlacementInfo())
    }


    override fun getModuleImpl(): IBBAdBase {
        return this
    }

    override fun getModuleName(): String {
        return "BB_BUSINESS_AdBase"
    }

    /**
     * Returning to the home page marks the shared flag as being on the welcome page. intoGame
     * clears it again, so the flag follows the latest of the two calls.
     */
    override fun goBackToHomePage() {
        super.goBackToHomePage()// 回到首页

        isInWelcomePage = true
    }

    fun initAdSDK() {
        AdManager.initAdSdk()
    }

    override fun initHomePage() {
        super.initHomePage()// 初始化首页
    }

    /**
     * Installs one adapter per ad type into AdPlugins: the primary, video and splash banners, then
     * interstitial, reward video, welcome right-bottom, welcome insert, shutdown, PC insert and
     * standby insert. Each installer checks for the default first, so calling this again leaves
     * already-installed adapters as they are.
     */
    override fun initSDK() {
        EngineManager.addListener(this)//广告层注册回调监听引擎层
        banner()
        injectionBannerVideo()
        injectionBannerSplash()
        interstitial()
        rewordVideo()
        injectionWelcomeRightBottom()
        welcomeInsert()
        shutdown()
        pcInsert()
        standbyInsert()
    }

    override fun intoGame() {
        super.intoGame()//进入游戏
        isInWelcomePage = false
    }

    /**
     * Delegates to AdManager.canShowAd with the caller's placement id. The banner controllers
     * below make the same check with their fixed ids.
     */
    override fun isAdCanLoad(placement: Int): Boolean {
        return AdManager.canShowAd(placement)
    }

    override fun isErrorData(): Boolean {
        return false
    }

    override fun isModuleEnable(): Boolean {
        return super.isModuleEnable()
    }

    override fun isModuleExist(): Boolean {
        return super.isModuleExist()
    }

    override fun mvPause(): IAdMvPause {
        return super<IBBAdBase>.mvPause()
    }

    /**
     * BannerManager is told about the destroyed activity before the base class handles it. In the
     * paused and resumed callbacks the base class runs first.
     */
    override fun onActivityDestroyed(activity: Activity) {
        BannerManager.onActivityDestroyed(activity)
        super.onActivityDestroyed(activity)
    }

    /**
     * A pause is reported to BannerManager as onActivityStopped. It is not a separate pause event.
     */
    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)

        BannerManager.onActivityStopped(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)

        BannerManager.onActivityResumed(activity)
    }

    /**
     * Besides telling the platform strategy, posts false under the IS_PLAY_REWARD_AD key on RxBus.
     * onAppForeground posts true under the same key, so subscribers see the latest app visibility.
     */
    override fun onAppBackground() {
        super.onAppBackground()
        BBAdPlatformStrategy.onBackground()
        RxBus.get().post("IS_PLAY_REWARD_AD", false)
    }

    override fun onAppForeground() {
        super.onAppForeground()
        BBAdPlatformStrategy.onForeground()
        RxBus.get().post("IS_PLAY_REWARD_AD", true)
    }

    override fun onEngineStart() {
        BBLogger.logTagged("startup_flow", "onEngineStart")
    }

    override fun onGameCompleted() {
        BBLogger.logTagged("startup_flow", "onGameCompleted")
    }

    override fun onGameExit() {
        BBLogger.logTagged("startup_flow", "onGameExit")
    }

    /**
     * Once the game reports it has loaded, AdManager.advanceLoadStateOther moves the ad loading
     * state forward. The other engine callbacks here only write a startup_flow log line.
     */
    override fun onGameLoaded() {
        super.onGameLoaded()//游戏加载完成
        BBLogger.logTagged("startup_flow", "onGameLoaded")
        AdManager.advanceLoadStateOther()
    }

    override fun onGameStart() {
        BBLogger.logTagged("startup_flow", "onGameStart")
    }

    override fun pcAccountOperation(): IAdPcAccountOperation {
        return super<IBBAdBase>.pcAccountOperation()
    }

    override fun pcActivity(): IAdPcActivity {
        return super<IBBAdBase>.pcActivity()
    }

    override fun pcExitInsert(): IAdPcExitInsert {
        return super<IBBAdBase>.pcExitInsert()
    }

    /**
     * The PC insert adapter is created once and then reused while AdPlugins.pcInsertAd holds it.
     * Its load does not start a load; it only passes the listener to PcInsertPlugin. Its show
     * reports true unconditionally.
     */
    override fun pcInsert(): IAdPcInsert {
        if (AdPlugins.pcInsertAd == IAdPcInsert.DEFAULT) {
            AdPlugins.pcInsertAd = object : IAdPcInsert {
                override fun close(context: Context?) {
                    PcInsertPlugin.INSTANCE.close(context)
                }

                override fun isLoaded(): Boolean {
                    return PcInsertPlugin.INSTANCE.isLoaded()
                }

                override fun load(listener: AdActionListener?) {
                    PcInsertPlugin.INSTANCE.setActionListener(listener)
                }

                override fun onPause(activity: Activity?) {
                    PcInsertPlugin.INSTANCE.onPause(activity)
                }

                override fun onResume(activity: Activity?) {
                    PcInsertPlugin.INSTANCE.onResume(activity)
                }

                override fun releaseAudio() {
                    AdUtils.releaseAudio(16)
                }

                override fun show(layout: ViewGroup?): Boolean {
                    PcInsertPlugin.INSTANCE.show(layout)
                    return true
                }
            }
        }
        return AdPlugins.pcInsertAd
    }

    override fun requestAdConfig() {
        AdManager.requestAdConfig(false)
    }

    override fun rest(): IAdRest {
        return super<IBBAdBase>.rest()
    }

    override fun restNative(): IAdRestNative {
        return super<IBBAdBase>.restNative()
    }

    override fun restNight(): IAdRest {
        return super<IBBAdBase>.restNight()
    }

    /**
     * The callback is optional: with a null callback the exit data is still sent, but nothing is
     * notified when it finishes.
     */
    override fun sendDataWhenExit(callback: IAdSendDataCallback?) {
        BBAdPlatformStrategy.sendDataWhenExit(BBHelper.getApplicationContext()) {
            callback?.onFinish()
        }
    }

    /**
     * Reads the TrackID extra from the intent. When the extra is absent, getStringExtra yields
     * null, and that null is what gets passed to TrackIDGenerator.setTrackId.
     */
    override fun setBusinessInfoFromIntent(intent: Intent) {
        TrackIDGenerator.setTrackId(intent.getStringExtra("TrackID"))
    }

    override fun setUseDemoId(useDemoId: Boolean) {
    }

    /**
     * The dialog is shown on whatever BBHelper reports as the top activity, and its result is
     * returned as is.
     */
    override fun showContinueRewardDialog(): Boolean {
        return ContinueRewardDialogActivity.show(BBHelper.getTopActivity())
    }

    /**
     * Installs the shutdown adapter once. Its close forwards the context and the isApplyGame flag
     * to ShutDownAd.showAd. getView builds a native view from the given close and click view
     * lists. getThirdView always returns null.
     */
    override fun shutdown(): IAdShutdown {
        if (AdPlugins.shutdownAd == IAdShutdown.DEFAULT) {
            AdPlugins.shutdownAd = object : IAdShutdown {
                override fun close(applyGame: Context?, isApplyGame: Boolean) {
                    ShutDownAd.instance.showAd(applyGame, isApplyGame)
                }

                override fun getData(): AdMediaBean? {
                    return ShutDownAd.instance.getMediaBean()
                }

                override fun getThirdView(onClick: (String) -> Unit, adText: String): View? {
                    return null
                }

                override fun getView(closeViewList: List<View>, clickViewList: List<View>): View? {
                    return ShutDownAd.instance.createNativeView(closeViewList, clickViewList)
                }

                override fun isLoaded(): Boolean {
                    return ShutDownAd.instance.isLoaded()
                }

                override fun load() {
                    ShutDownAd.instance.loadAd()
                }

                override fun onPause(activity: Activity?) {
                    ShutDownAd.instance.onPause(activity)
                }

                override fun onResume(activity: Activity?) {
                    ShutDownAd.instance.onResume(activity)
                }
            }
        }

        return AdPlugins.shutdownAd
    }

    override fun splash(): IAdSplash {
        return super<IBBAdBase>.splash()
    }

    /**
     * The standby adapter splits its work between two helpers. StandbyAdManager holds the allow
     * flag and the timer. StandbyInsertHelper reports whether an ad is loaded and shows it.
     */
    override fun standbyInsert(): IAdSDKStandbyInsert {
        if (AdPlugins.standbyInsertAd == StandbyInsertAd.NoOpStandbyInsertAd.INSTANCE) {
            AdPlugins.standbyInsertAd = object : StandbyInsertAd {
                override fun isStandbyAllowed(): Boolean {
                    return StandbyAdManager.getAllowShow()
                }

                // The argument must be non-null, because the !! throws on null. true stores the
                // flag and starts the standby timer; false stores it and stops the timer.
                override fun isAllowStandbyAd(allow: Boolean?) {
                    StandbyAdManager.setAllowShow(allow!!)
                    if (allow) StandbyAdManager.startTime() else StandbyAdManager.stopTime()
                }

                override fun isStandbyInsertLoaded(): Boolean {
                    return StandbyInsertHelper.isLoaded()
                }

                override fun loadStandbyInsert() {
                    AdManager.preloadStandbyInsert("preload")

                }

                // Resetting the standby time is reported to StandbyAdManager as an external click.
                override fun resetStandbyTime() {
                    StandbyAdManager.onExternalClick()
                }

                override fun showStandbyInsert() {
                    StandbyInsertHelper.show()
                }
            }
        }
        return AdPlugins.standbyInsertAd
    }

    override fun updatePersonalData(personalData: Boolean) {
    }

    override fun verifyBanner(): IAdVerifyBanner {
        return super<IBBAdBase>.verifyBanner()
    }

    override fun videoPatch(): IAdVideoPatch {
        return super<IBBAdBase>.videoPatch()
    }

    override fun vipActivityEntry(): IAdVipActivityEntry {
        return super<IBBAdBase>.vipActivityEntry()
    }

    override fun vipBanner(): IAdVipBanner {
        return super<IBBAdBase>.vipBanner()
    }

    override fun vipBannerDown(): IAdVipBannerDown {
        return super<IBBAdBase>.vipBannerDown()
    }

    override fun weMedia(): IAdWeMedia {
        return super<IBBAdBase>.weMedia()
    }

    /**
     * Packs the arguments into a WeMediaData and hands it to the click callback registry. Note
     * that pageName is stored in the places field.
     */
    override fun weMediaNext(
        appKey: String?,
        appName: String?,
        pageName: String?,
        isCancel: Boolean
    ) {
        val weMediaData = WeMediaData()
        weMediaData.appKey = appKey
        weMediaData.appName = appName
        weMediaData.cancel = isCancel
        weMediaData.places = pageName
        WeMediaClickCallbackRegistry.getInstance().handleClick(weMediaData)
    }

    /**
     * Returns the slot without installing anything. It holds the right-bottom adapter only after
     * initSDK has run injectionWelcomeRightBottom.
     */
    override fun welcomeActivity(): IAdWelcomeActivity {
        return AdPlugins.welcomeActivityAd
    }

    /**
     * Installs the welcome-insert adapter once. close calls WelcomeInsertAdManager.showAd, while
     * show calls tryShowAd and returns its result. getActionListener always returns null, and
     * setActionListener stores nothing.
     */
    override fun welcomeInsert(): IAdWelcomeInsert {
        if (AdPlugins.welcomeInsertAd == IAdWelcomeInsert.DEFAULT) {
            AdPlugins.welcomeInsertAd = object : IAdWelcomeInsert {
                override fun close() {
                    WelcomeInsertAdManager.showAd()
                }

                override fun getActionListener(): AdActionListener? {
                    return null
                }

                override fun isLoaded(): Boolean {
                    return WelcomeInsertAdManager.isLoaded()
                }

                override fun onPause(activity: Activity?) {
                    WelcomeInsertAdManager.onPause(activity)
                }

                override fun onResume(activity: Activity?) {
                    WelcomeInsertAdManager.onResume(activity)
                }

                override fun releaseAudio() {
                    AdUtils.releaseAudio(4)
                }

                override fun setActionListener(actionListener: AdActionListener) {

                }

                override fun show(): Boolean {
                    return WelcomeInsertAdManager.tryShowAd()
                }
            }
        }
        return AdPlugins.welcomeInsertAd
    }

    override fun welcomeRecommend(): IAdWelcomeRecommend {
        return super<IBBAdBase>.welcomeRecommend()
    }

    /**
     * Seeds the stored login and member pair from the current account data before the callback is
     * registered. As a result, the first onChangeUserData compares against the state at
     * registration time rather than the default false values.
     */
    private fun initAccountListener() {
        isLogin = AccountManager.data.isLogin
        isMember = AccountManager.data.isMembers()
        AccountManager.addAccountCallback(object : AccountCallback {
            override fun onChangeInAppOrder() {
                AccountCallback.DefaultImpls.onChangeInAppOrder(this)
            }

            // The locals shadow the companion fields, which is why the stored pair is reached as
            // PluginAdBase.isLogin and PluginAdBase.isMember. For example, if the stored pair is
            // false and false and a non-member logs in, the new pair is true and false. That
            // triggers a config request and a refresh post, after which the stored pair becomes
            // true and false.
            override fun onChangeUserData() {
                AccountCallback.DefaultImpls.onChangeUserData(this)
                // 登录或会员状态变化时重新请求广告配置并通知刷新
                val isLogin = AccountManager.data.isLogin
                val isMember = AccountManager.data.isMembers()
                if (isLogin != PluginAdBase.isLogin || isMember != PluginAdBase.isMember) {
                    requestAdConfig()
                    // The posted flag is the current member value just read from the account
                    // data. Config is re-requested only when login or member state actually
                    // differs from the stored pair.
                    RxBus.get().post("AD_DATA_REFRESH", isMember)
                }
                // The stored pair is overwritten on every callback, whether or not anything
                // changed. A repeated identical callback then finds no difference and does nothing
                // more.
                PluginAdBase.isLogin = isLogin
                PluginAdBase.isMember = isMember

            }

            override fun onLoginStateChange(state: Boolean) {
                AccountCallback.DefaultImpls.onLoginStateChange(this, state)
            }
        })

    }

    /**
     * Registers a home link named WelcomeInsert with the value 1200. When it runs, it returns
     * false if the game config disallows the welcome insert or if the ad is not loaded. Otherwise
     * it calls show and returns true, whatever show itself returns.
     */
    private fun initWelcomeInsertHomeLink() {
        HomeLinkManager.registerHomeLink(
            HomeLinkRegistration("WelcomeInsert", 1200, homeLink@{
                val homeLinkManager = HomeLinkManager
                homeLinkManager.log("startWelcomeInsertWindow")
                if (!GameBusinessConfigManager.INSTANCE.isSupportShowWelcomeInsert()) {
                    homeLinkManager.log("游戏层通知不展示欢迎页插屏")
                    return@homeLink false
                }
                // Reads AdPlugins.welcomeInsertAd at the moment the link runs, so the check and
                // the show use whichever adapter is installed at that point.
                if (!AdPlugins.welcomeInsertAd.isLoaded()) {
                    homeLinkManager.log("欢迎页插屏广告未加载完成")
                    return@homeLink false
                }
                homeLinkManager.log("startWelcomeInsertWindow:load")
                AdPlugins.welcomeInsertAd.show()
                return@homeLink true
            })
        )
    }

    /**
     * Installs the welcome right-bottom adapter once. Both show overloads pass only the activity
     * and parent to WelcomeRightBottomManager.showAd, so the adFitType argument is not used. Both
     * return true unconditionally.
     */
    private fun injectionWelcomeRightBottom() {

        if (AdPlugins.welcomeActivityAd == IAdWelcomeActivity.DEFAULT) {
            AdPlugins.welcomeActivityAd = object : IAdWelcomeActivity {
                override fun isLoaded(): Boolean {
                    return WelcomeRightBottomManager.isLoaded()
                }

                override fun load() {
                    WelcomeRightBottomManager.loadAd()
                }

                override fun show(
                    activity: Activity?,
                    parent: ViewGroup?
                ): Boolean {
                    WelcomeRightBottomManager.showAd(activity, parent)
                    return true
                }

                override fun show(
                    activity: Activity?,
                    parent: ViewGroup?,
                    adFitType: String
                ): Boolean {
                    WelcomeRightBottomManager.showAd(activity, parent)
                    return true
                }
            }
        }

    }

    /**
     * Installs and returns the primary banner controller for placement id 17. destroy and
     * getAdHeight fall through to the interface defaults. Activities are identified to
     * BannerManager by their toString() value.
     */
    override fun banner():  AdBannerController {
        if (AdPlugins.primaryAd ==  AdBannerController.NoOpAdBanner) {
            AdPlugins.primaryAd = object :  AdBannerController {
                val placementId = 17
                override fun destroy() {
                    super.destroy()
                }

                override fun getAdHeight(): Int {
                    return super.getAdHeight()
                }

                // hideAd restores all banners through BannerManager rather than hiding only this
                // placement.
                override fun hideAd() {
                    BannerManager.restoreAllBanners()
                }

                override fun isActivityAllowed(activity: String?): Boolean {
                    return BannerManager.isBannerShowing(placementId, activity)
                }

                override fun isActivityExcluded(activity: String): Boolean {
                    return BannerManager.isActivityBannerShowing(activity)
                }

                override fun isCanLoad(): Boolean {
                    return AdManager.canShowAd(placementId)
                }

                // This resolves to the outer PluginAdBase property, because the anonymous object
                // declares no field by that name.
                override fun isGameAddBanner(): Boolean {
                    return isGameAddBanner
                }

                // As written, onActivityStart posts a hide of the banners for that activity, and
                // onActivityStop shows this placement's banner for it.
                override fun onActivityStart(activity: String?) {
                    BannerManager.postHideBanners(activity)
                }

                override fun onActivityStop(activity: String?) {
                    BannerManager.showBanner(placementId, activity)
                }

                override fun pause() {
                    BannerManager.hideAllByInterstitial()
                }

                // Routes through onActivityStart with the activity's string form, which comes to
                // the same postHideBanners call that the other controllers make directly.
                override fun remove(activity: Activity?) {
                    onActivityStart(activity?.toString())
                }

                override fun removeAll() {
                    BannerManager.postHideAllBanners()
                }

                // reset preloads this placement's banner again.
                override fun reset() {
                    BannerManager.preloadBanner(placementId)
                }

                override fun setGameAddBanner(isGameAddBanner: Boolean) {
                    this@PluginAdBase.isGameAddBanner = isGameAddBanner
                }

                override fun show(activity: Activity?): Boolean {
                    return BannerManager.showBanner(placementId, activity?.toString())
                }
            }
        }
        return AdPlugins.primaryAd
    }

    /**
     * Installs the secondary banner controller for placement id 41. It matches the primary one
     * except that reset does nothing and remove calls postHideBanners directly. Unlike banner(),
     * this method does not return the controller.
     */
    private fun injectionBannerVideo() {
        if (AdPlugins.secondaryAd ==  AdBannerController.NoOpAdBanner) {
            AdPlugins.secondaryAd = object :  AdBannerController {
                val placementId = 41
                override fun destroy() {
                    super.destroy()
                }

                override fun getAdHeight(): Int {
                    return super.getAdHeight()

                }

                override fun hideAd() {
                    BannerManager.restoreAllBanners()
                }

                override fun isActivityAllowed(activity: String?): Boolean {
                    return BannerManager.isBannerShowing(placementId, activity)
                }

                override fun isActivityExcluded(activity: String): Boolean {
                    return BannerManager.isActivityBannerShowing(activity)
                }

                override fun isCanLoad(): Boolean {
                    return AdManager.canShowAd(placementId)
                }

                override fun isGameAddBanner(): Boolean {
                    return isGameAddBanner
                }

                override fun onActivityStart(activity: String?) {
                    BannerManager.postHideBanners(activity)
                }

                override fun onActivityStop(activity: String?) {
                    BannerManager.showBanner(placementId, activity)
                }

                override fun pause() {
                    BannerManager.hideAllByInterstitial()
                }

                override fun remove(activity: Activity?) {
                    BannerManager.postHideBanners(activity?.toString())
                }

                override fun removeAll() {
                    BannerManager.postHideAllBanners()
                }

                override fun reset() {
                }

                override fun setGameAddBanner(isGameAddBanner: Boolean) {
                    this@PluginAdBase.isGameAddBanner = isGameAddBanner
                }

                override fun show(activity: Activity?): Boolean {
                    return BannerManager.showBanner(placementId, activity?.toString())
                }
            }
        }
    }

    /**
     * Installs the splash banner controller for placement id 70. destroy drops the preloaded
     * banner for this placement. hideAd and pause use the interface defaults.
     */
    private fun injectionBannerSplash() {
        if (AdPlugins.tertiaryAd ==  AdBannerController.NoOpAdBanner) {
            AdPlugins.tertiaryAd = object :  AdBannerController {
                val placementId = 70
                override fun destroy() {
                    BannerManager.removePreloaded(placementId)
                }

                // Returns the placement config's launchBannerShowTime, or 3 when AdManager has no
                // config for placement 70.
                override fun getAdHeight(): Int {
                    val config = AdManager.getPlacementConfig(placementId)
                    return config?.launchBannerShowTime ?: 3

                }

                override fun hideAd() {
                    super.hideAd()
                }

                // This is the only controller that passes true as the third argument to
                // isBannerShowing.
                override fun isActivityAllowed(activity: String?): Boolean {
                    return BannerManager.isBannerShowing(placementId, activity, true)
                }

                override fun isActivityExcluded(activity: String): Boolean {
                    return BannerManager.isActivityBannerShowing(activity)
                }

                override fun isCanLoad(): Boolean {
                    return AdManager.canShowAd(placementId)
                }

                override fun isGameAddBanner(): Boolean {
                    return isGameAddBanner
                }

                override fun onActivityStart(activity: String?) {
                    BannerManager.postHideBanners(activity)
                }

                override fun onActivityStop(activity: String?) {
                    BannerManager.showBanner(placementId, activity)
                }

                override fun pause() {
                    super.pause()
                }

                override fun remove(activity: Activity?) {
                    BannerManager.postHideBanners(activity?.toString())
                }

                override fun removeAll() {
                    BannerManager.postHideAllBanners()
                }

                override fun reset() {
                    BannerManager.preloadBanner(placementId)
                }

                override fun setGameAddBanner(isGameAddBanner: Boolean) {
                    this@PluginAdBase.isGameAddBanner = isGameAddBanner
                }

                override fun show(activity: Activity?): Boolean {
                    return BannerManager.showBanner(placementId, activity?.toString())
                }
            }
        }
    }

    /**
     * Installs the interstitial adapter once. load preloads with the preload tag, and show passes
     * the isShowSplash flag to InterstitialAdManager.
     */
    override fun interstitial(): InterstitialAd {
        if (AdPlugins.interstitialAd == InterstitialAd.NoOpInterstitialAd.INSTANCE) {
            AdPlugins.interstitialAd = object : InterstitialAd {
                // cancel touches no ad manager. It only logs an entry result for id 21 as not
                // shown, with the LIMITED reason.
                override fun cancel() {
                    AdStatLogger.logEntryResult(
                        21,
                        false, StatConst.ShowFailReason.LIMITED
                    )
                }

                override fun isLoaded(): Boolean {
                    return InterstitialAdManager.isLoaded()
                }

                override fun load() {
                    AdManager.preloadInterstitial("preload")
                }

                override fun show(isShowSplash: Boolean): Boolean {
                    return InterstitialAdManager.showInterstitial(isShowSplash)
                }
            }
        }

        return AdPlugins.interstitialAd
    }


    /**
     * Installs the reward video adapter for placement id 23. Loading and showing go to
     * RewardVideoManager, while pause and releaseAudio both pause RewardSoundPlayer.
     * isLoadedWithoutLoad always returns false.
     */
    override fun rewordVideo(): RewardVideoAd {
        if (AdPlugins.rewardVideoAd == RewardVideoAd.NoOpRewardVideoAd.INSTANCE) {
            AdPlugins.rewardVideoAd = object : RewardVideoAd {
                val placementId = 23

                override fun isCanLoad(): Boolean {
                    return RewardVideoManager.isCanLoad()
                }

                override fun isLoaded(): Boolean {
                    return RewardVideoManager.isLoaded()
                }

                override fun isLoadedWithoutLoad(): Boolean {
                    return false
                }

                // The placement counts as open only when AdManager has a config for placement 23
                // and that config's isEmptyAdSource is false. A missing config gives false.
                override fun isOpen(): Boolean {
                    val config = AdManager.getPlacementConfig(placementId)
                    return config != null && !config.isEmptyAdSource
                }

                override fun load() {
                    AdManager.preloadRewardVideo("preload")
                }

                override fun releaseAudio() {
                    RewardSoundPlayer.pausePlayer()
                }

                // The show is posted through UIUtil2.runOnUiThread, so RewardVideoManager.showAd
                // runs on the UI thread whichever thread called.
                override fun show(
                    showLoadingDialog: Boolean,
                    showLoadingOnNoAd: Boolean
                ) {
                    UIUtil2.runOnUiThread {
                        showAdSafely(showLoadingDialog, showLoadingOnNoAd)
                    }
                }

                // The no-argument show logs and then calls show(false, false), so it too goes
                // through the UI-thread post.
                override fun show() {
                    RewardVideoManager.log("show postTaskSafely22222")
                    show(false, false)
                }

                private fun showAdSafely(
                    showLoadingDialog: Boolean,
                    showLoadingOnNoAd: Boolean
                ) {
                    RewardVideoManager.log("show postTaskSafely11111")
                    RewardVideoManager.showAd(showLoadingDialog, showLoadingOnNoAd)
                }

                override fun pause() {
                    RewardSoundPlayer.pausePlayer()
                }

                // resume calls RewardVideoManager.release.
                override fun resume() {

                    RewardVideoManager.release()

                }

            }
        }
        return AdPlugins.rewardVideoAd
    }

    /**
     * These flags belong to the class rather than to an instance. isLogin and isMember hold the
     * last login and member state seen by the account callback.
     */
    companion object {
        private var isInWelcomePage: Boolean = false
        private var isLogin: Boolean = false
        private var isMember: Boolean = false


        /**
         * Lets code outside the lifecycle callbacks set the welcome-page flag directly.
         * goBackToHomePage and intoGame write the same field.
         */
        fun setInWelcomePage(inWelcomePage: Boolean) {
            isInWelcomePage = inWelcomePage
        }

        fun isInWelcomePage(): Boolean {
            return isInWelcomePage
        }
    }

}
