/*
 * Adapts one OkDownload DownloadTask to the BaseDownloadTask contract. The constructor builds the
 * library task once, aimed at the URL's cache path, and keeps its id. start and startSync run that
 * task with the inner MyDownloadListener, which forwards library events to the base class's
 * onStart, onProgress, onCompleted, onFailed and onPause. The connected, retry and warn events are
 * only logged.
 */
package com.ralbetec.jalnoren.download.okdownload;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.exception.ServerCanceledException;
import com.liulishuo.okdownload.core.listener.DownloadListener3;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.download.core.DownloadHelper;
import com.ralbetec.jalnoren.download.template.BaseDownloadTask;
import com.ralbetec.jalnoren.download.template.IDownloadListener;

import java.io.File;

public class OkDownloadTask extends BaseDownloadTask {
    /**
     * One listener instance is shared by start and startSync. It exists before the constructor
     * body runs.
     */
    MyDownloadListener downloadListener = new MyDownloadListener();
    DownloadTask downloadTask;
    /**
     * The id of the built task, which clear() and the null branch of pause() use to reach the task
     * through OkDownload.class_().
     */
    int taskId;

    public OkDownloadTask(int priority, String key, String downloadUrl, String filePath, boolean isNeedDelete, IDownloadListener listener) {
        super(priority, key, downloadUrl, filePath, isNeedDelete, listener);
        // The file goes to the cache path derived from the URL rather than to filePath.
        // BaseDownloadTask copies it from there to the registered paths when it completes. The
        // super call has already stored downloadUrl, so getDownloadFilePath works here.
        DownloadTask.Builder builder = new DownloadTask.Builder(downloadUrl, new File(getDownloadFilePath()));
        builder.this_(100);
        builder.class_(priority);
        builder.new_(1);
        builder.const_(8 << 10);
        builder.else_(32 << 10);
        // break_ gets the inverse of isNeedDelete: true gives false, the same value downloadImage
        // uses.
        builder.break_(!isNeedDelete);
        builder.for_(false);
        downloadTask = builder.if__2();
        taskId = downloadTask.for_();
    }

    @Override
    public void cancel() {
        // The task is paused first and only then removed by id.
        pause();
        clear();
    }

    @Override
    public void clear() {
        OkDownload.class_().do__2().remove(taskId);
    }

    @Override
    public void pause() {
        // The flag is cleared and updateTime refreshed before the library is asked to stop, so the
        // state changes even if no cancel callback arrives.
        setDownloading(false);
        if (downloadTask == null) {
            OkDownload.class_().try_().if__2(taskId);
        } else {
            downloadTask.break_();
        }
    }


    @Override
    public void start() {
        // Both start paths mark the task downloading first, which also refreshes updateTime for
        // isTimeOut.
        setDownloading(true);
        downloadTask.const_(downloadListener);
    }

    @Override
    public void startSync() {
        setDownloading(true);
        downloadTask.super_(downloadListener);
    }

    public class MyDownloadListener extends DownloadListener3 {

        @Override
        public void canceled(DownloadTask task) {
            // A library cancel, including one caused by cancel(), is reported to listeners as a
            // pause.
            onPause();
        }

        @Override
        public void completed(DownloadTask task) {
            onCompleted();

        }

        @Override
        public void connected(DownloadTask task, int blockCount, long currentOffset, long totalLength) {
            LogUtil.printBorder().log(DownloadHelper.TAG, "connected", task.case_());
        }

        @Override
        public void error(DownloadTask task, Exception e) {
            String msg = e.getMessage();
            // -999 is the code used when the exception carries no server response code. msg may be
            // null.
            int responseCode = -999;
            if (e instanceof ServerCanceledException) {
                responseCode = ((ServerCanceledException) e).getResponseCode();
            }
            onFailed(responseCode, msg);
        }

        @Override
        public void progress(DownloadTask task, long soFarBytes, long totalBytes) {
            // Each progress event also sets downloading to true and refreshes updateTime, so
            // isTimeOut stays false while bytes keep arriving.
            onProgress(soFarBytes, totalBytes);
        }

        @Override
        public void retry(DownloadTask task, ResumeFailedCause cause) {
            LogUtil.printBorder().log(DownloadHelper.TAG, "retry", task.case_(), cause.name());
        }

        @Override
        public void started(DownloadTask task) {
            onStart();
        }

        @Override
        public void warn(DownloadTask task) {
            LogUtil.printBorder().log(DownloadHelper.TAG, "warn", task.case_());
        }
    }
}
