/*
 * Contract that hands a WebView to the ad logic for its use.
 */
package com.quanevan.plugins.interfaces;

import android.webkit.WebView;

/**
 * 为广告逻辑设置 WebView
 */
public interface WebViewAdBinder {
    void setWebViewForAdLogic(WebView webView);
}
