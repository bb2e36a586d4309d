/*
 * Receives custom game event notifications identified by a class namespace.
 */
package com.tech.bbs.engine.template;

/**
 * 游戏引擎
 * 自定义游戏事件通知接口
 */
public interface IEngineCallbackV2 {
    void commonGameCallback(String classNameSpace);
}
