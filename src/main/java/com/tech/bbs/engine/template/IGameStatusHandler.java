/*
 * Receives a game status code as a string and reacts to it.
 */
package com.tech.bbs.engine.template;

/**
 * 游戏状态处理器
 */

public interface IGameStatusHandler {
    void gameStatus(String status);
}
