package com.tech.android.analysis.sharjah.business.presenter;

/**
 * description: 推送点击controller
 */
public interface PushClickPresenter {
    /**
     * 上报推送点击信息
     */
    void reportPushClick(String pushPlanId);
}
