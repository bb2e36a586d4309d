/*
 * Contract for the welcome screen: loading layout and view, logo and network-error resource ids,
 * checks for showing the welcome view and skipping the loading video, background sound state,
 * resource path and module opening.
 */
package com.quanevan.plugins.interfaces;

import android.content.Context;
import android.view.View;

import com.quanevan.widgets.loading.BaseLoadingLayout;

public interface WelcomePlugin {

    BaseLoadingLayout getLoadingLayout(Context context);
    boolean isIntoWelcomeView();
    View getLoadingView();
    int getPcLogoResId();
    int getShopErrorNetResId();
    boolean showWelcomeView();
    /**
     * 初始化背景音乐开关
     */
    void initSoundState();
    boolean isBgSoundOpen();

    String getWelcomeViewResPath();

    void openModule(String moduleType);

    /**
     * 判断是否可以在欢迎界面跳过loading动画
     */
    boolean canJumpLoadingVideo();
}
