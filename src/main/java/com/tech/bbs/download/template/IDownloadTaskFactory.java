/*
 * Implemented by a download library: it sets up, takes one global listener, builds tasks from an
 * id, key, url, path and canContinue flag, and downloads images.
 */
package com.tech.bbs.download.template;

/**
 * 下载任务工厂，由具体的下载库实现
 */
public interface IDownloadTaskFactory {
    void init();

    void setGlobalDownloadListener(IDownloadListener downloadListener);

    BaseDownloadTask createDownloadTask(int id, String key, String url, String filePath, boolean canContinue, IDownloadListener listener);

    void downloadImage(String url, String path, IIconDownloadListener listener);
}
