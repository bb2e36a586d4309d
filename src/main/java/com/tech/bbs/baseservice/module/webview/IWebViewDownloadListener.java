/*
 * Set through setBBDownloadListener, it receives the download's URL, user agent, content
 * disposition, MIME type and length.
 */
package com.tech.bbs.baseservice.module.webview;

/**
 * 网页发起下载
 */
public interface IWebViewDownloadListener {

    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
}
