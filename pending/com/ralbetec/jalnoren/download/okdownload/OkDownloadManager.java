/*
 * A singleton factory that runs downloads through the OkDownload library. It creates
 * OkDownloadTask objects for general downloads and sends small image downloads straight to the
 * library. init() must run before either of these: until it does, enable() reports false,
 * createDownloadTask returns null and downloadImage does nothing. setOkHttpClientBuilder must be
 * called before init() so that its connection factory goes into the OkDownload builder.
 */
package com.ralbetec.jalnoren.download.okdownload;

import android.widget.Toast;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.connection.DownloadOkHttp3Connection;
import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher;
import com.liulishuo.okdownload.core.listener.DownloadListener2;
import com.ralbetec.jalnoren.base.AppContextHolder;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.download.core.DownloadHelper;
import com.ralbetec.jalnoren.download.template.BaseDownloadTask;
import com.ralbetec.jalnoren.download.template.IDownloadListener;
import com.ralbetec.jalnoren.download.template.IDownloadTaskFactory;
import com.ralbetec.jalnoren.download.template.IIconDownloadListener;

import java.io.File;

import okhttp3.OkHttpClient;

public class OkDownloadManager implements IDownloadTaskFactory {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static OkDownloadManager INSTANCE = new OkDownloadManager();
    /**
     * Stays null unless setOkHttpClientBuilder received a non-null builder; while it is null,
     * init() leaves the OkDownload builder's connection setting untouched.
     */
    DownloadOkHttp3Connection.Factory connectionFactory;
    boolean hasInit = false;
    /**
     * Returns hasInit. In debug builds it also shows a short toast on each call made before
     * init(), which makes an early use visible.
     */
    private boolean enable() {
        if (!hasInit) {
            if (AppContextHolder.isDebug()) {
                Toast.makeText(AppContextHolder.getContext(), "下载组件未初始化", Toast.LENGTH_SHORT).show();
            }
        }
        return hasInit;
    }

    public static OkDownloadManager getInstance() {
        return INSTANCE;
    }

    @Override
    public BaseDownloadTask createDownloadTask(int priority, String key, String downloadUrl, String filePath, boolean isNeedDelete, IDownloadListener listener) {
        if (!enable()) {
            return null;
        }
        // Callers must handle the null returned above before starting the task.
        return new OkDownloadTask(priority, key, downloadUrl, filePath, isNeedDelete, listener);
    }

    @Override
    public void downloadImage(String url, String filePath, IIconDownloadListener iconDownloadListener) {
        if (!enable()) {
            return;
        }
        // Unlike OkDownloadTask, the image task passes a fixed 100 to class_ instead of a caller
        // priority, and always passes false to break_.
        DownloadTask.Builder builder = new DownloadTask.Builder(url, new File(filePath));
        builder.this_(100);
        builder.class_(100);
        builder.new_(1);
        builder.const_(8 << 10);
        builder.else_(32 << 10);
        builder.break_(false);

        DownloadTask task = builder.if__2();
        // Success is reported only for EndCause.COMPLETED, and every other cause gives
        // onCompleted(false). A non-null exception is logged after the listener has been told.
        task.super_(new DownloadListener2() {
            @Override
            public void taskEnd(DownloadTask downloadTask, EndCause cause, Exception e) {
                if (iconDownloadListener != null) {
                    iconDownloadListener.onCompleted(cause == EndCause.COMPLETED);
                }
                if (e != null) {
                    LogUtil.e(e);
                }
            }

            @Override
            public void taskStart(DownloadTask downloadTask) {
                if (iconDownloadListener != null) {
                    iconDownloadListener.onStart();
                }
            }
        });
    }

    @Override
    public void init() {
        OkDownload.Builder builder = new OkDownload.Builder(AppContextHolder.getContext());
        if (connectionFactory != null) {
            builder.for_(connectionFactory);
        }
        // hasInit is set only after the context is built, handed to OkDownload.catch_ and the
        // dispatcher limit is applied. If any of those steps throws, the manager stays disabled.
        OkDownload downloadContext = builder.do__2();
        OkDownload.catch_(downloadContext);
        DownloadDispatcher.abstract_(DownloadHelper.getMaxParallelRunningCount());
        hasInit = true;
    }

    @Override
    public void setGlobalDownloadListener(IDownloadListener downloadListener) {
    }

    /**
     * A null builder is ignored. One factory is reused across calls, and each call passes its
     * builder to that same factory.
     */
    public void setOkHttpClientBuilder(OkHttpClient.Builder builder) {
        if (builder == null) {
            return;
        }
        if (connectionFactory == null) {
            connectionFactory = new DownloadOkHttp3Connection.Factory();
        }
        connectionFactory.for_(builder);
    }
}
