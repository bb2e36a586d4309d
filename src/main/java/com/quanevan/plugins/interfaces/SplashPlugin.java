/*
 * Contract for splash and branding: adding the splash view to an activity, opening the start-image
 * screen for a game id, and supplying menu colors, drawables, logo and background resources and a
 * loading layout.
 */
package com.quanevan.plugins.interfaces;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.quanevan.widgets.loading.BaseLoadingLayout;

public interface SplashPlugin {

    void addSplashView(Activity activity);


    /**
     * 进入启动图Activity
     */
    void openStartImageActivity(String gameId);

    int getMenuColor();

    Drawable getMenuItemDrawableId();

    int getPcBackgroundDrawableId();

    int getLogoResId();

    int getMenuMainFragmentBgColor();

    BaseLoadingLayout getLoadingLayout(Context context);
}
