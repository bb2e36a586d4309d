package com.quanevan.app;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;
import androidx.multidex.MultiDexApplication;

import com.quanevan.R;
import com.quanevan.confs.AppInfo;
import com.quanevan.confs.ScreenLayout;
import com.quanevan.utils.AppLog;
import com.quanevan.utils.SpUtil;
import com.quanevan.utils.UIUtil2;
import com.quanevan.utils.deviceutils.DeviceInfo2;
import com.quanevan.utils.downloadutils.ApiClient;
import com.quanevan.work.IconChangeManager;
import com.bumptech.glide.integration.webp.WebpV2GlideService;
import com.taldavex.magina.autolayout.AutoLayout;
import com.tech.bbs.analysis.AnalysisController;
import com.tech.bbs.analysis.proxy.UmengAnalysisManager;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.BBInitializer;
import com.tech.bbs.base.manager.AppStateManager;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.baseservice.AppModuleManager;
import com.tech.bbs.baseservice.BBAppHelper;
import com.tech.bbs.baseservice.BaseServiceConfig;
import com.tech.bbs.baseservice.business.AppBusinessHelper;
import com.tech.bbs.baseservice.core.AppCallbackThreadManager;
import com.tech.bbs.baseservice.core.BBInitThreadManager;
import com.tech.bbs.baseservice.engine.EngineManager;
import com.tech.bbs.baseservice.impl.AgreementManager;
import com.tech.bbs.baseservice.template.IProcessRestartHandler;
import com.tech.bbs.core.image.ImageLoaderManager;
import com.tech.bbs.ipc.IPCInitHelper;
import com.tech.bbs.persist.core.PersistFacade;
import com.tech.bbs.utils.ApkUtil;
import com.tech.bbs.utils.LanguageUtil;
import com.tech.bbs.utils.ManifestUtil;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import jonathanfinerty.once.Once;

/**
 * Application that registers itself for activity lifecycle callbacks and keeps its own list of
 * live activities; the list is appended on create, pruned on destroy, and the last element is
 * treated as the top.
 */
public class App extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {

    private boolean mainActivityCreated;
    public static int mainTid;
    public static Handler mainHandler;
    public static Looper mainLooper;
    private static App instance;

    private String curLanguage;
    /**
     * 当前是否为以 竖屏 的方式打开的App
     */
    public boolean screenPortrait = false;
    public boolean initialPortrait = false;
    public boolean isPad = false;
    public boolean flagL = false;
    public Activity mainActivity;
    public Activity currentActivity;
    public String packageName;


    public String channelType;
    public String channelCode;
    public String stateCode = "0";

    public String cachedString;

    private static Bundle metaData;

    private static ScreenLayout screenConfig;
    private static AppInfo appConfig;
    private final List<Activity> activityStack = new LinkedList<>();

    public static long lastTickTime;
    public static long prevTickTime;

    public int processState;

    public boolean debugMode = false;

    public boolean hasGame;
    public boolean isGoogle;
    public boolean isTv;
    public String launchClassName;

    public boolean enabledFlag = true;
    public boolean debugLogFlag = false;

    public int windowMode;
    public boolean u3dEnabled;
    public boolean resumeFlag;
    public boolean resumedFlag;
    public boolean foldAware = true;

    private RelativeLayout floatingLayout;

    public long startTime;


    private void loadChannel(){
        channelType = BBHelper.getMetaString("CHANNEL_TYPE","");
        channelCode = BBHelper.getMetaString("UMENG_CHANNEL","");
        // Two channel codes are folded into others; any other value, including the empty default
        // when the meta key is absent, passes through unchanged.
        if("A020".equals(channelCode)){
            channelCode = "A003";
        }
        if("A015".equals(channelCode)){
            channelCode = "A006";
        }
    }

    private void resetMonthlyTraffic() {
        String lastYearMonth = SpUtil.getString("LAST_YM", "");
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, hence the +1; the month is not padded, so March gives
        // "YEAR-3". Traffic is reset whenever this key differs from the stored one, not only when
        // it increases.
        String yearMonth = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1);
        if (!yearMonth.equals(lastYearMonth)) {
            SpUtil.putString("LAST_YM", yearMonth);
            SpUtil.putString("THIS_MONTH_TRAFFIC", "0");
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Both ticks start at attach time, so the first logTimeCost reports milliseconds since
        // attachBaseContext.
        prevTickTime = lastTickTime = System.currentTimeMillis();
        // The instance is set here, before onCreate, so getInstance already works for the modules
        // initialised below; fields filled in initData, such as channelCode or debugMode, are not
        // yet set.
        this.instance = this;

        BBInitializer.initModules(this);
        BBInitializer.registerLogModule();
        PersistFacade.initPersistManager();
        PersistFacade.registerModule();

        AppBusinessHelper.initRoute();
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * Fallback when called before the instance is set; if the application context is not an App,
     * the cast throws, is caught, and null is returned.
     */
    public static App getInstanceFrom(Context context) {
        try {
            if (instance == null && context != null) {
                instance = (App) context.getApplicationContext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return instance;
    }

    private void initData() {
        AppLog.trace("App#initData");

        loadChannel();
        instance = this;
        mainTid = android.os.Process.myTid();
        // A Handler made without a Looper binds to the calling thread; this runs from onCreate on
        // the main thread, so mainHandler posts there.
        mainHandler = new Handler();
        mainLooper = getMainLooper();
        packageName = getPackageName();

        debugMode = BBHelper.getMetaBoolean("DEBUG", false);
        u3dEnabled = BBHelper.getMetaBoolean("U3D", false);

        // initialPortrait keeps the launch value so restoreScreenOrientation can undo
        // setPortraitFlag.
        screenPortrait = initialPortrait = BBHelper.getMetaBoolean("SCREEN_PROTRAIT", false);
        isGoogle = BBHelper.getMetaBoolean("IS_GOOGLE", false);
        isTv = BBHelper.getMetaBoolean("IS_TV", false);

        initAutoLayout();
    }


    private void initAutoLayout() {
        AutoLayout.init(this, initialPortrait);

        if (UIUtil2.isLargeScreen()) {
            AutoLayout.setScale("loading_scale",0.8f);
        }
    }


    private void initBase() {
        AppLog.trace("App#initBase");

        BBInitializer.initApplication(this, debugMode);
        BaseServiceConfig.init();
        AppBusinessHelper.init(1);

        IPCInitHelper.init(this);

        AnalysisController.registerModule();

        // In the main process the SDK is initialised asynchronously and callbacks leave the UI
        // thread; every other process gets the opposite.
        BaseServiceConfig.setInitSDKAsync(BBHelper.isMainProcessCached());
        BaseServiceConfig.setCallbackOnUIThread(!BBHelper.isMainProcessCached());
        BaseServiceConfig.setAutoInitSDK(false);
        LanguageUtil.setAppLanguage("default");

        BBHelper.loadDebugProps();
        initDebugMode();
        loadChannel();
        // Reads channelCode back through the singleton, which initData has already assigned.
        BaseServiceConfig.setChannel(App.getInstance().channelCode);
        BaseServiceConfig.setIsInternationalApp(ApkUtil.isInternationalApp());
        BaseServiceConfig.registerActivityLifecycleCallback(App.this);

        BBInitThreadManager.getInstance().safeInitSDK(new Runnable() {
            @Override
            public void run() {
                Once.ensureInitialise(BBHelper.getApplicationContext());
                resetMonthlyTraffic();  //reset monthly traffic
            }
        });

        getAppConfig();

        // RxJava sends undeliverable errors to this handler; without one it rethrows them and the
        // process crashes.
        if (!BBHelper.isExternalStorage()) {
                RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) throws Exception {
                            // undeliverable Rx errors are ignored
                        }
                });
        }
    }


    private void initDebugMode() {
        AppLog.trace("App#initDebugMode");

        // Only these nine process names are passed as available.
        AppModuleManager.get().setAvailableProcess(BBHelper.getPackageName4(), BBHelper.getPackageName4() + ":world_game", BBHelper.getPackageName4() + ":game0", BBHelper.getPackageName4() + ":game1", BBHelper.getPackageName4() + ":game2", BBHelper.getPackageName4() + ":game3", BBHelper.getPackageName4() + ":game4", BBHelper.getPackageName4() + ":game5", BBHelper.getPackageName4() + ":world_game_sub");

        AppModuleManager.get().initModules();
    }

    private void initModule() {
        AppLog.trace("App#initModule");

        EngineManager.setSpFileName("Cocos2dxPrefsFile");

        AgreementManager.get().enableAuthorize(false);

        BBAppHelper.setRestartHandler(new IProcessRestartHandler() {
            @Override
            public boolean onProcessRestart(Activity activity) {
                // System.exit does not return, so the true below only satisfies the interface.
                LogUtil.e("FIX_BUG", "=================onProcessRestart=====================");
                ApkUtil.startSplashAct(BBHelper.getApplicationContext());
                System.exit(0);

                return true;
            }
        });

        // Runs later on the callback thread; the device-info load and the game status handler are
        // limited to the main process.
        AppCallbackThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (BBHelper.isMainProcessCached()) {
                    DeviceInfo2.load("");
                }
                ApiClient.init2();
                AppModuleManager.get().onApplicationCreate(false);
                ImageLoaderManager.getInstance().init(BBHelper.getApplicationContext()).setWebpGlideService(new WebpV2GlideService());
                ImageLoaderManager.getInstance().setShowDefaultPic(false);
                if (BBHelper.isMainProcessCached()) {
                    EngineManager.initGameStatusHandler();
                }
            }
        });
    }

    private void initSettings() {
        AppLog.trace("App#initSet");

        registerActivityLifecycleCallbacks(this);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        isPad = getResources().getBoolean(R.bool.device_is_pad);

        initWebView();

        ErrorProcessStartLogic.enable(App.this);
    }

    //同时开启多进程，webview存在进程冲突，需处理
    private void initWebView(){
        // From API 28 WebView data directories cannot be shared across processes. Each non-default
        // process gets its own suffix, e.g. "pkg:game0" becomes "pkg:game0webview". This must
        // happen before any WebView is created in that process, or the call throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = BBHelper.getProcessName();
            if (!getApplicationContext().getPackageName().equals(processName)) {//判断不等于默认进程名称
                WebView.setDataDirectorySuffix(processName+"webview");
            }
        }
    }

    /**
     * Lazy and unsynchronised; requires getInstance to be non-null on first call.
     */
    public static AppInfo getAppConfig() {
        if (appConfig == null) {
            appConfig = new AppInfo(App.getInstance());
        }
        return appConfig;
    }

    public static ScreenLayout getScreenConfig() {
        if (screenConfig == null) {
            // Missing keys read as false.
            boolean portrait = getMetaData().getBoolean("SCREEN_PROTRAIT");
            boolean closeRotate = getMetaData().getBoolean("CLOSE_SCREEN_ROTATE");
            screenConfig = new ScreenLayout(portrait, closeRotate);
        }
        return screenConfig;
    }


    public static String getMainActivityName() {
        return "com.tech.bbs.Main";
    }


    /**
     * Cached after the first non-null result; a null result is fetched again on the next call.
     */
    public static Bundle getMetaData() {
        if (metaData == null) {
            metaData = ManifestUtil.getAppMetaData();
        }
        return metaData;
    }

    /**
     * Exact class-name match; subclasses of the main activity do not count.
     */
    public static boolean isMainActivity(Activity activity) {
        if (activity == null || TextUtils.isEmpty(getMainActivityName())) {
            return false;
        }
        return TextUtils.equals(activity.getClass().getName(), getMainActivityName());
    }

    /**
     * Static, unsynchronised stopwatch: useTime is the milliseconds since the previous call.
     */
    public static void logTimeCost(String tag, String method) {
        lastTickTime = System.currentTimeMillis();
        long useTime = lastTickTime - prevTickTime;
        prevTickTime = lastTickTime;
        LogUtil.printBorder().logDebugFormat("Test9999", tag, method, "curTime:" + lastTickTime, "useTime:" + useTime);
    }

    /**
     * False when there is no top activity; the resulting NullPointerException is caught.
     */
    public boolean isMainActivityTop() {
        boolean result = false;
        try {
            result = getMainActivityName().equals(getTopActivity().getClass().getName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * True until Main has been created in this process.
     */
    public boolean isColdStart() {
        return !mainActivityCreated;
    }

    public boolean isFoldable() {
        return BBHelper.isMainProcessCached();
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public void removeFloatingView() {
        // Does nothing unless the layout is attached to a parent.
        if (floatingLayout != null && floatingLayout.getParent() != null) {
            ((ViewGroup) floatingLayout.getParent()).removeView(floatingLayout);
            floatingLayout.destroyDrawingCache();
            floatingLayout = null;
        }
    }

    public void restartApp() {
        AppLog.trace("App#restart，app 重新启动");
        // finish() only schedules destruction, so onActivityDestroyed does not modify the list
        // while this loop runs; the process is then killed.
        for (Activity activity : activityStack) {
            activity.finish();
        }
        activityStack.clear();
        //干掉当前的程序
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 恢复当前程序的方向状态
     */
    public void restoreScreenOrientation() {
        screenPortrait = initialPortrait;
    }

    /**
     * @param flag true 竖屏，false 横屏
     */
    public void setPortraitFlag(boolean flag) {
        screenPortrait = flag;
    }

    public void onAppExit() {
        ErrorProcessStartLogic.disable();
        AppModuleManager.get().onExit();
        UmengAnalysisManager.getInstance().onKillProcess(App.this.getInstance());
        if (!activityStack.isEmpty()) {
            // Finishes from the most recently added activity down, skipping null entries and ones
            // already finishing.
            for (int i = activityStack.size() - 1; i >= 0; i--) {
                Activity activity = activityStack.get(i);
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
        IconChangeManager.getInstance().onAppExit();
        new SendDataWhenExitLogic().start();
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void finishAllAndExit() {
        for (Activity activity : activityStack) {
            activity.finish();
        }
        System.exit(0);
    }

    public Activity findActivityByName(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        if (!activityStack.isEmpty()) {
            for (Activity activity : activityStack) {
                // Compares against toString(), the same string given to IconChangeManager on
                // create, not the class name.
                if (TextUtils.equals(name, activity.toString())) {
                    return activity;
                }
            }
        }
        return null;
    }

    public List<Activity> getActivityStack() {
        return activityStack;
    }

    /**
     * Drops a null, destroyed or finishing current activity and falls back to the last list entry,
     * which is not rechecked. With an empty list a stale reference is returned as it is.
     */
    public Activity getTopActivity() {
        if (currentActivity == null || currentActivity.isDestroyed() || currentActivity.isFinishing()) {
            if (currentActivity != null) {
                activityStack.remove(currentActivity);
            }

            if (!activityStack.isEmpty()) {
                currentActivity = activityStack.get(activityStack.size() - 1);
            }
        }
        return currentActivity;
    }

    public Activity getCurrentActivity() {
        return getTopActivity();
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        IconChangeManager.getInstance().onActivityCreated(activity.toString());
        LanguageUtil.refreshLanguage();

        UIUtil2.setupActivity(activity);
        
        LogUtil.e("onActivityCreated " + activity.toString());
        instance = this;
        String className = activity.getClass().getName();
        // Set once and never cleared here.
        if (!mainActivityCreated && "com.tech.bbs.Main".equals(className)) {
            mainActivityCreated = true;
        }

        if (App.isMainActivity(activity)) {
            mainActivity = activity;
        }

        // Also set on resume and cleared on pause, so between those calls getTopActivity falls
        // back to the list.
        currentActivity = activity;

        addActivity(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        if (App.isMainActivity(activity)) {
            mainActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        IconChangeManager.getInstance().start();
        AppLog.info("onActivityResumed " + activity.toString());
        AppStateManager.getInstance().setState("activity", activity.getClass().getSimpleName());
        instance = this;
        resumedFlag = false;
        if (App.isMainActivity(activity)) {
            mainActivity = activity;
        }
        currentActivity = activity;

        // Captured once, as language + country + script (en-US gives "enUS", zh-Hans-CN gives
        // "zhCNHans"), in the same format onConfigurationChanged compares against.
        if (TextUtils.isEmpty(curLanguage)) {
            Resources resources = Resources.getSystem();
            Configuration config = resources.getConfiguration();
            LocaleListCompat  locales = ConfigurationCompat.getLocales(config);
            Locale locale = locales.get(0);
            curLanguage = locale.getLanguage() + locale.getCountry();
            String script = locale.getScript();
            curLanguage = curLanguage + script;
            AppLog.debug("AppTest","onActivityResumed mCurLanguage = " + curLanguage);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        LogUtil.printBorder().logDebugFormat("onActivityPaused " + activity.toString());
        LanguageUtil.refreshLanguage();

        currentActivity = null;

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

        if(activity.getClass().getName().equals("com.quanevan.plugin.videoview.activity.LandscapeBoxVideoActivity")
                ||activity.getClass().getName().equals("com.quanevan.plugin.videoview.activity.PortraitBoxVideoActivity")){
            removeFloatingView();
        }


        removeActivity(activity);
        // Destroying the main activity forgets every tracked activity without finishing them.
        if (App.isMainActivity(activity)) {
            mainActivity = null;
            currentActivity = null;
            activityStack.clear();
        }
    }


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LanguageUtil.refreshLanguage();
        // Language tracking and forwarding apply only in the main process.
        if (isFoldable()) {
            AppLog.print("FOLD_TAG", "展开态：" + getResources().getBoolean(R.bool.device_is_pad));
            String language = newConfig.locale.getLanguage();
            String country = newConfig.locale.getCountry();
            language += country;
            String script = newConfig.locale.getScript();
            language += script;
            AppLog.debug("AppTest", "language = " + language);
            AppLog.debug("AppTest", "language2 = " + curLanguage);
            // The first value is only recorded. A later different locale calls restartApp, which
            // kills the process, so BBAppHelper is not reached in that case.
            if (TextUtils.isEmpty(curLanguage)) {
                curLanguage = language;
            } else if (!TextUtils.equals(language, curLanguage)) {
                curLanguage = language;
                restartApp();
            }

            BBAppHelper.onConfigurationChanged(newConfig);
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // Order matters: initData sets the instance, handlers and debugMode that initBase and
        // initModule read.
        initData();
        initSettings();
        initBase();
        initModule();
    }


    @Override
    public Intent registerReceiver(@Nullable BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return super.registerReceiver(receiver, filter,Context.RECEIVER_NOT_EXPORTED);
        } else {
            return super.registerReceiver(receiver, filter);
        }
    }

    @Override
    public Intent registerReceiver(@Nullable BroadcastReceiver receiver, IntentFilter filter, @Nullable String broadcastPermission, @Nullable Handler scheduler) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return super.registerReceiver(receiver, filter, broadcastPermission, scheduler,Context.RECEIVER_NOT_EXPORTED);
        } else {
            return super.registerReceiver(receiver, filter, broadcastPermission, scheduler);
        }
    }
}
