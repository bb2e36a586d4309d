/*
 * Callbacks for the pending, start, progress, paused, completed and failed states of a download
 * task; each receives the task and its DownloadInfo, and onFailed also gets an error code and
 * message.
 */
package com.tech.bbs.download.template;

import com.tech.bbs.download.core.DownloadInfo;

/**
 * 下载状态回调
 */
public interface IDownloadListener {
    void onPending(BaseDownloadTask task, DownloadInfo info);

    void onStart(BaseDownloadTask task, DownloadInfo info);

    void onProgress(BaseDownloadTask task, DownloadInfo info);

    void onPaused(BaseDownloadTask task, DownloadInfo info);

    void onCompleted(BaseDownloadTask task, DownloadInfo info);

    void onFailed(BaseDownloadTask task, DownloadInfo info, int errorCode, String errorMsg);
}
