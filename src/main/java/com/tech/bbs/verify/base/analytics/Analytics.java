/*
 * Process-wide singleton that forwards verification statistics events to one registered
 * AnalyticListener. Each method checks for a listener and passes its arguments through unchanged.
 * With no listener, every event is dropped silently. register replaces any earlier listener, so
 * only the last one receives events.
 */
package com.tech.bbs.verify.base.analytics;

import com.tech.bbs.verify.base.listener.AnalyticListener;

/**
 * 验证统计管理
 */
public class Analytics {
    /**
     * Volatile for the double-checked creation in get.
     */
    private static volatile Analytics instance;

    /**
     * Single slot; null means events are discarded.
     */
    private AnalyticListener listener;

    private Analytics() { }

    public static Analytics get(){
        if (instance == null) {
            synchronized (Analytics.class) {
                if (instance == null) {
                    instance = new Analytics();
                }
            }
        }
        return instance;
    }

    /**
     * Passing null unregisters, because every forwarding method tests for null.
     */
    public void register(AnalyticListener listener) {
        this.listener = listener;
    }

    public void onError(String msg){
        if (listener != null) {
            listener.onError(msg);
        }
    }

    public void onVerifyShow(int scene, int veType, int typeKind) {
        if (listener != null) {
            listener.onVerifyShow(scene, veType, typeKind);
        }
    }

    /**
     * Forwards to listener.setSuccess.
     */
    public void onSetPasswordSuccess(boolean isSuccess) {
        if (listener != null) {
            listener.setSuccess(isSuccess);
        }
    }

    /**
     * Forwards to listener.resetPasswordSuccess.
     */
    public void onResetPassword() {
        if (listener != null) {
            listener.resetPasswordSuccess();
        }
    }

    public void onLock(int scene, int veType, int typeKind) {
        if (listener != null) {
            listener.onLock(scene, veType, typeKind);
        }
    }

    /**
     * Forwards to listener.setShow.
     */
    public void onSetDialogShow(boolean isShow) {
        if (listener != null) {
            listener.setShow(isShow);
        }
    }

    public void trafficVerifySuccess(){
        if (listener != null) {
            listener.trafficVerifySuccess();
        }
    }

    public void onClickRight(int scene, int veType, int typeKind) {
        if (listener != null) {
            listener.onClickRight(scene, veType, typeKind);
        }
    }

    public void onClickError(int scene, int veType, int typeKind) {
        if (listener != null) {
            listener.onClickError(scene, veType, typeKind);
        }
    }

    public void onVerifySuccess(int scene, int veType, int typeKind) {
        if (listener != null) {
            listener.onVerifySuccess(scene, veType, typeKind);
        }
    }

    /**
     * Forwards to listener.onCancel with scene, veType and typeKind unchanged.
     */
    public void cancel(int scene, int veType, int typeKind) {
        if (listener != null) {
            listener.onCancel(scene, veType, typeKind);
        }
    }

    /**
     * Forwards to listener.showAgeVerify.
     */
    public void ageVerifyShow() {
        if (listener != null) {
            listener.showAgeVerify();
        }
    }

    public void viewActivating(String pageId) {
        if (listener != null) {
            listener.viewActivating(pageId);
        }
    }

    public void ageVerifyResult(String result) {
        if (listener != null) {
            listener.ageVerifyResult(result);
        }
    }
}
