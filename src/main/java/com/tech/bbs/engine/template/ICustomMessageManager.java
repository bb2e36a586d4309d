/*
 * Registers custom message handlers by string key, dispatches messages to them and removes them.
 */
package com.tech.bbs.engine.template;

/**
 * 自定义消息管理器
 */
public interface ICustomMessageManager {
    void addMessageHandler(String key, ICustomMessageHandler handler);

    String dispatchMessage(String key, String json);

    void removeMessageHandler(String key);
}
