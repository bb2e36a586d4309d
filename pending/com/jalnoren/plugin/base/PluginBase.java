/*
 * Registers the project's base module and wires app-wide managers into the application, engine and
 * home-page callbacks. onApplicationCreate adds this module as an EngineListener, so the engine
 * then drives initHomePage, intoGame, goBackToHomePage and the game callbacks here. afterSDKInit
 * sets up the market SDK and home-link handling, and also starts the SDK helper and log flushing
 * in the main process only. Going to the background or foreground stops or restarts network and
 * work handling in the main process, while app state is marked in every process. Once flags limit
 * the sdcard event to one per install and the startup-view removal to one per session.
 */
package com.jalnoren.plugin.base;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;

import com.jalnoren.analytics.AnalyticsHelper;
import com.jalnoren.app.App;
import com.jalnoren.base.StartupFlowLogger;
import com.jalnoren.managers.AppStateManager;
import com.jalnoren.managers.KeyEventManager;
import com.jalnoren.managers.LogManager;
import com.jalnoren.managers.AdHelper;
import com.jalnoren.managers.AdManager;
import com.jalnoren.managers.BillingManager;
import com.jalnoren.managers.GameStateManager;
import com.jalnoren.managers.NetworkMonitor;
import com.jalnoren.managers.PermissionManager;
import com.jalnoren.managers.PurchaseManager;
import com.jalnoren.managers.ShareManager;
import com.jalnoren.managers.WorkHelper;
import com.jalnoren.managers.homelink.HomeLinkManager;
import com.jalnoren.plugins.pao.PaoCallback;
import com.jalnoren.plugins.pao.PaoHelper;
import com.jalnoren.plugins.pao.PaoTask;
import com.jalnoren.route.BBRouteUtil;
import com.jalnoren.utils.AppStateUtil;
import com.jalnoren.utils.LogUtil2;
import com.jalnoren.utils.ResourceUtils;
import com.jalnoren.utils.deviceutils.DeviceUtil2;
import com.jalnoren.utils.downloadutils.DownloadManager;
import com.jalnoren.work.WorkManager;
import com.ralbetec.jalnoren.base.AppContextHolder;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.route.BBRoute;
import com.ralbetec.jalnoren.baseservice.engine.EngineListener;
import com.ralbetec.jalnoren.baseservice.engine.EngineManager;
import com.ralbetec.jalnoren.baseservice.net.BBNetWorkHelper;
import com.ralbetec.jalnoren.baseservice.template.BaseAppModule;
import com.ralbetec.jalnoren.bbmarket.BBMarketSDKManager;
import com.ralbetec.jalnoren.bbmarket.bean.BBMarketConfig;
import com.ralbetec.jalnoren.engine.EngineMessageManager;
import com.ralbetec.jalnoren.engine.template.IProtocolHandler;

import jonathanfinerty.once.Once;

public class PluginBase extends BaseAppModule implements EngineListener {
    /**
     * Once tag that is marked after the event is first sent, so the event goes out once per
     * install.
     */
    private static final String ONCE_UPLOAD_SDCARD_STATE = "ONCE_UPLOAD_SDCARD_STATE";
    /**
     * Wall-clock time of the last purchase query. It starts at 0, so the first home resume always
     * queries.
     */
    private long lastQueryTime = 0;
    /** Listener that marks the game as started; registered once, on the first home page create. */
    private EngineListener gameStartListener;

    public PluginBase(Context context) {
        super(context);
    }

    /**
     * Builds the market SDK config from the debug and log flags, the app channel, two config IDs
     * and the network domain info, then initialises the SDK.
     */
    private void initBBMarketSDK() {
        BBMarketConfig config = new BBMarketConfig();
        config.setDebug(AppContextHolder.isDebug());
        config.setShowLog(AppContextHolder.isShowLog());
        config.setChannel(App.instance().channel);
        config.setRunEnvironment(1);
        config.setAppId(App.getConfig().getInt("APP_BUSINESS_ID"));
        config.setBusinessId(App.getConfig().getInt("and_app_product_id"));
        config.setDomainInfo(BBNetWorkHelper.getDomainInfo());
        BBMarketSDKManager.get().init(config);
    }

    @Override public void afterSDKInit() {
        super.afterSDKInit();
        if (AppContextHolder.isMainProcess()) {
            // An exception from SdkInitHelper is only printed, so log flushing and LogManager
            // still start.
            try { SdkInitHelper.init(); } catch (Exception e) { e.printStackTrace(); }
            StartupFlowLogger.instance.flushLogs();
            LogManager.instance().start();
        }
        // Unlike the block above, these two lines run in every process.
        initBBMarketSDK();
        new HomeLinkManager().start();
    }

    @Override public boolean autoRegister() {
        return true;
    }

    @Override public String desc() {
        return "项目基础插件";
    }

    @Override protected Object getModuleImpl() {
        return this;
    }

    @Override public String getModuleName() {
        return "Base";
    }

    @Override public void goBackToHomePage() {
        StartupFlowLogger.instance.log("startup_flow", "EngineListener#goBackToHomePage");
        AppStateManager.instance.setState("appState", "返回到欢迎页面");
        AdManager.instance().start();
        PurchaseManager.refresh();
        PaoHelper.onBackHome();
    }

    @Override public void initHomePage() {
        LogUtil.i("EngineManager", "PluginBase initHomePage");
        AppStateManager.instance.setState("appState", "初始化欢迎页面");
        // With THIS_APP_INSTALL scope, the event fires on the first home init after install and is
        // skipped on later inits while the mark persists.
        if (!Once.beenDone(Once.THIS_APP_INSTALL, ONCE_UPLOAD_SDCARD_STATE)) {
            AnalyticsHelper.instance().logEvent("CB720D3E5_E52A_D297_925D_5A8B0FB9D9D0", "无公共目录权限");
            Once.markDone(ONCE_UPLOAD_SDCARD_STATE);
        }
        PurchaseManager.refresh();
        PaoHelper.onInitHome();
        // intoGame uses the same tag and session scope, so whichever of the two runs first
        // schedules PaoTask.onReady and the other skips it.
        if (!Once.beenDone(Once.THIS_APP_SESSION, "REMOVE_STARTUP_VIEW")) {
            ResourceUtils.postDelayed(new Runnable() {
                @Override public void run() {
                    LogUtil2.logStep("PlatformSystem#intoGame，removeStartupView");
                    PaoTask.instance.onReady();
                }
            }, 300);
            // The mark is set when the task is scheduled, not when it runs, so a second call
            // during the delay schedules nothing more.
            Once.markDone("REMOVE_STARTUP_VIEW");
        }
        AdHelper.preload();
        AdManager.instance().start();
        App.instance().needShowHome = false;
    }

    @Override public void initSDK() {
        super.initSDK();
        // In debug mode, pending downloads are cancelled at SDK init.
        if (App.instance().isDebugMode()) {
            DownloadManager.getInstance().cancelAll();
        }
        BBRouteUtil.init();
        // Engine protocol URLs go to BBRoute.openProtocol with a first argument of 1, and its
        // result is returned to the engine.
        EngineMessageManager.setProtocolHandler(new IProtocolHandler() {
            @Override public String dispatchProtocol(String url) {
                return BBRoute.openProtocol(1, url);
            }
        });
    }

    @Override public void intoGame() {
        StartupFlowLogger.instance.log("startup_flow", "EngineListener#intoGame");
        AppStateManager.instance.setState("appState", "离开欢迎页面");
        PurchaseManager.onIntoGame();
        PaoHelper.onIntoGame();
        if (!Once.beenDone(Once.THIS_APP_SESSION, "REMOVE_STARTUP_VIEW")) {
            ResourceUtils.postDelayed(new Runnable() {
                @Override public void run() {
                    PaoTask.instance.onReady();
                }
            }, 300);
            Once.markDone("REMOVE_STARTUP_VIEW");
        }
        App.instance().needShowHome = false;
    }

    @Override public void onAppBackground() {
        super.onAppBackground();
        if (AppContextHolder.isMainProcess()) {
            // These main-process steps are undone in onAppForeground: the monitor resumes and
            // WorkHelper restarts there.
            NetworkMonitor.instance().unregister();
            WorkHelper.instance().stop();
            WorkManager.instance().pause();
        }
        AppStateManager.instance.markBackground();
    }

    @Override public void onAppForeground() {
        super.onAppForeground();
        // Like markBackground, markForeground runs in every process.
        AppStateManager.instance.markForeground();
        if (AppContextHolder.isMainProcess()) {
            KeyEventManager.instance().refresh();
            NetworkMonitor.instance().resume();
            WorkHelper.instance().start();
        }
    }

    @Override public void onApplicationCreate() {
        // This registration is what makes the engine call this module's EngineListener methods.
        EngineManager.addListener(this);
        LogUtil2.logInit("PluginBase onApplicationCreate");
        // AdHelper is initialised only in debug mode; DeviceUtil2 is initialised in every mode.
        if (App.instance().isDebugMode()) {
            AdHelper.init();
        }
        DeviceUtil2.init();
    }

    @Override public void onEngineStart() {
        StartupFlowLogger.instance.log("startup_flow", "EngineListener#onEngineStart");
    }

    @Override public void onExit() {
        super.onExit();
        NetworkMonitor.instance().release();
    }

    @Override public void onGameCompleted() {
        StartupFlowLogger.instance.log("startup_flow", "EngineListener#onGameCompleted");
    }

    @Override public void onGameExit() {
        // onGameExitDone is handed to ResourceUtils.post instead of being called directly from
        // this callback.
        ResourceUtils.post(new Runnable() {
            @Override public void run() {
                App.instance().onGameExitDone();
            }
        });
    }

    @Override public void onGameLoaded() {
        StartupFlowLogger.instance.log("startup_flow", "EngineListener#onGameLoaded");
    }

    @Override public void onGameStart() {
        StartupFlowLogger.instance.log("startup_flow", "EngineListener#onGameStart");
    }

    @Override public void onHomePageCreate(Activity activity, Bundle savedInstanceState) {
        super.onHomePageCreate(activity, savedInstanceState);
        new IntentFilter().addAction("android.net.conn.CONNECTIVITY_CHANGE");
        NetworkMonitor.instance().init();
        HomePageTracker.instance.track();
        AppStateUtil.refresh();
        // The null check stops repeated home-page creates from adding duplicate listeners. Nothing
        // here ever removes the listener.
        if (gameStartListener == null) {
            gameStartListener = new EngineListener() {
                @Override public void onGameStart() {
                    LogUtil.i("EngineManager", "onGameStart");
                    // Pairs with onHomePageResume, which sets the flag back to false on each home
                    // resume.
                    GameStateManager.instance().setStarted(true);
                }
            };
            EngineManager.addListener(gameStartListener);
        }
        // Registered on each home-page create and unregistered in onHomePageDestroy.
        PaoCallback.instance.register();
        ShareManager.instance().init();
    }

    @Override public void onHomePageDestroy(Activity activity) {
        super.onHomePageDestroy(activity);
        PaoCallback.instance.unregister();
    }

    @Override public void onHomePageResume(Activity activity) {
        super.onHomePageResume(activity);
        PurchaseManager.onHomeResume();
        long currentTime = System.currentTimeMillis();
        // Throttles queries. If the last query ran at 1000 ms, a resume at 1200 ms is skipped (200
        // < 300) and the time is not updated. A resume at 1300 ms queries and sets lastQueryTime
        // to 1300.
        if (currentTime - lastQueryTime >= 300) {
            lastQueryTime = currentTime;
            LogUtil.e("google_purchases", "触发内购查询");
            BillingManager.instance.queryPurchases();
        } else {
            LogUtil.e("google_purchases", "查询间隔在300ms内，不进行查询");
        }
        GameStateManager.instance().setStarted(false);
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The base class handles the results first, then PermissionManager receives the same
        // arguments.
        PermissionManager.onResult(requestCode, permissions, grantResults);
    }
}
