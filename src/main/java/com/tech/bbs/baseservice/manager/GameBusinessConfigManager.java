/*
 * Holds two process-wide switches for game integration in static fields behind the INSTANCE
 * singleton: in-game purchases, off by default, and the splash insert ad, on by default.
 */
package com.tech.bbs.baseservice.manager;

import com.tech.bbs.baseservice.plugins.helper.BizAccountHelper;

import org.jetbrains.annotations.NotNull;

/**
 * 记录游戏接入过程中用到的开关配置的调用。
 */
public final class GameBusinessConfigManager {

    @NotNull
    public static final GameBusinessConfigManager INSTANCE = new GameBusinessConfigManager();
    private static boolean isSupportInGamePurchases = false;  //游戏内支付
    private static boolean isSupportShowWelcomeInsert = true; //展示开屏广告
    private GameBusinessConfigManager() {

    }

    /**
     * 游戏内支付
     */
    public final boolean isSupportInGamePurchases() {
        return isSupportInGamePurchases;
    }

    /**
     * 游戏内支付
     */
    public final void setSupportInGamePurchases(boolean isSupportInGamePurchases) {
        // The new value is also pushed to BizAccountHelper so the account plugin gets the same
        // setting; the welcome-insert setter only stores its flag.
        GameBusinessConfigManager.isSupportInGamePurchases = isSupportInGamePurchases;
        BizAccountHelper.getInstance().enableInAppPurchasing(GameBusinessConfigManager.isSupportInGamePurchases);
    }

    /**
     * 展示开屏广告
     */
    public final boolean isSupportShowWelcomeInsert() {
        return isSupportShowWelcomeInsert;
    }

    /**
     * 展示开屏广告
     */
    public final void setSupportShowWelcomeInsert(boolean isSupportShowWelcomeInsert) {
        GameBusinessConfigManager.isSupportShowWelcomeInsert = isSupportShowWelcomeInsert;
    }
}
