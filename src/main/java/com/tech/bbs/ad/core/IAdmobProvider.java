/*
 * Reports an SDK version text and registers an Android WebView.
 */
package com.tech.bbs.ad.core;

import android.webkit.WebView;

public interface IAdmobProvider {
    //获取SDK版本
    String getSDKVersionDesc();

    void registerWebView(WebView webView);
}
