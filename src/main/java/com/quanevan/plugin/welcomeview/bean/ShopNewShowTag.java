/*
 * Supplies ShowTagManager with the storage key, config switch key and log tag for the shop entry's
 * new label.
 */
package com.quanevan.plugin.welcomeview.bean;

public class ShopNewShowTag extends ShowTagManager {

    @Override
    String getSpKey() {
        return "gameplayShopNew";
    }

    @Override
    String getConfigKey() {
        return "isShopNew";
    }

    @Override
    String getLogTag() {
        return "商城入口【新】标签";
    }

}
