/*
 * Declares the crash and log reporting module: five level-named methods log a key and value, and
 * printLog takes an explicit level and tag. Three reportException overloads send throwables or
 * described errors, and the rest attach user and custom data to reports.
 */
package com.tech.bbs.baseservice.plugins.interfaces;

import java.util.Map;

/**
 * 崩溃与日志上报组件
 */
public interface IBugly extends IBasePlugin {

    void v(String key, String value);

    void d(String key, String value);

    void i(String key, String value);

    void w(String key, String value);

    void e(String key, String value);

    void printLog(int logLevel, String tag, String msg);

    void reportException(Throwable exception);

    void reportException(int category, String errorName, String errorMessage, String errorStack);

    void reportException(int target, String message);

    void testCrash();

    void putUserData(String userId, String userName);

    void setCustomData(Map<String, String> eventData);

    void setCustomKey(String key, String value);

    void setUserId(String userId);
}
