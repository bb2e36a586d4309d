/*
 * Market jumper with no fixed store package: a silent download never starts because
 * getMarketPackage is empty, and jumps go to whatever package the caller names.
 */
package com.tech.bbs.bbmarket.network.logic;

import com.tech.bbs.bbmarket.util.AppMarketLauncher;
import com.tech.bbs.bbmarket.util.BBMCoreUtil;

/**
 * @description: 通用市场跳转
 */
public class GenericMarket extends MarketJumper {

    public static GenericMarket instance;

    public static GenericMarket getInstance() {
        if (instance == null) {
            synchronized (GenericMarket.class) {
                if (instance == null) {
                    instance = new GenericMarket();
                }
            }
        }
        return instance;
    }

    @Override
    public String getDefaultActivity() {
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
        AppMarketLauncher.startMarketDetailInPackage(
                BBMCoreUtil.getContext(),
                appPkgName,
                targetAppPkgName,
                packageName
        );
    }


}
