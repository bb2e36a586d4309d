/*
 * Each lifecycle callback has a default body that forwards to the matching static method in
 * EngineListenerDispatcher and passes the listener itself. An implementation overrides only the
 * callbacks it needs, and every other callback runs the dispatcher's shared default.
 */
package com.tech.bbs.baseservice.engine;

/**
 * 游戏引擎生命周期的监听，由 EngineManager 回调；每个回调的默认实现见 EngineListenerDispatcher
 */
public interface EngineListener {

    default void initHomePage() {
        EngineListenerDispatcher.dispatchInitHomePage(this);
    }

    default void goBackToHomePage() {
        EngineListenerDispatcher.dispatchGoBackToHomePage(this);
    }

    default void intoGame() {
        EngineListenerDispatcher.dispatchIntoGame(this);
    }

    default void onEngineStart() {
        EngineListenerDispatcher.dispatchOnEngineStart(this);
    }

    default void onGameStart() {
        EngineListenerDispatcher.dispatchOnGameStart(this);
    }

    default void onGameExit() {
        EngineListenerDispatcher.dispatchOnGameExit(this);
    }

    default void onGameLoaded() {
        EngineListenerDispatcher.dispatchOnGameLoaded(this);
    }

    default void onGameCompleted() {
        EngineListenerDispatcher.dispatchOnGameCompleted(this);
    }
}
