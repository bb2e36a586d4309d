/*
 * Supplies the log tag, preference/config key and switch key that BaseShowTag uses for the shop
 * entry badge.
 */
package com.jalnoren.plugin.welcomeview.bean;

/**
 * 类描述: 商城入口标签逻辑
 */
public class ShopTag extends BaseShowTag {

    @Override
    String getLogTag() {
        return "商城入口【新】标签";
    }

    @Override
    String getConfigKey() {
        return "gameplayShopNew";
    }

    @Override
    String getConfigParamsKey() {
        return "isShopNew";
    }

}
