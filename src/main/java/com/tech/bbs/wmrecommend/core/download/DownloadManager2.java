/*
 * Single entry point for downloads, forwarding each request to a pluggable Downloader and using
 * the shared HttpDownloader when none has been assigned.
 */
package com.tech.bbs.wmrecommend.core.download;

public final class DownloadManager2 {
    public static volatile DownloadManager2 instance = new DownloadManager2();

    public static DownloadManager2 getInstance() {
        return instance;
    }

    public Downloader downloader;

    /**
     * Falls back to HttpDownloader's singleton while the downloader field is null, so assigning
     * that field swaps the transport.
     */
    public final Downloader getDownloader() {
        if (null == downloader) {
            return HttpDownloader.getInstance();
        } else {
            return downloader;
        }
    }

    public void download(String downloadUrl, String filePath, DownloadCallback callback) {
        if (getDownloader() == null) {
            return;
        }
        getDownloader().download(downloadUrl, filePath, callback);
    }

}
