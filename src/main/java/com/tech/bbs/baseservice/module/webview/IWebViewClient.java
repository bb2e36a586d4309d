/*
 * Load callbacks set through setBBWebViewClient. Each one passes the IBaseWebView wrapper, and
 * onReceivedSslError carries nothing else.
 */
package com.tech.bbs.baseservice.module.webview;

import android.graphics.Bitmap;

/**
 * 网页加载过程的回调
 */
public interface IWebViewClient {

    boolean shouldOverrideUrlLoading(IBaseWebView baseWebView, String url);

    void onPageStarted(IBaseWebView baseWebView, String url, Bitmap favicon);

    void onPageFinished(IBaseWebView baseWebView, String url);

    /**
     * The error code, the description and the failing URL come as separate values.
     */
    void onReceivedError(IBaseWebView baseWebView, int errorCode, String description, String failingUrl);

    void onReceivedSslError(IBaseWebView baseWebView);
}
