/*
 * Reports the outcome of one file download: success, or failure with a code and message.
 */
package com.tech.bbs.wmrecommend.core.download;

public interface DownloadCallback {
    /**
     * 下载成功
     */
    void onSuccess();
    /**
     * 下载失败
     */
    void onFailure(String code, String message);
}
