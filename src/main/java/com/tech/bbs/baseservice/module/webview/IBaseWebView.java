/*
 * Hides the engine behind one interface. getWebView gives the view to attach, and the BB-prefixed
 * setters route callbacks through the IWebView* interfaces, which receive this wrapper rather than
 * the engine's own view.
 */
package com.tech.bbs.baseservice.module.webview;

import android.graphics.Bitmap;
import android.view.View;

import java.util.Map;

/**
 * 网页视图：系统 WebView 或 webview 组件提供的内核，由 IWebViewService.createBaseWebView 创建
 */
public interface IBaseWebView {

    /**
     * 加入界面的 View
     */
    View getWebView();

    void loadUrl(String url);

    /**
     * 以 name 把 object 的 JS 接口加入网页
     */
    void addJavascriptInterface(Object object, String name);

    void loadUrl(String url, Map<String, String> additionalHttpHeaders);

    void reload();

    boolean webViewCanGoBack();

    void webViewGoBack();

    /**
     * Forward the host's onResume and onPause here, and call destroy last.
     */
    void onResume();

    void onPause();

    void destroy();

    /**
     * 视频未加载时的默认封面
     */
    void setDefaultVideoPoster(Bitmap defaultVideoPoster);

    void setBBWebViewClient(IWebViewClient iWebViewClient);

    void setBBWebChromeClient(IWebViewChromeClient iWebViewChromeClient);

    void setBBDownloadListener(IWebViewDownloadListener iWebViewDownloadListener);
}
