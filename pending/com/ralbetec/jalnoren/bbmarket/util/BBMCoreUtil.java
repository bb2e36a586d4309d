/*
 * Static accessors that read market settings from the MarketConfigManager and MarketSwitchManager
 * singletons and the context from AppContextHolder. Nothing is cached, so each call returns
 * whatever those singletons hold at that moment.
 */
package com.ralbetec.jalnoren.bbmarket.util;

import android.content.Context;

import com.ralbetec.android.base.AppContextHolder;
import com.ralbetec.android.ipc.annotation.IPCMethod;
import com.ralbetec.jalnoren.bbmarket.manager.MarketConfigManager;
import com.ralbetec.jalnoren.bbmarket.manager.MarketSwitchManager;

public class BBMCoreUtil {

    public static String getChannel() {
        return MarketConfigManager.getInstance().channel;
    }

    public static Context getContext() {
        return AppContextHolder.getContext();
    }

    public static String getHeadInDemoMode() {
        return MarketConfigManager.getInstance().debugConfig.getHeadInDemoMode();
    }

    public static String getPackageName() {
        return MarketConfigManager.getInstance().packageName;
    }

    public static String getVersionName() {
        return MarketConfigManager.getInstance().versionName;
    }

    public static boolean isDebug() {
        return MarketConfigManager.getInstance().debugConfig.isDebug();
    }

    /**
     * The three region checks compare one int, so at most one is true; a region outside 0, 1 and 2
     * makes all three false.
     */
    public static boolean isDomestic() {
        return MarketConfigManager.getInstance().region == 0;
    }

    public static boolean isGoogle() {
        return MarketConfigManager.getInstance().region == 1;
    }

    public static boolean isOverseas() {
        return MarketConfigManager.getInstance().region == 2;
    }

    /**
     * 调用经 IPC 切面拦截
     */
    @IPCMethod
    public static boolean isSupportToUseDefaultMethodToOpenMarket() {
        // Reads the flag on every call, so a later change to useDefaultMethod shows up on the next
        // call.
        return MarketSwitchManager.getInstance().useDefaultMethod;
    }
    
}
