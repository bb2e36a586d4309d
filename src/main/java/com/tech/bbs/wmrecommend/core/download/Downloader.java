/*
 * Transport abstraction that saves the content at a URL to a file path and reports through
 * DownloadCallback.
 */
package com.tech.bbs.wmrecommend.core.download;

public interface Downloader {

    /**
     * 下载文件
     */
    void download(String downloadUrl, String filePath, DownloadCallback callback);
}
