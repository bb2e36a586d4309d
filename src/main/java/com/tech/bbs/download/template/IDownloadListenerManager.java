package com.tech.bbs.download.template;

/**
 * Keeps the listeners of one task.
 */
public interface IDownloadListenerManager {
    void addDownloadListener(String filePath, IDownloadListener downloadListener);

    void removeDownloadListener(IDownloadListener downloadListener);

    void clearDownloadListener();
}
