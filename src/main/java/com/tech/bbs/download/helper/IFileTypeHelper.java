/*
 * Declares the download rules for one file type: its name, title, priority and parallel limit, a
 * listener, cache and low-space hooks, and how a DownloadConfig maps to a key, URLs, a file path
 * and an icon path.
 */
package com.tech.bbs.download.helper;

import com.tech.bbs.download.core.DownloadConfig;
import com.tech.bbs.download.template.IDownloadListener;

/**
 * 一种文件类型的下载规则
 */
public interface IFileTypeHelper<T> {
    String getFileType();

    String getTitle();

    int getPriority();

    int getMaxParallelRunningCount();

    IDownloadListener getDownloadListener();

    void clearCache();

    void onLowSpace();

    String getKey(DownloadConfig<T> config);

    String getUrl(DownloadConfig<T> config);

    /**
     * Takes a raw DownloadConfig, unlike the typed methods around it.
     */
    boolean isAvailable(DownloadConfig config);

    String getDownloadUrl(String baseUrl, DownloadConfig<T> config);

    String getFilePath(DownloadConfig<T> config);

    boolean fileExists(DownloadConfig<T> config);

    String getIconUrl(DownloadConfig<T> config);

    String getIconPath(DownloadConfig<T> config);

    void onDownloadInfoCreate(DownloadConfig<T> config);
}
