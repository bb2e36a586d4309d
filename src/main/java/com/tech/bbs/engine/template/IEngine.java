/*
 * A game engine that reports its type, builds its view and receives game callbacks.
 */
package com.tech.bbs.engine.template;

import android.content.Context;

/**
 * 游戏引擎
 */
public interface IEngine extends IEngineCallback, IEngineCallbackV2 {
    int getEngineType();

    BaseEngineView createEngineView(Context context);
}
