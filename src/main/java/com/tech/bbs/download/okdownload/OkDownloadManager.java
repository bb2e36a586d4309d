/*
 * Adapts the OkDownload library to the app's download-task factory interface through one eagerly
 * created singleton. A caller may first pass an OkHttp builder, which is wrapped in a connection
 * factory, and then calls init, which builds the OkDownload singleton and caps the number of
 * parallel downloads. Only after init does the hasInit gate let task creation and image downloads
 * through. Before init, createDownloadTask returns null and downloadImage does nothing.
 */
package com.tech.bbs.download.okdownload;

import android.widget.Toast;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.connection.DownloadOkHttp3Connection;
import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher;
import com.liulishuo.okdownload.core.listener.DownloadListener2;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.download.core.DownloadHelper;
import com.tech.bbs.download.template.BaseDownloadTask;
import com.tech.bbs.download.template.IDownloadListener;
import com.tech.bbs.download.template.IDownloadTaskFactory;
import com.tech.bbs.download.template.IIconDownloadListener;

import java.io.File;

import okhttp3.OkHttpClient;

public class OkDownloadManager implements IDownloadTaskFactory {
    private static OkDownloadManager INSTANCE = new OkDownloadManager();
    DownloadOkHttp3Connection.Factory connectionFactory;

    /**
     * 下载组件是否已初始化
     */
    boolean hasInit = false;

    /**
     * Gate shared by the public entry points: returns hasInit, and in debug builds it also shows a
     * toast each time it is called before init.
     */
    private boolean enable() {
        if (!hasInit && BBHelper.isDebugEnabled()) {
            Toast.makeText(BBHelper.getApplicationContext(), "下载组件未初始化", Toast.LENGTH_SHORT).show();
        }
        return hasInit;
    }

    public static OkDownloadManager getInstance() {
        return INSTANCE;
    }

    @Override
    public void setGlobalDownloadListener(IDownloadListener downloadListener) {

    }

    @Override
    public BaseDownloadTask createDownloadTask(int id, String key, String url, String filePath, boolean canContinue, IDownloadListener listener) {
        // Callers must handle null here, which is what they get before init has run.
        if(!enable()){
            return null;
        }
        return new OkDownloadTask(id, key, url, filePath, canContinue, listener);
    }

    @Override
    public void init() {
        // Reads connectionFactory only once, so setOkHttpClientBuilder has to be called before
        // init for the client settings to take effect.
        OkDownload.Builder builder = new OkDownload.Builder(BBHelper.getApplicationContext());
        //这里指定OkHttp配置,此处是全局配置,表示对所有Download任务都生效
        if (connectionFactory != null) {
            builder.connectionFactory(connectionFactory);
        }
        OkDownload.setSingletonInstance(builder.build());
        //设置最大并行下载请求数
        DownloadDispatcher.setMaxParallelRunningCount(DownloadHelper.getMaxParallelRunningCount());
        hasInit = true;
    }

    @Override
    public void downloadImage(String url, String path, IIconDownloadListener listener) {
        if(!enable()){
            return;
        }
        // One-off transfer on the calling thread via execute; passIfAlreadyCompleted false means a
        // file finished earlier under the same task is fetched again rather than skipped.
        DownloadTask.Builder builder = new DownloadTask.Builder(url, new File(path));
        builder.setMinIntervalMillisCallbackProcess(100);
        builder.setPriority(100);
        builder.setConnectionCount(1);
        builder.setReadBufferSize(8 * 1024);
        builder.setFlushBufferSize(32 * 1024);
        builder.setPassIfAlreadyCompleted(false);
        DownloadTask downLoadTask = builder.build();

        downLoadTask.execute(new DownloadListener2() {
            @Override
            public void taskStart(DownloadTask task) {
                if (listener != null) {
                    listener.onStart();
                }

            }

            @Override
            public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
                if (listener != null) {
                    // Reports true only for EndCause.COMPLETED; any other end cause, such as
                    // cancel or error, gives false.
                    listener.onCompleted(cause == EndCause.COMPLETED);
                }
                if (realCause != null) {
                    LogUtil.e(realCause);
                }
            }

        });
    }

    public void setOkHttpClientBuilder(OkHttpClient.Builder clientBuilder) {
        if (clientBuilder == null) {
            return;
        }
        // The factory is created on the first non-null builder; a later call puts the new builder
        // on that same factory.
        if (connectionFactory == null) {
            connectionFactory = new DownloadOkHttp3Connection.Factory();
        }
        connectionFactory.setBuilder(clientBuilder);
    }
}
