/*
 * Receives show, close, click, render-failure and interrupt callbacks from a native ad view, with
 * int event types passed to onEventCallBack.
 */
package com.tech.bbs.ad.core;

public interface IBaseNativeViewListener {

    int VIDEO_COMPLETE = 3;
    int IMAGE_READY = 1;
    int MUTE = 2;

    void onAdShow();
    void onAdClose();
    void onAdClick();
    void onAdClickAnalysis();
    void onAdRenderFail(int errCode, String msg);
    void onEventCallBack(int eventType);
    void onAdInterrupt();
}
