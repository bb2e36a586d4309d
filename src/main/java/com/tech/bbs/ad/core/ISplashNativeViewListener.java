/*
 * Adds skip and time-over events to the base native view listener callbacks.
 */
package com.tech.bbs.ad.core;

public interface ISplashNativeViewListener extends IBaseNativeViewListener {
    //跳过按钮被点击的回调
    void onSkip();
    void onTimeOver();
}
