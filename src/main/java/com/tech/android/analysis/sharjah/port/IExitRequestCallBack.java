package com.tech.android.analysis.sharjah.port;

/**
 * 退出请求回调处理
 */
public interface IExitRequestCallBack {
    /**
     * 处理结果回调
     */
    void requestCallBackInterface(String exit);
}
