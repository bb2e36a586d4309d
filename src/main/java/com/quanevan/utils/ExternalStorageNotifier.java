package com.quanevan.utils;

import com.tech.bbs.engine.EngineCallbackManager;

/**
 * Sends the app layer's results and events to the game as game callbacks: an action type, the
 * action (or key) and its value. A null action type makes it a common callback.
 */
public class ExternalStorageNotifier {

    public static void sendCallback(String actionType, String action, String params) {
        EngineCallbackManager.gameCallback(actionType, action, params);
    }

    public static void sendJsonCallback(String actionType, String action, String json) {
        EngineCallbackManager.gameCallback(actionType, action, json);
    }

    public static void notifyCallback(String actionType, String action, String params) {
        sendCallback(actionType, action, params);
    }

    public static void notifyResult(String actionType, String action, String params) {
        sendCallback(actionType, action, params);
    }

    public static void notifyChange(String actionType, String action, String params) {
        sendCallback(actionType, action, params);
    }

    public static void record(String actionType, String action, String params) {
        sendCallback(actionType, action, params);
    }

    public static void notifyEvent(String actionType) {
        EngineCallbackManager.gameCallback(actionType);
    }

    public static void notifyEventWithExtra(String actionType, String key, String value) {
        sendCallback(actionType, key, value);
    }
}
