/*
 * Declares a no-argument callback for work after exit-request handling completes.
 */
package com.tech.android.analysis.sharjah.port;

/**
 *  退出请求处理完成，具体应用模块的操作
 */
public interface IRequestOverForExit {
    void iRequestCallBackForExit();
}
