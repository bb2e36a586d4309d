/*
 * Declares app-store helpers keyed by package name: reading a market tag, checking Huawei union
 * download, opening the store with optional extra parameters, and sending the user to rate.
 */
package com.tech.bbs.baseservice.plugins.interfaces;

/**
 * 应用市场组件：取得市场标记、跳转市场和去市场评分
 */
public interface IMarket extends IBasePlugin {

    String getMarketTag(String packageName);

    String getMarketTag(String packageName, boolean isReadAppStoreChannel);

    boolean isSupportHuaweiUnionDownload(String packageName);

    void jumpMarket(String packageName);

    void jumpMarket(String packageName, String extraParam);

    void giveMePraise(String packageName, String marketTag);
}
