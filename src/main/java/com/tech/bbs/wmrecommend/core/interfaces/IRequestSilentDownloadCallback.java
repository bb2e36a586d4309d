/*
 * Silent-download request callback with hooks for a success value, an in-progress state and a
 * failure string.
 */
package com.tech.bbs.wmrecommend.core.interfaces;

/**
 * Description:请求服务器静默下载
 */
public interface IRequestSilentDownloadCallback {
    void success(String silentCheckValue);

    void requestIng();

    void fail(String e);
}
