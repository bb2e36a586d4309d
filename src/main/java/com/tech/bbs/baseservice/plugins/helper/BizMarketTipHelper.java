/*
 * Entry point for the market tip module: getInstance returns what the template's getImpl picks,
 * and getDefaultModule offers this singleton. In this singleton every show call is ignored and
 * every visibility check is false.
 */
package com.tech.bbs.baseservice.plugins.helper;

import com.tech.bbs.baseservice.plugins.BizModuleName;
import com.tech.bbs.baseservice.plugins.interfaces.IMarketTip;
import com.tech.bbs.baseservice.template.BaseManagerTemplate;
import org.jetbrains.annotations.NotNull;

/**
 * 应用市场提示组件的入口；组件不在应用里时不显示提示
 */
public class BizMarketTipHelper extends BaseManagerTemplate<IMarketTip> implements IMarketTip {

    private static final BizMarketTipHelper INSTANCE = new BizMarketTipHelper();

    public static IMarketTip getInstance() {
        return INSTANCE.getImpl();
    }

    @Override
    protected BizMarketTipHelper getDefaultModule() {
        return this;
    }

    @Override
    public String getModuleName() {
        return BizModuleName.MarketTip;
    }

    /**
     * Both show overloads ignore title, content, image URL and source, so no tip appears.
     */
    @Override
    public void show(@NotNull final String title, @NotNull final String content, @NotNull final String imgUrl) {
    }

    @Override
    public void show(@NotNull final String title, @NotNull final String content, @NotNull final String imgUrl, @NotNull String source) {
    }

    /**
     * Both visibility checks answer false for any source and image URL, which matches show
     * displaying nothing.
     */
    @Override
    public boolean isShow(@NotNull String source, @NotNull String imgUrl) {
        return false;
    }

    @Override
    public boolean isShowForNewWeMediaLogic(@NotNull String source, @NotNull String imgUrl) {
        return false;
    }
}
