/*
 * Supplies ShowTagManager with the storage key, config switch key and log tag for the game entry's
 * new label.
 */
package com.quanevan.plugin.welcomeview.bean;

public class GameNewShowTag extends ShowTagManager{

    @Override
    String getSpKey() {
        return "gameplayGameNew";
    }

    @Override
    String getConfigKey() {
        return "isGameNew";
    }

    @Override
    String getLogTag() {
        return "游戏入口【新】标签";
    }
}
