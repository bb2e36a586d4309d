package com.tech.bbs.download.okdownload;

import com.liulishuo.okdownload.core.connection.DownloadOkHttp3Connection;
import com.tech.bbs.download.core.DownloadTaskFactory;

import okhttp3.OkHttpClient;

public class BBOkDownloadInitHelper {
    DownloadOkHttp3Connection.Factory connectionFactory;

    /**
     * Hands the OkDownload factory to the download core and starts it with the builder set
     * before.
     */
    public void commit(){
        DownloadTaskFactory.setFactory(OkDownloadManager.getInstance());
        OkDownloadManager.getInstance().init();
    }
    /**
     * The builder only takes effect if set before OkDownloadManager.init runs, because init reads
     * the connection factory once.
     */
    public BBOkDownloadInitHelper setOkHttpClientBuilder(OkHttpClient.Builder clientBuilder) {
        OkDownloadManager.getInstance().setOkHttpClientBuilder(clientBuilder);
        return this;
    }
}
