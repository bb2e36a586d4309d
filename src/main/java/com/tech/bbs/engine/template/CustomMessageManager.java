/*
 * Single shared registry that routes a custom message to the handler stored under its method name
 * and returns that handler's string reply. A missing handler, a null reply or an exception thrown
 * by the handler each produce an empty string, so callers never get null.
 */
package com.tech.bbs.engine.template;

import java.util.HashMap;
import java.util.Map;

/**
 * 自定义消息管理器
 */

public class CustomMessageManager implements ICustomMessageManager {
    static final CustomMessageManager INSTANCE = new CustomMessageManager();
    /**
     * Adding a handler under a key that already exists replaces the earlier handler.
     */
    final Map<String, ICustomMessageHandler> messageHandlerMap = new HashMap<>();

    public static CustomMessageManager getInstance() {
        return INSTANCE;
    }

    public void addMessageHandler(String key, ICustomMessageHandler handler) {
        messageHandlerMap.put(key, handler);
    }

    public String dispatchMessage(String methodName, String json) {
        if (null != messageHandlerMap && 0 != messageHandlerMap.size()) {
            try {
                // Lookup is by exact key; when no handler is stored under that key, the method
                // falls through to the empty string.
                ICustomMessageHandler handler = messageHandlerMap.get(methodName);
                if (null != handler) {
                    String handlerResult = handler.dispatchMessage(json);
                    return null == handlerResult ? "" : handlerResult;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public void removeMessageHandler(String key) {
        messageHandlerMap.remove(key);
    }
}
