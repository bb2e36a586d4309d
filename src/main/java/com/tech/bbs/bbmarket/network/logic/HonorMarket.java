/*
 * Market jumper bound to one store package, so unlike the empty-package jumpers it passes
 * MarketJumper's check and can request a silent download.
 */
package com.tech.bbs.bbmarket.network.logic;

import com.tech.bbs.bbmarket.util.AppMarketLauncher;
import com.tech.bbs.bbmarket.util.BBMCoreUtil;

/**
 * @description: 荣耀市场
 */
public class HonorMarket extends MarketJumper {

    public static HonorMarket instance;

    public static HonorMarket getInstance() {
        if (instance == null) {
            synchronized (HonorMarket.class) {
                if (instance == null) {
                    instance = new HonorMarket();
                }
            }
        }
        return instance;
    }

    @Override
    public String getDefaultActivity() {
        // Same string as getMarketPackage; MarketJumper's fallbacks pass it as packageName, so
        // fallback jumps open that store.
        return "com.hihonor.appmarket";
    }

    @Override
    public String getMarketPackage() {
        return "com.hihonor.appmarket";
    }

    @Override
    public String getMarketName() {
        // Used in the shown code only as the log prefix in logMessage.
        return "HONOR";
    }

    @Override
    public void jumpToMarket(String appPkgName, String targetAppPkgName, String packageName) {
        AppMarketLauncher.startMarketDetailInPackage(
                BBMCoreUtil.getContext(),
                appPkgName,
                targetAppPkgName,
                packageName
        );
    }


}
