/*
 * Core app module that wires the base business layer into the app lifecycle and the game engine.
 * It registers itself as an EngineListener at application create and adds one forwarding listener
 * the first time the home page is created. It reacts to engine events by updating app state, page
 * tracking and the startup view. SDK setup runs in steps: initSDK sets up routing, permissions,
 * protocol handling and fold-screen handling; afterInitModule queues work around other modules'
 * SDK init; afterSDKInit registers debug domain switches and starts the store SDK. Many IBase
 * methods simply forward to static IBase helpers with this module.
 */
package com.quanevan.plugin.base;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.quanevan.activity.AppFoldChangeDialogActivity;
import com.quanevan.analytics.Analytics2;
import com.quanevan.app.App;
import com.quanevan.app.AppGlobal;
import com.quanevan.base.BBLogger;
import com.quanevan.base.constants.LevelCodes;
import com.quanevan.helper.MatrixConfigKeys;
import com.quanevan.managers.PerformanceReporter;
import com.quanevan.managers.PageTracker;
import com.quanevan.managers.PreRequestManager;
import com.quanevan.managers.ResourceUrlManager;
import com.quanevan.managers.OkHttpConfig;
import com.quanevan.managers.PurchaseManager;
import com.quanevan.managers.AppLifecycleManager;
import com.quanevan.managers.GlobalPlatformCallbackManager2;
import com.quanevan.managers.homelink.HomeLinkManager;
import com.quanevan.plugins.facade.MagicViewFacade;
import com.quanevan.plugins.facade.RemoveAdFacade;
import com.quanevan.plugins.facade.ShutdownFacade;
import com.quanevan.route.BBRouteUtil;
import com.quanevan.utils.AppTypeUtil;
import com.quanevan.utils.AppLog;
import com.quanevan.utils.ExternalStorageNotifier;
import com.quanevan.utils.UIUtil2;
import com.quanevan.utils.deviceutils.DeviceInfo2;
import com.quanevan.widgets.BBErrorLayout;
import com.quanevan.widgets.loading.LoadingLayoutFactory;
import com.quanevan.work.IconChangeManager;
import com.taldavex.magina.autolayout.AutoLayout;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.baseservice.net.BBNetWorkHelper;
import com.tech.bbs.bbmarket.BBMarketSDKManager;
import com.tech.bbs.bbmarket.bean.BBMarketConfig;
import com.tech.bbs.utils.ChannelUtil;
import com.tech.bbs.base.manager.AppStateManager;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.base.route.BBRoute;
import com.tech.bbs.baseservice.AppModuleManager;
import com.tech.bbs.baseservice.ScreenFoldManager;
import com.tech.bbs.baseservice.SdkCallbackHelper;
import com.tech.bbs.baseservice.business.AppBusinessHelper;
import com.tech.bbs.baseservice.engine.EngineListener;
import com.tech.bbs.baseservice.engine.EngineListenerDispatcher;
import com.tech.bbs.baseservice.engine.EngineManager;
import com.tech.bbs.baseservice.imageloader.BBBitmapLoaderListener;
import com.tech.bbs.baseservice.imageloader.BBImageLoaderConfig;
import com.tech.bbs.baseservice.imageloader.BBImageLoaderListener;
import com.tech.bbs.baseservice.manager.AppRunTimeManager;
import com.tech.bbs.baseservice.manager.RequestPermissionManager;
import com.tech.bbs.baseservice.manager.SaveImageToAlbumManager;
import com.tech.bbs.baseservice.module.webview.BaseWebErrorLayout;
import com.tech.bbs.baseservice.module.webview.BaseWebLoadingLayout;
import com.tech.bbs.baseservice.plugins.BBPluginHelper;
import com.tech.bbs.baseservice.plugins.helper.BizStartupView;
import com.tech.bbs.baseservice.plugins.interfaces.IBase;
import com.tech.bbs.baseservice.template.BaseAppModule;
import com.tech.bbs.engine.EngineMessageManager;
import com.tech.bbs.engine.template.IProtocolHandler;
import com.tech.bbs.utils.HandlerUtil;

import jonathanfinerty.once.Once;

public class PluginBase extends BaseAppModule<IBase> implements EngineListener, IBase {
    /**
     * Once tag that limits the storage-state analytics event in initHomePage to one report per
     * install.
     */
    private static final String ONCE_UPLOAD_SDCARD_STATE = "ONCE_UPLOAD_SDCARD_STATE";
    /**
     * Guards the forwarding listener in onHomePageCreate, so a recreated home page does not
     * register it again.
     */
    private boolean homePageEngineListenerAdded;

    /**
     * Also sets AppGlobal.preLoadEngine in beforeSDKInit.
     */
    public static boolean isPreLoadEngineApp(){
        return AppTypeUtil.isGameWorldApp();
    }

    @Override
    protected IBase getModuleImpl() {
        return this;
    }

    /**
     * This override and the others that call a static IBase method with this pass the module
     * itself, so the interface's helpers do the work.
     */
    @Override
    public Object getAppBusinessImpl() {
        return IBase.getAppBusinessImpl(this);
    }

    @Override
    public boolean isOverseas() {
        return IBase.isOverseas(this);
    }

    @Override
    public boolean isDisableAntiDebug() {
        return IBase.isDisableAntiDebug(this);
    }

    @Override
    public int getVipPackageApiType() {
        return IBase.getVipPackageApiType(this);
    }

    @Override
    public boolean isShowAppLaunchDialogImpl() {
        return IBase.isShowAppLaunchDialogImpl(this);
    }

    @Override
    public boolean isLocalSplashVideoForceTable() {
        return IBase.isLocalSplashVideoForceTable(this);
    }

    public PluginBase(Context application) {
        super(application);

    }

    @Override
    public void onApplicationCreate() {
        //注册主引擎的事件监听
        EngineManager.addListener(this);
        AppLog.log("PluginBase onApplicationCreate");
        // Launch time is marked only on a cold start; initHomePage later calls reportLaunchTime.
        if (App.getInstance().isColdStart()) {
            PerformanceReporter.markLaunchTime();
        }
        DeviceInfo2.init();

    }


    /**
     * 首页create
     * @param activity
     */
    @Override
    public void onHomePageCreate(Activity activity, Bundle savedInstanceState) {
        // Runs after the base module's own home-page setup, then starts runtime tracking and the
        // batch of home-page tasks.
        super.onHomePageCreate(activity, savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        AppRunTimeManager.get().onCreate();
        HomePageTasks.INSTANCE.start();

        //注册EngineManager
        if (!homePageEngineListenerAdded) {
        // Set before the listener is added, so later home-page creations skip this block.
        homePageEngineListenerAdded = true;
        // This forwarding listener passes most events to EngineListenerDispatcher; onGameStart
        // instead logs and posts a network state of true.
        EngineManager.addListener(new EngineListener() {
            @Override
            public void initHomePage() {
                EngineListenerDispatcher.dispatchInitHomePage(this);
            }

            @Override
            public void goBackToHomePage() {
                EngineListenerDispatcher.dispatchGoBackToHomePage(this);
            }

            @Override
            public void intoGame() {
                EngineListenerDispatcher.dispatchIntoGame(this);
            }

            @Override
            public void onEngineStart() {
                EngineListenerDispatcher.dispatchOnEngineStart(this);
            }

            @Override
            public void onGameStart() {
                LogUtil.i("EngineManager", "onGameStart");
                GlobalPlatformCallbackManager2.getInstance().postNetState(true);
            }

            @Override
            public void onGameExit() {
                EngineListenerDispatcher.dispatchOnGameExit(this);
            }

            @Override
            public void onGameLoaded() {
                EngineListenerDispatcher.dispatchOnGameLoaded(this);
            }

            @Override
            public void onGameCompleted() {
                EngineListenerDispatcher.dispatchOnGameCompleted(this);
            }
        });
        }
        // Paired with destroyModule in onHomePageDestroy.
        RemoveAdFacade.INSTANCE.initModule();

        // The resource URL list is refreshed on each home-page creation.
        ResourceUrlManager.getInstance().refresh();

    }

    @Override
    public void onHomePageDestroy(Activity activity) {
        super.onHomePageDestroy(activity);

        RemoveAdFacade.INSTANCE.destroyModule();
    }

    @Override
    public void onHomePageResume(Activity activity) {
        super.onHomePageResume(activity);
        // Each resume reports the current page and asks for a debounced purchase refresh, which
        // afterSDKInit also requests.
        PageTracker.reportCurrentPage();
        PurchaseManager.INSTANCE.refreshPurchasesDebounced();
        // Posts a network state of false on each home resume, the opposite of the true posted when
        // a game starts.
        GlobalPlatformCallbackManager2.getInstance().postNetState(false);

    }


    /**
     * 系统所有的权限请求响应
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission result goes to both managers, after the base module has handled it.
        RequestPermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SaveImageToAlbumManager.get().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void afterInitModule() {
        super.afterInitModule();
        // The callback object is queued with AppModuleManager; beforeSDKInit carries the setup
        // that must come before SDK init, and the two per-module callbacks are handed to
        // SdkCallbackHelper.
        AppModuleManager.get().addInitSDKCallback(new AppModuleManager.InitSDKCallback() {
            @Override
            public void afterSDKInit() {
            }

            @Override
            public void afterSDKInitCallback(String moduleName) {
                SdkCallbackHelper.afterSDKInitCallback(this, moduleName);
            }

            @Override
            public void beforeSDKInit() {
                // The assignment stores the flag in AppGlobal.preLoadEngine and passes the same
                // value to BBPluginHelper.
                BBPluginHelper.setPreLoadEngine(AppGlobal.preLoadEngine = PluginBase.isPreLoadEngineApp());
                BBPluginHelper.setVideoViewStartProcessPriority(LevelCodes.videoViewStartPriority);
                // Multi-process ads are turned on only when the app includes the Cocos2dxPack
                // module.
                BBPluginHelper.initAd().enableAdMultiProcess(AppModuleManager.get().containModuleInApp("Cocos2dxPack"));
                MatrixConfigKeys.registerKeys();
                OkHttpConfig.getInstance().applyHttpConfig();
            }

            @Override
            public void initSDKCallback(String moduleName) {
                SdkCallbackHelper.initSDKCallback(this, moduleName);
            }
        });
    }

    @Override
    public void afterSDKInit() {
        super.afterSDKInit();
        // Domain switches, module log tags and pre-requests run only in the main process; a
        // failure while registering the switches is caught, so the rest of afterSDKInit still
        // runs.
        if(BBHelper.isMainProcessCached()){
            try {
                DomainSwitchHelper.registerDomainSwitches();
            } catch (Exception e) {
                e.printStackTrace();
            }
            BBLogger.INSTANCE.logModuleTags();
            PreRequestManager.getInstance().startPreRequest();
        }

        // Purchases are refreshed and the store SDK is started in every process.
        PurchaseManager.INSTANCE.refreshPurchasesDebounced();
        initBBMarketSDK();
    }

    /**
     * Starts the store SDK that store jumps go through.
     */
    private void initBBMarketSDK() {
        // The config is built from debug mode, channel, manifest meta values and the current
        // domain info before init.
        BBMarketConfig config = new BBMarketConfig();
        config.setDebug(BBHelper.isDebugMode());
        config.setChannel(ChannelUtil.getChannel());
        config.setRunEnvironment(1);
        config.setAppId(BBHelper.getMetaInt("APP_BUSINESS_ID", 0));
        config.setBusinessId(BBHelper.getMetaInt("and_app_product_id", 0));
        config.setDomainInfo(BBNetWorkHelper.getDomainInfo());
        BBMarketSDKManager.get().init(config);
    }

    @Override
    public void onAppForeground() {
        super.onAppForeground();


        // Foreground handling runs only in the main process.
        if(BBHelper.isMainProcessCached()){
            AppLifecycleManager.getInstance().onBackgroundReturn();
            AppRunTimeManager.get().onForeground();

        }
    }

    @Override
    public void onAppBackground() {
        super.onAppBackground();
        // Mirrors onAppForeground: runtime tracking and the icon change manager are notified only
        // in the main process.
        if(BBHelper.isMainProcessCached()){
            AppRunTimeManager.get().onBackground();
            IconChangeManager.getInstance().onAppBackground();
        }
    }

    @Override
    public void onExit() {
        super.onExit();
        AppRunTimeManager.get().onExit();
    }

    @Override
    public BaseWebLoadingLayout createWebLoadingLayout(Context context, View.OnClickListener retryClicked) {
        return LoadingLayoutFactory.INSTANCE.createLoadingLayout(context);
    }

    @Override
    public BaseWebErrorLayout createWebErrorLayout(Context context) {
        return new BBErrorLayout(context);
    }

    @Override
    public void exitApp() {
        IBase.exitApp(this);
    }

    @Override
    public String desc() {
        return "项目基础插件1";
    }

    @Override
    public String getModuleName() {
        return "BB_BUSINESS_Base";
    }

    @Override
    public String getQQGroupKey() {
        return IBase.getQQGroupKey(this);
    }


    @Override
    public boolean isMatrixPayProduct() {
        return true;
    }

    @Override
    public String getKernelVersion() {
        return IBase.getKernelVersion(this);
    }


    @Override
    public boolean isGameActivity(Activity activity) {
        return IBase.isGameActivity(this, activity);
    }

    @Override
    public boolean installAppInfoIsStrictModeOfCheck() {
        return false;
    }

    /**
     * 返回主页
     */
    @Override
    public void goBackToHomePage() {
        BBLogger.INSTANCE.logTagged("startup_flow", "EngineListener#goBackToHomePage");
        AppStateManager.getInstance().putString("appState", "返回到欢迎页面");
        // Page tracking is reset here and in initHomePage, while intoGame calls clearPage instead.
        PageTracker.resetPage();
        MagicViewFacade.goBackHome();
    }

    @Override
    public boolean isPaid() {
        return IBase.isPaid(this);
    }

    @Override
    public boolean isMembers() {
        return IBase.isMembers(this);
    }

    @Override
    public boolean moduleIsAutoRegister(String name) {
        return IBase.moduleIsAutoRegister(this, name);
    }

    @Override
    public boolean autoRegister() {
        return true;
    }

    @Override
    public void loadImage(ImageView imageView, String url, BBImageLoaderConfig config, BBImageLoaderListener listener) {
        IBase.loadImage(this, imageView, url, config, listener);
    }

    @Override
    public void loadBitmap(Context context, String url, BBBitmapLoaderListener listener) {
        IBase.loadBitmap(this, context, url, listener);
    }


    @Override
    public void initSDK() {
        super.initSDK();
        //初始化路由
        BBRouteUtil.init();
        // The launch warning dialog and runtime permission support are set up right after routing,
        // before the engine protocol handler is installed.
        AppBusinessHelper.initAppLaunchWarningDialog();

        //初始化动态权限请求
        AppBusinessHelper.initRequestPermission();
        //跳转配置
        EngineMessageManager.setProtocolHandler(new IProtocolHandler() {
            @Override
            public String dispatchProtocol(String protocol) {
                // Every protocol string from the engine goes through BBRoute.openProtocol, and its
                // result goes back to the engine.
                return BBRoute.openProtocol(1, protocol);
            }
        });

        ScreenFoldManager.INSTANCE.addOnScreenFoldListen(new ScreenFoldManager.OnScreenFoldListen() {
            @Override
            public void onFoldChange(boolean isFold) {
                // Screen size is refreshed and broadcast only in the main process, while the
                // dialog below is scheduled in any process.
                if(BBHelper.isMainProcessCached()){
                    //皮肤跟随屏幕尺寸缩放
                    AutoLayout.refreshScreenSize(BBHelper.getApplicationContext());
                    // For example, a width of 1080 and a height of 2400 give the string 1080|2400.
                    String screenSize = AutoLayout.getScreenWidth() + "|" + AutoLayout.getScreenHeight() ;
                    ExternalStorageNotifier.notifyChange("FOLD_SCREEN_CHANGE", "NEW_SCREEN_SIZE", screenSize);
                    AppLog.log("FOLD_TAG", "折叠后尺寸: " + screenSize);
                }

                // beenDone with 500L checks whether the tag was marked within the last 500 ms, so
                // several fold events in quick succession launch the dialog once; clearAndMarkDone
                // restarts that window.
                if (!Once.beenDone(500L,"onFoldChange")) {
                    Once.clearAndMarkDone("onFoldChange");
                    // The dialog is launched 500 ms later against whichever activity is on top at
                    // that moment.
                    HandlerUtil.postTaskDelay(new Runnable() {
                        @Override
                        public void run() {
                            AppFoldChangeDialogActivity.launchIfAlive(BBHelper.getTopActivity());
                        }
                    }, 500);
                }
            }
        });

    }

    /**
     * 离开主页已经开始启动游戏，并不是游戏已经打开
     */
    @Override
    public void intoGame() {
        BBLogger.INSTANCE.logTagged("startup_flow", "EngineListener#intoGame");
        AppStateManager.getInstance().putString("appState", "离开欢迎页面");
        PageTracker.clearPage();

        MagicViewFacade.enterGame();

        // Checked per app session, so the startup view is removed here at most once per session;
        // the tag is marked right away, before the delayed 300 ms removal runs.
        if (!Once.beenDone(Once.THIS_APP_SESSION, "REMOVE_STARTUP_VIEW")){
            //游戏启动以后  关闭启动动画
            UIUtil2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    App.getInstance().removeFloatingView();
                    BizStartupView.getInstance().removeStartupView();
                }
            }, 300);
            Once.markDone("REMOVE_STARTUP_VIEW");
        }

        // foldAware is cleared both here and in initHomePage.
        App.getInstance().foldAware = false;
    }

    /**
     * 到了首页，并不是首页已经显示出来，欢迎启动界面已经完成
     */
    @Override
    public void initHomePage() {
        LogUtil.i("EngineManager", "PluginBase initHomePage");
        AppStateManager.getInstance().putString("appState", "初始化欢迎页面");
        /**
         * 不同安卓版本，有些手机没有公共目录的权限， 此处作下埋点
         */
        if (!Once.beenDone(Once.THIS_APP_INSTALL, ONCE_UPLOAD_SDCARD_STATE)) {
            // Reported once per install: after markDone, beenDone with THIS_APP_INSTALL stays
            // true.
            Analytics2.getInstance().reportEvent("CB720D3E5_E52A_D297_925D_5A8B0FB9D9D0", "无公共目录权限");
            Once.markDone(ONCE_UPLOAD_SDCARD_STATE);
        }
        PageTracker.resetPage();
        MagicViewFacade.initHomePage();
        //首页启动显示完成以后，关闭启动界面
        if (!Once.beenDone(2, "REMOVE_STARTUP_VIEW")){
            // Shares the REMOVE_STARTUP_VIEW tag with intoGame, so whichever of the two first
            // passes its check posts the 300 ms removal and marks the tag, and the other then
            // skips it.
            UIUtil2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppLog.logDebug("PlatformSystem#intoGame，removeStartupView");
                    App.getInstance().removeFloatingView();
                    BizStartupView.getInstance().removeStartupView();
                }
            }, 300);
            Once.markDone("REMOVE_STARTUP_VIEW");
        }

        // Reports the launch time that onApplicationCreate marked on a cold start.
        PerformanceReporter.reportLaunchTime();
        App.getInstance().foldAware = false;
        HomeLinkManager.INSTANCE.startProcess();
    }

    /**
     * This callback and onGameCompleted, onGameLoaded and onGameStart only log a startup_flow tag.
     */
    @Override
    public void onEngineStart() {
        BBLogger.INSTANCE.logTagged("startup_flow", "EngineListener#onEngineStart");
    }

    @Override
    public void onGameCompleted() {
        BBLogger.INSTANCE.logTagged("startup_flow", "EngineListener#onGameCompleted");
    }

    @Override
    public void onGameExit() {
        // Exit is handled only when the shutdown plug-in shows no exit dialog, and onAppExit
        // always runs on the UI thread.
        if (!ShutdownFacade.showExitDialog()) {
            UIUtil2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    App.getInstance().onAppExit();
                }
            });
        }
    }

    @Override
    public void onGameLoaded() {
        BBLogger.INSTANCE.logTagged("startup_flow", "EngineListener#onGameLoaded");
    }

    @Override
    public void onGameStart() {
        BBLogger.INSTANCE.logTagged("startup_flow", "EngineListener#onGameStart");
    }
}
