package com.quanevan.plugins.interfaces;

public interface AdEventListener {
    /**
     * 广告加载成功
     */
    void onLoaded();
    /**
     * onLoaded and onReady are distinct callbacks, so implement both.
     */
    void onReady();
    /**
     * 广告加载失败
     * @param errorMsg 错误信息
     */
    void onFail(String errorMsg);
    /**
     * 广告展示出现
     */
    void onShow();
    void onClose();
    void onClick();
}
