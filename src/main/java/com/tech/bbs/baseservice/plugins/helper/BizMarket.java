/*
 * Entry point for the app market module: getInstance returns what the template's getImpl picks,
 * and getDefaultModule offers this singleton, whose bodies do nothing. Tag lookups return null,
 * support checks return false, and jumps open nothing.
 */
package com.tech.bbs.baseservice.plugins.helper;

import com.tech.bbs.baseservice.plugins.BizModuleName;
import com.tech.bbs.baseservice.plugins.interfaces.IMarket;
import com.tech.bbs.baseservice.template.BaseManagerTemplate;

/**
 * 应用市场组件的入口；组件不在应用里时没有市场标记，也不跳转
 */
public class BizMarket extends BaseManagerTemplate<IMarket> implements IMarket {

    private static final BizMarket INSTANCE = new BizMarket();

    public static IMarket getInstance() {
        return INSTANCE.getImpl();
    }

    @Override
    protected BizMarket getDefaultModule() {
        return this;
    }

    @Override
    public String getModuleName() {
        return BizModuleName.BBMarket;
    }

    /**
     * Both tag lookups return null, not an empty string, for any package name, so callers must
     * handle null.
     */
    @Override
    public String getMarketTag(String packageName) {
        return null;
    }

    @Override
    public String getMarketTag(String packageName, boolean isReadAppStoreChannel) {
        return null;
    }

    @Override
    public boolean isSupportHuaweiUnionDownload(String packageName) {
        return false;
    }

    /**
     * Neither jumpMarket overload nor giveMePraise opens anything; each just returns.
     */
    @Override
    public void jumpMarket(String packageName) {
    }

    @Override
    public void jumpMarket(String packageName, String extraParam) {
    }

    @Override
    public void giveMePraise(String packageName, String marketTag) {
    }
}
