/*
 * Loads app modules named in the manifest meta-data, registers them in BBModules, and fans
 * lifecycle events out to them in descending priority order. A single eagerly created instance is
 * shared, and the init flags are static. The expected order is initModules, then
 * onApplicationCreate, then initSDK, which runs only once the privacy agreement is accepted.
 * initSDK moves initSDK_State from 0 through 1, 2 and 3 to 100 on BBInitThreadManager, notifying
 * InitSDKCallbacks at each stage. Foreground changes and the first activity creation in the main
 * process are forwarded to each registered module.
 */
package com.tech.bbs.baseservice;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.tech.android.base.Module;
import com.tech.android.base.ModuleException;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.BBModules;
import com.tech.bbs.base.manager.ForegroundStateManager;
import com.tech.bbs.base.manager.AppStateManager;
import com.tech.bbs.base.manager.NetChangeManager;
import com.tech.bbs.base.proxy.JsonUtil;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.baseservice.bean.AppStartInfo;
import com.tech.bbs.baseservice.core.BBInitThreadManager;
import com.tech.bbs.baseservice.homepage.HomePageShowInterceptor;
import com.tech.bbs.baseservice.homepage.HomePageShowManager;
import com.tech.bbs.baseservice.interfaces.IBBActivityLifecycle;
import com.tech.bbs.baseservice.interfaces.IBBActivityResult;
import com.tech.bbs.baseservice.interfaces.IBBHomePageLifecycle;
import com.tech.bbs.baseservice.interfaces.ICommonModuleCallback;
import com.tech.bbs.baseservice.interfaces.IRequestPermissionsResult;
import com.tech.bbs.baseservice.manager.PreLoadManager;
import com.tech.bbs.baseservice.manager.ScreenOrientationManager;
import com.tech.bbs.baseservice.module.BBAppModule;
import com.tech.bbs.baseservice.template.IAgreementCallback;
import com.tech.bbs.utils.LanguageUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import jonathanfinerty.once.Once;

/**
 * 应用组件管理者
 */
public class AppModuleManager {
    public static final String TAG = "AppHelper";
    private static final String ONCE_TAG_PRIVACY_DATA_COLLECT = "AppModuleManager.onPrivacyDataCollect";
    /**
     * Created eagerly, so its constructor hooks ForegroundStateManager as soon as the class is
     * loaded.
     */
    private static AppModuleManager instance = new AppModuleManager();
    /**
     * Set at the end of initModules, after afterInitModule has been dispatched, so isAgreement
     * still returns the cached flag while that runs.
     */
    private static boolean hasInitModules = false;
    /**
     * 初始化sdk状态
     * 0-初始态
     * 1-sdk初始化中，如有异常表明sdk没有初始化完全
     * 2-sdk初始化完成
     * 3-预加载完成
     * 100-初始化完成
     */
    private static int initSDK_State = 0;
    /**
     * Set on the first main-process activity creation and read by the catch-up task queued in
     * initSDKImpl.
     */
    private static boolean hasActivityCreate = false;
    /**
     * Guards onFirstActivityCreateAfterSDKInit so that the lifecycle callback and the catch-up
     * task in initSDKImpl together fire it once.
     */
    private static boolean hasActivityCreateAfterSDKInit = false;
    /**
     * Lock shared by addInitSDKCallback and the switch to state 100, so a callback either joins
     * the list before the final dispatch or runs directly afterwards.
     */
    private static Object initSDKObject = new Object();
    private static boolean onProcessForegroundPending = false;
    private static final int INIT_STATE_INIT = 0;
    private static final int INIT_STATE_START = 1;
    private static final int INIT_STATE_SDK_INIT_COMPLETED = 2;
    private static final int INIT_STATE_PRELOAD_COMPLETED = 3;
    private static final int INIT_STATE_COMPLETED = 100;
    //存放所有的应用组件
    private final List<String> allAppModuleList = new ArrayList<>();
    /**
     * Names of modules registered in this process, sorted by priority in initModules; every
     * fan-out iterates this list.
     */
    private final List<String> moduleList = new ArrayList<>();
    //限制可用进程
    private final List<String> availableProcessList = new ArrayList<>();
    /**
     * Set when onPrivacyDataCollect runs and cleared at the start of initSDKImpl.
     */
    public boolean hasPrivacyDataCollect = false;
    //是否允许采集隐私数据
    private boolean canCollectPrivacyData = false;
    /**
     * Copy-on-write, so callbacks can be added or removed from other threads while a dispatch loop
     * is iterating.
     */
    private List<InitSDKCallback> initSDKCallbackList = new CopyOnWriteArrayList<>();
    private ICommonModuleCallback commonModuleCallback;
    /**
     * Meta-data key prefix for the second loadModule pass in initModules; while it is null or
     * empty, that pass loads nothing.
     */
    private String commonModuleTag;
    //隐私协议回调处理
    private IAgreementCallback agreementCallback;
    //快速标记协议同意取状态
    private boolean hasAgreement = false;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        // Only creation is used: the first main-process activity fires onFirstActivityCreate, and
        // the first one seen after hasInitSDK fires onFirstActivityCreateAfterSDKInit.
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (BBHelper.isMainProcessCached() && !hasActivityCreate) {
                hasActivityCreate = true;
                onFirstActivityCreate();
            }
            // If the SDK is not initialized yet, the flag stays false so a later activity or the
            // catch-up task in initSDKImpl can still fire the event.
            if (BBHelper.isMainProcessCached() && !hasActivityCreateAfterSDKInit) {
                if (hasInitSDK()) {
                    hasActivityCreateAfterSDKInit = true;
                    onFirstActivityCreateAfterSDKInit();
                }
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    /**
     * Private so that get() is the single entry point, and the foreground listener is registered
     * once through the eager instance.
     */
    private AppModuleManager() {
        ForegroundStateManager.getInstance().addStateListener(new ForegroundStateManager.StateListener() {

            @Override
            public void onAppForegroundStateChange(boolean foreground) {
                if (foreground) {
                    onAppForeground();
                } else {
                    onAppBackground();
                }
            }

            @Override
            public void onProcessForegroundStateChange(boolean foreground) {
                if (foreground) {
                    onProcessForeground();
                } else {
                    onProcessBackground();
                }
            }
        });
    }

    //预加载完成了
    private void afterSDKInit() {
        // Runs on the background task after preloading: each module first triggers
        // afterSDKInitCallback(name) on the InitSDKCallbacks and then gets afterSDKInit,
        // synchronously and with the agreement check.
        LanguageUtil.refreshLanguage();
        LogUtil.printBorder().logDebugFormat(TAG, BBHelper.getProcessName(), "afterSDKInit");
        forEachModule(new ForeachModuleCallback() {
            @Override
            public void callback(final BBAppModule appModule) {
                afterSDKInitCallback(appModule.getModuleName());
                appModule.afterSDKInit();
            }
        });
        // Network change tracking starts only after every module has seen afterSDKInit.
        NetChangeManager.getInstance().init();
    }

    /**
     * Final stage: afterSDKInit is called on each pending callback, each failure is caught on its
     * own, and then the list is cleared, so a registered callback receives it once.
     */
    private void afterSDKInitCallback() {
        if (initSDKCallbackList != null && !initSDKCallbackList.isEmpty()) {
            for (InitSDKCallback callback : initSDKCallbackList) {
                try {
                    callback.afterSDKInit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            initSDKCallbackList.clear();
        }
    }

    /**
     * Per-module notice sent just before that module's afterSDKInit; the list is not cleared here.
     */
    private void afterSDKInitCallback(String moduleName) {
        if (initSDKCallbackList != null && initSDKCallbackList.size() > 0) {
            for (InitSDKCallback callback : initSDKCallbackList) {
                try {
                    callback.afterSDKInitCallback(moduleName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sent once, before any module's initSDK task is queued.
     */
    private void beforeSDKInitCallback() {
        if (initSDKCallbackList != null && initSDKCallbackList.size() > 0) {
            for (InitSDKCallback callback : initSDKCallbackList) {
                try {
                    callback.beforeSDKInit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public boolean canCollectPrivacyData() {
        // True if collection already ran in this init, tryToCollectPrivacyData was called, the
        // Once tag was marked earlier, or this is not a first install.
        return hasPrivacyDataCollect
                || canCollectPrivacyData
                || Once.beenDone(ONCE_TAG_PRIVACY_DATA_COLLECT)
                || !AppStartInfo.getAppStartInfo().isFirstInstall();
    }

    private boolean enable() {
        // True when no processes are configured, when the process name equals getPackageName4(),
        // or when the process is listed; for example, with the list ["x:push"], process "x:push"
        // passes and "x:web" does not.
        return !(availableProcessList != null && availableProcessList.size() > 0) || TextUtils.equals(BBHelper.getProcessName(), BBHelper.getPackageName4()) || availableProcessList.contains(BBHelper.getProcessName());
    }

    private void forEachModule(ForeachModuleCallback callback) {
        // Synchronous, and skips every module while the agreement is not accepted.
        forEachModule(false, true, callback, moduleList);
    }

    private void forEachModule(ForeachModuleCallback callback, boolean invokeAsync) {
        // Same agreement check; when invokeAsync is true, each module runs through
        // BBInitThreadManager.safeCallback.
        forEachModule(invokeAsync, true, callback, moduleList);
    }

    private void forEachModuleIgnoreAgreement(ForeachModuleCallback callback) {
        // Synchronous, with no agreement check.
        forEachModule(false, false, callback, moduleList);
    }

    public static AppModuleManager get() {
        return instance;
    }

    private static Bundle getAppMetaData() {
        ApplicationInfo appInfo = null;
        try {
            // Returns null when the package manager is missing or the lookup throws, and
            // loadModule then loads nothing.
            PackageManager pkgMgr = BBHelper.getApplicationContext().getPackageManager();
            if (pkgMgr == null) {
                return null;
            }
            appInfo = pkgMgr.getApplicationInfo(BBHelper.getPackageName4(),
                    PackageManager.GET_META_DATA);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (appInfo == null) {
            return null;
        }
        return appInfo.metaData;
    }

    /**
     * A value containing a dot is used as a full class name. Otherwise "Share" becomes
     * "com.quanevan.plugin.share.PluginShare". Locale.ENGLISH keeps the lowercasing independent of the
     * device locale.
     */
    private static String getFullName(String name) {
        // Any dot marks the name as already fully qualified, so it is returned unchanged.
        if (name.contains(".")) {
            return name;
        } else {
            return "com.quanevan.plugin." + name.toLowerCase(Locale.ENGLISH) + ".Plugin" + name;
        }
    }

    /**
     * Sent for each module just before its initSDK, inside the same queued task.
     */
    private void initSDKCallback(String moduleName) {
        if (initSDKCallbackList != null && initSDKCallbackList.size() > 0) {
            for (InitSDKCallback callback : initSDKCallbackList) {
                try {
                    callback.initSDKCallback(moduleName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //初始化Object
    private synchronized void initSDKImpl() {
        // Synchronized, and it rechecks the state, so concurrent initSDK calls that passed the
        // unsynchronized check still start the sequence once.
        if (initSDK_State != INIT_STATE_INIT) {
            return;
        }
        // Reset so that the preload task can run onPrivacyDataCollect in this init.
        hasPrivacyDataCollect = false;
        initSDK_State = INIT_STATE_START;
        if (BBHelper.isMainProcessCached()) {
            //先设置一下同意隐私协议
            BBHelper.saveGrantedResult(true);
        }
        try {
            beforeSDKInitCallback();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.printBorder().logDebugFormat(TAG, BBHelper.getProcessName(), "initSDK");
        // Each module's initSDK is handed to BBInitThreadManager.safeInitSDK rather than called
        // inline, and runs with no agreement check because consent was already checked in initSDK.
        forEachModuleIgnoreAgreement(new ForeachModuleCallback() {
            @Override
            public void callback(final BBAppModule appModule) {
                BBInitThreadManager.getInstance().safeInitSDK(appModule, new Runnable() {
                    @Override
                    public void run() {
                        initSDKCallback(appModule.getModuleName());
                        appModule.initSDK();
                    }
                });
            }
        });
        //初始化完成
        BBInitThreadManager.getInstance().safeInitSDK(new Runnable() {
            @Override
            public void run() {
                initSDK_State = INIT_STATE_SDK_INIT_COMPLETED;
            }
        });
        //添加后台任务
        BBInitThreadManager.getInstance().post(new Runnable() {
            // Once must be initialised before canCollectPrivacyData calls Once.beenDone further
            // down this task.
            @Override
            public void run() {
                Once.ensureInitialise(BBHelper.getApplicationContext());
                PreLoadManager.getInstance().preLoad();
                initSDK_State = INIT_STATE_PRELOAD_COMPLETED;
                // Handles the case where tryToCollectPrivacyData ran before SDK init, when it
                // could only set the flag.
                if (canCollectPrivacyData()) {
                    onPrivacyDataCollect();
                }
                afterSDKInit();
                // State 100 is written under the lock that addInitSDKCallback uses; callbacks
                // added later run immediately instead of waiting in the list.
                synchronized (initSDKObject) {
                    initSDK_State = INIT_STATE_COMPLETED;
                }
                //初始化完成回调
                afterSDKInitCallback();
            }
        });
        //SDK初始化前已创建过activity时补发回调
        BBInitThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (BBHelper.isMainProcessCached()) {
                        if (hasActivityCreate && !hasActivityCreateAfterSDKInit) {
                            hasActivityCreateAfterSDKInit = true;
                            onFirstActivityCreateAfterSDKInit();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 将组件加载到应用里面
     *
     * @param prefix                    组件加载的标记
     * @param iCommonModuleUnableCancel 模块是否可用
     */
    private void loadModule(String prefix, ICommonModuleCallback iCommonModuleUnableCancel) {
        // An empty prefix loads nothing. Each meta-data key that starts with the prefix names a
        // class, which is built through its public Context constructor. Errors are caught per key,
        // so one bad entry does not stop the others.
        if (!TextUtils.isEmpty(prefix)) {
            Bundle data = getAppMetaData();
            if (data != null) {
                String value = null;
                String key;
                BBAppModule appModule;
                Iterator<String> iter = data.keySet().iterator();
                while (iter.hasNext()) {
                    key = iter.next();
                    if (!key.startsWith(prefix)) {
                        continue;
                    }
                    try {
                        value = data.getString(key);
                        // For example, the value "Share" becomes a class in the plugin package,
                        // while a dotted value such as "a.b.C" is loaded as it stands.
                        appModule = (BBAppModule) reflectNewInstance(getFullName(value),
                                new Object[]{BBHelper.getApplicationContext()}, new Class[]{Context.class});
                        // A module the callback rejects is dropped from both lists; a module it
                        // accepts but whose autoRegister is false is not registered yet is still
                        // listed in allAppModuleList.
                        if (iCommonModuleUnableCancel == null || iCommonModuleUnableCancel.isModuleEnable(appModule.getModuleName())) {
                            if (appModule.autoRegister()) {
                                //满足加载条件
                                get().addModule(appModule);
                            }
                        } else {
                            continue;
                        }
                        String moduleName = appModule.getModuleName();
                        if (!allAppModuleList.contains(moduleName)) {
                            allAppModuleList.add(moduleName);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void onPrivacyDataCollect() {
        // Makes the event fire at most once per init, whether the request comes from the preload
        // task or from tryToCollectPrivacyData.
        if (hasPrivacyDataCollect) {
            return;
        }
        hasPrivacyDataCollect = true;
        Once.markDone(ONCE_TAG_PRIVACY_DATA_COLLECT);
        LogUtil.printBorder().logDebugFormat(TAG, BBHelper.getProcessName(), "onPrivacyDataCollect");
        // Dispatched with no agreement check and asynchronously through safeCallback.
        forEachModuleIgnoreAgreement(new ForeachModuleCallback() {
            @Override
            public void callback(BBAppModule appModule) {
                appModule.onPrivacyDataCollect();
            }
        }, false, true);
    }

    private static Object reflectNewInstance(String clzName, Object[] constructParam, Class[] paramsType) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // Needs a public constructor whose parameter types match paramsType exactly; otherwise
        // getConstructor throws NoSuchMethodException, which loadModule catches.
        Class objectClass = Class.forName(clzName);
        Constructor constructor = objectClass.getConstructor(paramsType);
        return constructor.newInstance(constructParam);
    }

    private boolean someModule(SomeModuleCallback callback) {
        // Stops at the first module whose callback returns true, with no agreement check.
        return someModule(false, callback, moduleList);
    }

    public void addCommonModule(String commonModuleTag, ICommonModuleCallback commonModuleCallback) {
        // Takes effect only if it is called before initModules, which runs the second loadModule
        // pass using this tag and callback.
        this.commonModuleTag = commonModuleTag;
        this.commonModuleCallback = commonModuleCallback;
    }

    public void addHomePageShowInterceptor(HomePageShowInterceptor interceptor) {
        HomePageShowManager.addInterceptor(interceptor);
    }

    public void addInitSDKCallback(InitSDKCallback callback) {
        // Before state 100 the callback is queued and will also get beforeSDKInit and the
        // per-module notices still to come; after that, afterSDKInit runs at once on the caller's
        // thread.
        synchronized (initSDKObject) {
            if (initSDK_State != INIT_STATE_COMPLETED) {
                initSDKCallbackList.add(callback);
                return;
            }
        }
        callback.afterSDKInit();
    }

    public void addModule(BBAppModule appModule) {
        addModule(appModule.getModuleName(), appModule);
    }

    public boolean contain(String key) {
        return BBModules.hasModule(key);
    }

    /**
     * 判断是否是AppModuleManager中同一个应用包含的组件，不考虑是否成功注册
     */
    public boolean containModuleInApp(String moduleName) {
        // Includes modules that were found in the manifest but not registered in this process.
        if (allAppModuleList == null || allAppModuleList.size() == 0) {
            return false;
        }
        return allAppModuleList.contains(moduleName);
    }

    public BBAppModule getAppModule(String moduleName) {
        // Returns null when the name is unknown or the module is not a BBAppModule.
        Module module = BBModules.getModule(moduleName);
        if (module instanceof BBAppModule) {
            return (BBAppModule) module;
        }
        return null;
    }

    public List<String> getAvailableProcess() {
        // The live list, which the caller can change.
        return availableProcessList;
    }

    public Object getModule(String moduleName) {
        return BBModules.getModuleInstance(moduleName);
    }

    public boolean hasInitModules() {
        return hasInitModules;
    }

    public boolean hasInitSDK() {
        // True from state 2 onward, before preloading and afterSDKInit have run.
        return initSDK_State >= INIT_STATE_SDK_INIT_COMPLETED;
    }

    public void initGraftModules(String prefix, Runnable runnable) {
        initModules(prefix, runnable);
    }

    public void initModules() {
        initModules(null);
    }

    public void initSDK() {
        // A fast check without the lock; initSDKImpl repeats it under synchronization. If the
        // agreement is refused, the state stays 0, so a later call can start the sequence again.
        if (initSDK_State != INIT_STATE_INIT) {
            return;
        }
        LanguageUtil.refreshLanguage();
        boolean agreement = isAgreement();
        LogUtil.printBorder().logDebugFormat(TAG, BBHelper.getProcessName(), "initSDK_Check", agreement);
        if (agreement) {
            initSDKImpl();
        }
    }

    public boolean isAgreement() {
        // Before modules are initialized, the agreement callback is not consulted and the cached
        // flag is returned, which is false unless an earlier query cached true.
        if (!hasInitModules()) {
            return hasAgreement;
        }
        // With no callback installed, agreement is assumed; a true answer is cached, so the
        // callback is not asked again after it agrees.
        if (agreementCallback == null || hasAgreement) {
            return true;
        }
        hasAgreement = agreementCallback.isAgreement();
        return hasAgreement;
    }

    public List<String> listAllAppModules() {
        // The live list, also changed by loadModule and addModule.
        return allAppModuleList;
    }

    public List<String> listModules() {
        return moduleList;
    }

    public void onAppBackground() {
        LogUtil.printBorder().logDebugFormat(TAG, BBHelper.getProcessName(), "onAppBackground");
        forEachModule(new ForeachModuleCallback() {
            @Override
            public void callback(BBAppModule appModule) {
                appModule.onAppBackground();
            }
        }, true);
    }

    public void onAppForeground() {
        LanguageUtil.refreshLanguage();
        LogUtil.printBorder().logDebugFormat(TAG, BBHelper.getProcessName(), "onAppForeground");
        forEachModule(new ForeachModuleCallback() {
            @Override
            public void callback(BBAppModule appModule) {
                appModule.onAppForeground();
            }
        }, true);
    }

    public void onApplicationCreate() {
        // The locale is reset before modules receive onApplicationCreate, and then the synchronous
        // path is taken.
        BBAppHelper.resetLocale(BBHelper.getApplicationContext());
        onApplicationCreate(true);
    }

    public void onExit() {
        // Synchronous, with no agreement check.
        forEachModuleIgnoreAgreement(new ForeachModuleCallback() {
            @Override
            public void callback(BBAppModule appModule) {
                appModule.onExit();
            }
        }, false);
    }

    public void onFirstActivityCreate() {
        LanguageUtil.refreshLanguage();
        LogUtil.printBorder().logDebugFormat(TAG, BBHelper.getProcessName(), "onFirstActivityCreate");
        // Runs before consent, with no agreement check, asynchronously through safeCallback.
        forEachModuleIgnoreAgreement(new ForeachModuleCallback() {
            @Override
            public void callback(BBAppModule appModule) {
                appModule.onFirstActivityCreate();
            }
        }, false, true);
    }

    public void onFirstActivityCreateAfterSDKInit() {
        LogUtil.printBorder().logDebugFormat(TAG, BBHelper.getProcessName(), "onFirstActivityCreateAfterAgreement");
        // Screen orientation tracking starts here and is also restarted when the process returns
        // to the foreground.
        ScreenOrientationManager.getInstance().start();
        forEachModule(new ForeachModuleCallback() {
            @Override
            public void callback(BBAppModule appModule) {
                appModule.onFirstActivityCreateAfterSDKInit();
            }
        }, true);
    }

    public void onProcessBackground() {
        LogUtil.printBorder().logDebugFormat(TAG, BBHelper.getProcessName(), "onProcessBackground");
        // Pausing orientation tracking here pairs with the start call in onProcessForeground.
        ScreenOrientationManager.getInstance().pause();
        forEachModule(new ForeachModuleCallback() {
            @Override
            public void callback(BBAppModule appModule) {
                appModule.onProcessBackground();
            }
        }, true);
    }

    public void onProcessForeground() {
        LanguageUtil.refreshLanguage();
        LogUtil.printBorder().logDebugFormat(TAG, BBHelper.getProcessName(), "onProcessForeground");
        ScreenOrientationManager.getInstance().start();
        forEachModule(new ForeachModuleCallback() {
            @Override
            public void callback(BBAppModule appModule) {
                appModule.onProcessForeground();
            }
        }, true);
    }

    public void registerLifecycle(Application application) {
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public void removeInitSDKCallback(InitSDKCallback callback) {
        // Has no effect on callbacks that the final dispatch has already cleared or invoked
        // directly.
        initSDKCallbackList.remove(callback);
    }

    public void setAgreementCallback(IAgreementCallback agreementCallback) {
        this.agreementCallback = agreementCallback;
    }

    public void setAvailableProcess(String... processNeedModule) {
        // Entries are appended without removing duplicates. The list is read by enable only inside
        // initModules, so later calls do not change which process loaded modules.
        if (processNeedModule != null && processNeedModule.length != 0) {
            for (String aProcessNeedModule : processNeedModule) {
                if (!TextUtils.isEmpty(aProcessNeedModule)) {
                    availableProcessList.add(aProcessNeedModule);
                }
            }
        }
    }

    /**
     * 采集隐私数据
     */
    public void tryToCollectPrivacyData() {
        // The flag is recorded even when nothing can run yet, so the preload task in initSDKImpl
        // picks it up through canCollectPrivacyData.
        canCollectPrivacyData = true;
        // Before state 2 the preload task handles collection, so posting here is skipped.
        if (hasPrivacyDataCollect || !hasInitSDK()) {
            return;
        }
        BBInitThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                onPrivacyDataCollect();
            }
        });
    }

    public <T> T getModule(String moduleName, Class<T> type) {
        return BBModules.getModuleTyped(moduleName, type);
    }

    public void initModules(Runnable nextRunnable) {
        initModules(null, nextRunnable);
    }

    public void onApplicationCreate(boolean needInitAndUiThread) {
        LogUtil.printBorder().logDebugFormat(TAG, BBHelper.getProcessName(), "onApplicationCreate");
        // allAppModuleList is logged as the app's modules, and the BBModules names minus
        // moduleList are logged as base SDKs.
        LogUtil.initialize().logFormat(TAG, BBHelper.getProcessName(), "当前应用已包含的组件：", JsonUtil.toJson(allAppModuleList));
        List arrayList = new ArrayList(Arrays.asList(BBModules.getModuleNames()));
        arrayList.removeAll(moduleList);
        LogUtil.initialize().logFormat(TAG, BBHelper.getProcessName(), "当前进程已注入的基础SDK：", JsonUtil.toJson(arrayList));
        LogUtil.initialize().logFormat(TAG, BBHelper.getProcessName(), "当前进程已注入的应用组件：", JsonUtil.toJson(moduleList));
        // No agreement check; when needInitAndUiThread is true it runs synchronously on the
        // calling thread, otherwise through safeCallback.
        forEachModuleIgnoreAgreement(new ForeachModuleCallback() {
            @Override
            public void callback(BBAppModule appModule) {
                appModule.onApplicationCreate();
            }
        }, false, !needInitAndUiThread);
        // With auto init on, initSDK still starts only if isAgreement returns true.
        if (BBAppHelper.autoInitSDK()) {
            initSDK();
        }
    }

    private void forEachModule(boolean invokeAsync, boolean checkIsAgreement, ForeachModuleCallback callback, List<String>... groupList) {
        // Each list in the group is walked in turn with the same flags; a null callback or an
        // empty group does nothing.
        if (groupList != null && groupList.length != 0 && callback != null) {
            for (List<String> list : groupList) {
                forEachModule(invokeAsync, checkIsAgreement, list, callback);
            }
        }
    }

    private void forEachModuleIgnoreAgreement(ForeachModuleCallback appModuleCallback, boolean invokeAsync) {
        forEachModule(false, invokeAsync, appModuleCallback, moduleList);
    }

    private void forEachModuleIgnoreAgreement(ForeachModuleCallback appModuleCallback, boolean checkIsAgreement, boolean invokeAsync) {
        forEachModule(invokeAsync, checkIsAgreement, appModuleCallback, moduleList);
    }

    private boolean someModule(boolean invokeAsync, SomeModuleCallback callback, List<String>... groupList) {
        // Returns true as soon as any list reports a match; the boolean is passed as the inner
        // overload's agreement flag.
        if (groupList != null && groupList.length != 0 && callback != null) {
            for (List<String> aGroupList : groupList) {
                if (someModule(invokeAsync, aGroupList, callback)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void addModule(String moduleName, BBAppModule appModule) {
        try {
            LogUtil.initialize().logFormat(TAG, BBHelper.getProcessName(), "应用组件注入：" + moduleName);
            // If BBModules.addModule throws a ModuleException, the catch below skips the list
            // updates and listener registration.
            BBModules.addModule(moduleName, appModule);

            if (!allAppModuleList.contains(moduleName)) {
                allAppModuleList.add(moduleName);
            }
            if (!moduleList.contains(moduleName)) {
                moduleList.add(moduleName);
            }
            try {
                //添加activity返回监听
                if (appModule instanceof IBBActivityResult) {
                    BBActivityResultManager.getInstance().addListener((IBBActivityResult) appModule);
                }
                //添加权限监听
                if (appModule instanceof IRequestPermissionsResult) {
                    BBPermissionRequestManager.getInstance().addListener((IRequestPermissionsResult) appModule);
                }
                //添加acyivity生命周期监听
                if (appModule instanceof IBBActivityLifecycle) {
                    BBActivityLifecycleManager.getInstance().addListener((IBBActivityLifecycle) appModule);
                }
                //添加首页生命周期监听
                if (appModule instanceof IBBHomePageLifecycle) {
                    BBHomePageLifecycleManager.getInstance().addListener((IBBHomePageLifecycle) appModule);
                }
                //添加预加载监听
                if (appModule instanceof PreLoadManager.PreLoadCallback) {
                    PreLoadManager.getInstance().addPreLoadCallback((PreLoadManager.PreLoadCallback) appModule);
                }
                if (appModule instanceof ScreenFoldManager.OnScreenFoldListen) {
                    ScreenFoldManager.INSTANCE.addOnScreenFoldListen((ScreenFoldManager.OnScreenFoldListen) appModule);
                }
                //组件注册回调
                appModule.onModuleRegistered();
            } catch (Throwable e) {
                // In debug builds the error propagates to the caller; otherwise it is reported and
                // the module stays registered.
                if (BBHelper.isDebugMode()) {
                    throw e;
                } else {
                    AppStateManager.getExceptionReporter().reportException(e);
                    e.printStackTrace();
                }
            }
        } catch (ModuleException e) {
            e.printStackTrace();
        }
    }

    public void initModules(String prefix, Runnable nextRunnable) {
        //同一个就不执行了
        if (hasInitModules) {
            return;
        }
        //判断当前进程是否需要注入组件
        if (!enable()) {
            LogUtil.initialize().logFormat(TAG, BBHelper.getProcessName(), "当前进程不自动注册组件");
            return;
        }
        // The default prefix "plugin_" is used when none is given; the commonModuleTag pass runs
        // second and is filtered by commonModuleCallback.
        loadModule(TextUtils.isEmpty(prefix) ? "plugin_" : prefix, null);
        loadModule(commonModuleTag, commonModuleCallback);
        //对当前的module就进行排序
        Collections.sort(moduleList, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                BBAppModule module1 = getAppModule(o1);
                BBAppModule module2 = getAppModule(o2);
                int p1 = module1 == null ? 0 : module1.getPriority();
                int p2 = module2 == null ? 0 : module2.getPriority();
                // Arguments are reversed for descending order: priorities 10 and 5 give a negative
                // result for (10, 5), so the module with 10 comes first; unknown names count as 0.
                return Integer.compare(p2, p1);
            }
        });
        LogUtil.printBorder().logDebugFormat(TAG, BBHelper.getProcessName(), "afterInitModule");
        // Runs after sorting but before afterInitModule, while hasInitModules is still false.
        if (nextRunnable != null) {
            nextRunnable.run();
        }
        // Synchronous, with no agreement check.
        forEachModuleIgnoreAgreement(new ForeachModuleCallback() {
            @Override
            public void callback(BBAppModule appModule) {
                appModule.afterInitModule();
            }
        }, false);
        hasInitModules = true;
    }

    private void forEachModule(boolean invokeAsync, boolean checkIsAgreement, List<String> moduleNames, ForeachModuleCallback callback) {
        if (moduleNames != null && moduleNames.size() != 0 && callback != null) {
            for (String moduleName : moduleNames) {
                // Names that are not registered as a BBAppModule are skipped silently.
                final BBAppModule appModule = BBModules.getModuleTyped(moduleName, BBAppModule.class);
                if (appModule != null) {
                    try {
                        // Agreement is rechecked for each module, so a change partway through the
                        // loop affects the modules that remain.
                        if (checkIsAgreement && !isAgreement()) {
                            //需要隐私协议，并且没有同意隐私协议，那么对应的组件将不再执行
                            continue;
                        }
                        if (invokeAsync) {
                            // The callback is caught by the surrounding try only on the
                            // synchronous path; failures inside the queued runnable are left to
                            // safeCallback.
                            BBInitThreadManager.getInstance().safeCallback(appModule, new Runnable() {
                                @Override
                                public void run() {
                                    callback.callback(appModule);
                                }
                            });
                        } else {
                            callback.callback(appModule);
                        }
                    } catch (Throwable e) {
                        // Debug builds rethrow, which ends the loop; release builds report the
                        // error and continue with the next module.
                        if (BBHelper.isDebugMode()) {
                            throw e;
                        } else {
                            AppStateManager.getExceptionReporter().reportException(e);
                            LogUtil.e(e);
                        }
                    }
                }
            }
        }
    }

    private boolean someModule(boolean checkIsAgreement, List<String> moduleNames, SomeModuleCallback callback) {
        if (moduleNames != null && moduleNames.size() != 0 && callback != null) {
            // Unlike forEachModule, agreement is evaluated once before the loop.
            boolean isAgreement = isAgreement();
            for (String moduleName : moduleNames) {
                BBAppModule appModule = BBModules.getModuleTyped(moduleName, BBAppModule.class);
                if (appModule != null) {
                    try {
                        if (!checkIsAgreement || isAgreement) {
                            if (callback.callback(appModule)) {
                                return true;
                            }
                        }
                    } catch (Throwable e) {
                        if (BBHelper.isDebugMode()) {
                            throw e;
                        } else {
                            AppStateManager.getExceptionReporter().reportException(e);
                            LogUtil.e(e);
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Call order for one init: beforeSDKInit; initSDKCallback(name) before each module's initSDK;
     * afterSDKInitCallback(name) before each module's afterSDKInit; then afterSDKInit once state
     * 100 is reached.
     */
    public interface InitSDKCallback {
        void afterSDKInitCallback(String moduleName);

        void afterSDKInit();

        void initSDKCallback(String moduleName);

        void beforeSDKInit();
    }

    private interface ForeachModuleCallback {
        void callback(BBAppModule appModule);
    }

    private interface SomeModuleCallback {
        /**
         * Returning true stops the search and makes someModule return true.
         */
        boolean callback(BBAppModule appModule);
    }
}
