/*
 * Callbacks through which a DownloadTask reports each stage of one download, every one keyed by
 * the download URL.
 */
package com.tech.bbs.download.okhttp;

public interface OkHttpDownloadListener {
    void onDownloadStarted(String url); // 下载开始

    void onDownloadCanceled(String url); // 下载取消

    void onDownloadPaused(String url); // 下载暂停

    void onProgressUpdate(String url, long downloadedBytes, long totalBytes); // 下载进度

    void onDownloadCompleted(String url, String filePath); // 下载完成

    void onDownloadFailed(String url, int code, String message); // 下载失败
}
