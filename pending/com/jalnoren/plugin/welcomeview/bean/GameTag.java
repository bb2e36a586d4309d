/*
 * Supplies the log tag, preference/config key and switch key that BaseShowTag uses for the game
 * entry badge.
 */
package com.jalnoren.plugin.welcomeview.bean;

/**
 * 类描述: 跟玩法相关的新标签
 */
public class GameTag extends BaseShowTag {

    @Override
    String getLogTag() {
        return "游戏入口【新】标签";
    }

    @Override
    String getConfigKey() {
        return "gameplayGameNew";
    }

    @Override
    String getConfigParamsKey() {
        return "isGameNew";
    }

}
