/*
 * Receives game callbacks by type, optionally with JSON or with a class namespace and method name.
 */
package com.tech.bbs.engine.template;

public interface IEngineCallback {
    void gameCallback(String callbackType);

    void gameCallback(String callbackType, String json);

    void gameCallback(String callbackType, String classNameSpace, String methodName);
}
