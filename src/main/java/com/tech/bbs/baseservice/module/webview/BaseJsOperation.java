/*
 * Each annotated method forwards straight to an abstract hook that the host page implements, so
 * page scripts reach native code only through the annotated names.
 */
package com.tech.bbs.baseservice.module.webview;

import android.content.Context;
import android.webkit.JavascriptInterface;

/**
 * 网页可以调用的原生能力（以 JS 接口加入网页视图）：关闭页面、后退、显示和隐藏加载、取得标题、
 * 更新安装状态；具体做法由宿主页面实现
 */
public abstract class BaseJsOperation {

    protected final Context context;

    public BaseJsOperation(Context context) {
        this.context = context;
    }

    /**
     * JavaScript bridge calls arrive on a WebView background thread, so hooks that touch views
     * must switch to the main thread.
     */
    @JavascriptInterface
    public boolean closePage() {
        return closePageImpl();
    }

    @JavascriptInterface
    public void goBack() {
        goBackImpl();
    }

    @JavascriptInterface
    public void startLoading() {
        startLoadingImpl();
    }

    @JavascriptInterface
    public void stopLoading() {
        stopLoadingImpl();
    }

    @JavascriptInterface
    public String getTitle() {
        return getWebTitle();
    }

    /**
     * 网页里下载安装的应用状态变化
     */
    @JavascriptInterface
    public abstract void updateInstallState(String url, String error);

    /**
     * The Impl hooks carry no annotation, so scripts cannot call them directly.
     */
    public abstract boolean closePageImpl();

    public abstract void goBackImpl();

    public abstract void startLoadingImpl();

    public abstract void stopLoadingImpl();

    protected abstract String getWebTitle();
}
