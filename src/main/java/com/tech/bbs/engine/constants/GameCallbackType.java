/*
 * String names for game callback events, where each value equals its constant's name.
 */
package com.tech.bbs.engine.constants;

public interface GameCallbackType {
    /**
     * 初始化SDK成功,但游戏还没加载
     */
    String LoadGame = "LoadGame";

    /**
     * 开始游戏
     */
    String StartGame = "StartGame";

    /**
     * 离开互动层(退出互动游戏)
     */
    String ExitGame = "ExitGame";
}
