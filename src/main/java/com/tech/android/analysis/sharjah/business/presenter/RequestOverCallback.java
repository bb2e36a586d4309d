package com.tech.android.analysis.sharjah.business.presenter;

/**
 * description: 请求结束回调
 */
public interface RequestOverCallback {
    /**
     * 一次请求结束回调
     */
    void onceRequestOverStatusCallBack();
}
