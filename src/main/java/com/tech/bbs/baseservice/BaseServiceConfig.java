/*
 * Static entry point for configuring the base service: most setters forward straight to
 * BBAppHelper or LanguageUtil, init sets up BBAppHelper and routes engine logging into LogUtil,
 * and registerActivityLifecycleCallback hooks the two lifecycle managers into the Application.
 */
package com.tech.bbs.baseservice;

import android.app.Application;
import android.text.TextUtils;

import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.engine.EngineLogHelper;
import com.tech.bbs.utils.LanguageUtil;

public class BaseServiceConfig {

    public static int getVersionCode(){
        return BuildConfig.sdkVersionCode;
    }

    public static String getVersionName(){
        // Hard-coded and independent of getVersionCode, which reads BuildConfig.sdkVersionCode, so
        // changing one does not change the other.
        return "4.6.0";
    }

    public static void init() {
        init(null);
    }

    public static void init(String channel) {
        BBAppHelper.init();
        // A null or empty channel skips setChannel, leaving whatever channel BBAppHelper already
        // holds; init() relies on this by passing null.
        if (!TextUtils.isEmpty(channel)) {
            setChannel(channel);
        }

        EngineLogHelper.setLogImpl(new EngineLogHelper.IEngineLog() {
            @Override
            public void printLog(String tag, Object... objects) {
                LogUtil.printBorder().logDebugFormat(tag,objects);
            }
        });
    }

    public static void registerActivityLifecycleCallback(Application application) {
        // A null application is ignored and neither manager is registered.
        if (application == null) {
            return;
        }
        AppModuleManager.get().registerLifecycle(application);
        BBActivityLifecycleManager.getInstance().registerLifecycle(application);
    }

    public static void setAutoInitSDK(boolean autoInitSDK) {
        BBAppHelper.setAutoInitSDK(autoInitSDK);

    }

    public static void setInitSDKAsync(boolean initSDKAsync) {
        BBAppHelper.setInitSDKAsync(initSDKAsync);
    }

    public static void setCallbackOnUIThread(boolean callbackOnUIThread) {
        BBAppHelper.setCallbackOnUIThread(callbackOnUIThread);
    }

    /**
     * 设置当前渠道号
     * @param channel
     */
    public static void setChannel(String channel) {
        BBAppHelper.setChannel(channel);
    }

    /**
     * 设置默认语言
     * @param language  默认使用的语言
     */
    public static void setDefaultLanguage(String language) {
        LanguageUtil.setDefaultLanguage(language);
    }

    public static void setIsInternationalApp(boolean isInternationalApp){
        BBAppHelper.setIsInternationalApp(isInternationalApp);
    }
}
