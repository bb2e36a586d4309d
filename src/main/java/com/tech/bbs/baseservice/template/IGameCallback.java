package com.tech.bbs.baseservice.template;

import android.view.SurfaceView;

/**
 * What the game screen offers about its game surface: the surface itself, its padding, and the
 * system bars around it.
 */
public interface IGameCallback {
    SurfaceView getGameSurfaceView();

    int getLeftPadding();

    void setGamePadding(int left, int top, int right, int bottom);

    void hideNavigation();
}
