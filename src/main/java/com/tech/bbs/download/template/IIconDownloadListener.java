package com.tech.bbs.download.template;

/**
 * 图标下载回调
 */
public interface IIconDownloadListener {
    void onStart();

    /**
     * @param success true only when the file was downloaded completely
     */
    void onCompleted(boolean success);
}
