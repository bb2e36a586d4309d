/*
 * Wraps one OkDownload task behind the app's BaseDownloadTask contract. The constructor builds the
 * library task and keeps its library-assigned id. start runs the task asynchronously and startSync
 * runs it on the calling thread. The inner listener turns library callbacks into the base class's
 * onStart, onProgress, onCompleted, onFailed and onPause hooks. Cancel is a pause followed by
 * removing the stored breakpoint data.
 */
package com.tech.bbs.download.okdownload;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.exception.ServerCanceledException;
import com.liulishuo.okdownload.core.listener.DownloadListener3;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.download.core.DownloadHelper;
import com.tech.bbs.download.template.BaseDownloadTask;
import com.tech.bbs.download.template.IDownloadListener;

import java.io.File;

public class OkDownloadTask extends BaseDownloadTask {
    int taskId;
    DownloadTask downloadTask;

    public OkDownloadTask(int id, String key, String url, String filePath, boolean canContinue, IDownloadListener listener) {
        super(id, key, url, filePath, canContinue, listener);
        DownloadTask.Builder builder = new DownloadTask.Builder(url, new File(getDownloadFilePath()));
        builder.setMinIntervalMillisCallbackProcess(100);
        // The caller's id also serves as the task priority.
        builder.setPriority(id);
        builder.setConnectionCount(1);
        builder.setReadBufferSize(8 * 1024);
        builder.setFlushBufferSize(32 * 1024);
        builder.setPassIfAlreadyCompleted(!canContinue);
        // Callbacks arrive on OkDownload's worker threads rather than the main thread, so listener
        // code must not touch views directly.
        builder.setAutoCallbackToUIThread(false);
        downloadTask = builder.build();
        taskId = downloadTask.getId();
    }

    @Override
    public void cancel() {
        pause();
        // Removing the breakpoint record after stopping means the next start of this id cannot
        // resume from the old offset.
        clear();
    }

    @Override
    public void clear() {
        OkDownload.with().breakpointStore().remove(taskId);
    }

    @Override
    public void pause() {
        setDownloading(false);
        if (downloadTask == null) {
            OkDownload.with().downloadDispatcher().cancel(taskId);
        } else {
            downloadTask.cancel();
        }
    }

    @Override
    public void start() {
        setDownloading(true);
        //异步任务
        downloadTask.enqueue(downloadListener);
    }

    @Override
    public void startSync() {
        setDownloading(true);
        //同步任务
        downloadTask.execute(downloadListener);
    }

    /**
     * Single listener instance shared by start and startSync; field initializers run before the
     * constructor body, so it is ready once the object exists.
     */
    MyDownloadListener downloadListener = new MyDownloadListener();

    public class MyDownloadListener extends DownloadListener3 {

        @Override
        public void canceled(DownloadTask task) {
            // Both pause and cancel reach here, so the base class sees a cancel as a pause.
            onPause();
        }

        @Override
        public void completed(DownloadTask task) {

            onCompleted();
        }

        @Override
        public void connected(DownloadTask task, int blockCount, long currentOffset, long totalLength) {
            LogUtil.printBorder().logDebugFormat(DownloadHelper.TAG, "connected", task.getUrl());
        }

        @Override
        public void error(DownloadTask task, Exception realCause) {
            String msg = realCause.getMessage();
            // -999 marks any failure without an HTTP status; a ServerCanceledException supplies
            // the server's response code instead, for example 404.
            int errorCode = -999;
            if (realCause instanceof ServerCanceledException) {
                errorCode = ((ServerCanceledException) realCause).getResponseCode();
            }
            onFailed(errorCode, msg);
        }

        @Override
        public void progress(DownloadTask task, long currentOffset, long totalLength) {

            onProgress(currentOffset, totalLength);
        }

        @Override
        public void retry(DownloadTask task, ResumeFailedCause cause) {
            // retry, connected and warn are only logged and change no task state.
            LogUtil.printBorder().logDebugFormat(DownloadHelper.TAG, "retry", task.getUrl(), cause.name());
        }

        @Override
        public void started(DownloadTask task) {
            onStart();
        }

        @Override
        public void warn(DownloadTask task) {
            LogUtil.printBorder().logDebugFormat(DownloadHelper.TAG, "warn", task.getUrl());
        }

    }
}
