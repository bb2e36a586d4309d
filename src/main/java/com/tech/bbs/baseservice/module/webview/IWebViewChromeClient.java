/*
 * Receives progress and title along with the wrapper that raised them; openFileChooser takes no
 * arguments.
 */
package com.tech.bbs.baseservice.module.webview;

/**
 * 网页进度、标题和文件选择的回调
 */
public interface IWebViewChromeClient {

    void onProgressChanged(IBaseWebView baseWebView, int progress);

    void onReceivedTitle(IBaseWebView baseWebView, String title);

    /**
     * 网页请求选择文件
     */
    void openFileChooser();
}
