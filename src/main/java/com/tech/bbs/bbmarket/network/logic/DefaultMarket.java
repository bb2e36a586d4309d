/*
 * Fallback market jumper with no store package, so the inherited requestSilentDownload always
 * stops at its empty-package check and only logs.
 */
package com.tech.bbs.bbmarket.network.logic;

import com.tech.bbs.bbmarket.util.AppMarketLauncher;
import com.tech.bbs.bbmarket.util.BBMCoreUtil;

/**
 * @description: 默认跳转
 */
public class DefaultMarket extends MarketJumper {

    public static DefaultMarket instance;

    public static DefaultMarket getInstance() {
        if (instance == null) {
            synchronized (DefaultMarket.class) {
                if (instance == null) {
                    instance = new DefaultMarket();
                }
            }
        }
        return instance;
    }

    @Override
    public String getDefaultActivity() {
        // Empty, so the inherited fallbacks pass an empty package name into jumpToMarket, which
        // ignores it here.
        return "";
    }

    @Override
    public String getMarketPackage() {
        return "";
    }

    @Override
    public String getMarketName() {
        return "";
    }

    @Override
    public void jumpToMarket(String appPkgName, String targetAppPkgName, String packageName) {
        AppMarketLauncher.startMarketDetailWithCaller(
                appPkgName,
                targetAppPkgName,
                BBMCoreUtil.getContext());
    }


}
