/*
 * Static holder for app-wide settings and entry points. The host app sets flags in static fields
 * (channel, async or automatic SDK init, UI-thread callbacks, international build, locale, restart
 * handler), and matching getters read them back. init() queues a refresh of the stored launch
 * statistics on the app callback thread, registers four lifecycle managers with BBLifecycleManager
 * under their listener interfaces, and starts ScreenFoldManager. resetLocale does nothing until
 * setLocale has stored a locale. The remaining getters delegate to AppConfig, AppStartInfo,
 * BBHelper, HomePageShowManager or ScreenFoldManager.
 */
package com.tech.bbs.baseservice;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.google.gson.reflect.TypeToken;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.proxy.BBLifecycleManager;
import com.tech.bbs.base.proxy.JsonUtil;
import com.tech.bbs.baseservice.bean.AppConfig;
import com.tech.bbs.baseservice.bean.AppStartInfo;
import com.tech.bbs.baseservice.core.AppCallbackThreadManager;
import com.tech.bbs.baseservice.homepage.HomePageShowManager;
import com.tech.bbs.baseservice.interfaces.IBBActivityLifecycle;
import com.tech.bbs.baseservice.interfaces.IBBActivityResult;
import com.tech.bbs.baseservice.interfaces.IBBHomePageLifecycle;
import com.tech.bbs.baseservice.interfaces.IRequestPermissionsResult;
import com.tech.bbs.baseservice.template.IProcessRestartHandler;
import com.tech.bbs.utils.LanguageUtil;

import java.util.Locale;
import java.util.Map;

/**
 * 有关App的帮助类
 */
public class BBAppHelper {
    /**
     * Log tag, also used by BBActivityResultManager and AppStartInfo.
     */
    public static final String TAG = "AppHelper";
    /**
     * Null until setChannel runs; setChannel is protected, so only subclasses or classes in this
     * package can set it.
     */
    private static String mChannel;
    private static boolean initSDKAsync;
    /**
     * 由外部实现的进程重启处理器
     */
    private static IProcessRestartHandler restartHandler;
    /**
     * Defaults to true; this class only stores it and returns it from callbackOnUIThread().
     */
    private static boolean callbackOnUIThread = true;
    /**
     * 是否自动初始化 SDK（默认情况下会自动进行初始化，如果有些应用需要在指定的地方初始化SDK,设置次参数为 false）
     */
    private static boolean autoInitSDK = true;
    /**
     * 是否为国际版
     */
    private static boolean isInternationalApp;
    /**
     * 应用启动需要设置的locale
     */
    private static Locale appLocale;
    /**
     * 应用的语言设置
     */
    private static String appLanguage;



    /**
     * Builds the language code that resetLocale compares with LanguageUtil.getAndroidLanguage(). A
     * null locale yields LanguageUtil's current value. Example: Locale("zh") with no country, on a
     * device whose default country is CN, gives "zh".
     */
    private static String getAndroidLanguage(Locale locale) {
        if (locale == null) {
            return LanguageUtil.getAndroidLanguage();
        }
        String language = locale.getLanguage();
        try {
            // For "zh" the script is picked from the given locale's country, or the default
            // locale's when it has none. CN gives "zh"; TW, HK or an empty country give "zht".
            if (TextUtils.equals("zh", language)){
                String country = TextUtils.isEmpty(locale.getCountry()) ? Locale.getDefault().getCountry() : locale.getCountry();
                if (Locale.SIMPLIFIED_CHINESE.getCountry().equalsIgnoreCase(country)) {
                    return "zh";
                } else {
                    return "zht";
                }
            }
        } catch (Throwable cause) {
            // ignore
        }

        // Reached for non-Chinese languages (for example "en" stays "en"), and for Chinese if
        // reading the country throws, because the catch swallows any Throwable.
        return language;
    }


    public static AppConfig getAppConfig() {
        return AppConfig.getConfig();
    }

    /**
     * 应用的一些配置信息
     */
    @Deprecated
    public static Map<String, Object> getAppConfigMap() {
        // Serialises the config to JSON and parses it back as a generic map, so each call produces
        // a new map.
        return JsonUtil.fromJson(JsonUtil.toJson(getAppConfig()), new TypeToken<Map<String, Object>>() {
        }.getType());
    }

    /**
     * 应用的配置信息，这里直接返回字符串
     */
    public static String getAppConfigString() {
        return JsonUtil.toJson(AppConfig.getConfig());
    }

    public static AppStartInfo getAppStartInfo() {
        return AppStartInfo.getAppStartInfo();
    }

    /**
     * 获取渠道信息
     */
    public static String getChannel() {
        return mChannel;
    }

    public static int getVersionCode() {
        return BBHelper.getVersionCode();
    }

    public static String getVersionName() {
        return BBHelper.getVersionName();
    }

    /**
     * 初始化启动信息并注册各个生命周期管理器
     */
    public static void init() {
        //初始化 startAppInfo 信息
        AppCallbackThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // The launch-statistics update runs as a posted task instead of inside init. A
                // failure there only prints a stack trace.
                try {
                    AppStartInfo.getAppStartInfo().update();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The update above is only queued, so AppStartInfo.getAppStartTime() can still read 0
        // right after init returns. Each listener interface is mapped to a supplier that returns
        // the manager singleton for that interface.
        BBLifecycleManager.getInstance().addManager(IBBActivityResult.class, () -> BBActivityResultManager.getInstance());
        BBLifecycleManager.getInstance().addManager(IBBActivityLifecycle.class, () -> BBActivityLifecycleManager.getInstance());
        BBLifecycleManager.getInstance().addManager(IBBHomePageLifecycle.class, () -> BBHomePageLifecycleManager.getInstance());
        BBLifecycleManager.getInstance().addManager(IRequestPermissionsResult.class, () -> BBPermissionRequestManager.getInstance());
        ScreenFoldManager.INSTANCE.init();
    }

    /**
     * 是否异步初始化SDK
     */
    public static boolean initSDKAsync() {
        return initSDKAsync;
    }

    /**
     * 是否是折叠屏设备
     */
    public static boolean isFoldDevice() {
        return ScreenFoldManager.INSTANCE.isFoldDevice();
    }

    /**
     * 当前应用是否是国际版
     */
    public static boolean isInternationalApp() {
        return isInternationalApp;
    }

    public static boolean isMainActivity(Activity activity) {
        return HomePageShowManager.isMainActivity(activity);
    }

    /**
     * 当屏幕配置发生变化时触发
     */
    public static void onConfigurationChanged(Configuration newConfig) {
        ScreenFoldManager.INSTANCE.onConfigurationChanged(newConfig);
    }

    /**
     * 当进程被系统回收后重启时回调，交由外部设置的 restartHandler 处理，未设置时返回 false
     *
     * @param activity 出现被回收的Activity
     */
    public static boolean onProcessRestart(Activity activity) {
        if (restartHandler != null) {
            return restartHandler.onProcessRestart(activity);
        }
        return false;
    }

    public static void resetLocale(Context context) {
        // A null context, or no prior setLocale call, leaves the resources untouched.
        if (context == null || appLocale == null) {
            // do nothing
        } else {
            try {
                Resources resources = context.getResources();
                Configuration config = resources.getConfiguration();
                String curLocale = LanguageUtil.getAndroidLanguage();

                // Returns early when the current system language code already equals the one
                // derived in setLocale, for example both "zht". This avoids rewriting the
                // configuration on every call.
                if (TextUtils.equals(curLocale, appLanguage)) {
                    return;
                }
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                // Changes the Configuration of this context's Resources to the stored locale, then
                // applies it with the current display metrics.
                config.setLocale(appLocale);
                resources.updateConfiguration(config, displayMetrics);
            } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    public static boolean autoInitSDK() {
        return autoInitSDK;
    }

    public static boolean callbackOnUIThread() {
        return callbackOnUIThread;
    }

    /**
     * 设置是否自动初始化 SDK（默认情况下会自动进行初始化，如果有些应用需要在指定的地方初始化SDK,设置次参数为 false）
     */
    public static void setAutoInitSDK(boolean autoInitSDK) {
        BBAppHelper.autoInitSDK = autoInitSDK;
    }

    /**
     * 回调是否在主线程执行，默认为true
     */
    public static void setCallbackOnUIThread(boolean callbackOnUIThread) {
        BBAppHelper.callbackOnUIThread = callbackOnUIThread;
    }

    /**
     * 设置渠道信息
     */
    protected static void setChannel(String channel) {
        mChannel = channel;
    }

    /**
     * 初始化 SDK 的操作是否异步进行，默认为同步操作，如果需要异步，设置该参数
     */
    public static void setInitSDKAsync(boolean initSDKAsync) {
        BBAppHelper.initSDKAsync = initSDKAsync;
    }

    /**
     * 设置是否是国际版
     */
    public static void setIsInternationalApp(boolean isInternationalApp) {
        BBAppHelper.isInternationalApp = isInternationalApp;
    }

    /**
     * 设置应用的locale信息
     */
    public static void setLocale(Locale locale) {
        // Passing null clears the stored locale, which makes resetLocale a no-op.
        appLocale = locale;
        // The language is worked out once, here. For Chinese without a country it depends on the
        // default locale's country at this call, not at resetLocale time.
        appLanguage = getAndroidLanguage(appLocale);
    }

    /**
     * 设置重启处理器
     */
    public static void setRestartHandler(IProcessRestartHandler restartHandler) {
        BBAppHelper.restartHandler = restartHandler;
    }


}
