/*
 * Every method has an empty body, so a lifecycle callback that an EngineListener does not override
 * has no effect. Behaviour added to one of these methods would apply to every listener that does
 * not override that callback.
 */
package com.tech.bbs.baseservice.engine;

/**
 * EngineListener 各回调的默认实现：什么都不做，监听器只处理自己重写的回调
 */
public final class EngineListenerDispatcher {

    public static void dispatchInitHomePage(EngineListener listener) {
    }

    public static void dispatchGoBackToHomePage(EngineListener listener) {
    }

    public static void dispatchIntoGame(EngineListener listener) {
    }

    public static void dispatchOnEngineStart(EngineListener listener) {
    }

    public static void dispatchOnGameStart(EngineListener listener) {
    }

    public static void dispatchOnGameExit(EngineListener listener) {
    }

    public static void dispatchOnGameLoaded(EngineListener listener) {
    }

    public static void dispatchOnGameCompleted(EngineListener listener) {
    }
}
