package com.tech.bbs.baseservice.plugins.interfaces;

import android.content.Context;

import com.tech.bbs.baseservice.module.webview.BaseJsOperation;
import com.tech.bbs.baseservice.module.webview.IBaseWebView;

/**
 * WebView服务
 */
public interface IWebViewService extends IBasePlugin {

    /**
     * 创建 BaseWebView
     * @param context           Activity上下文
     * @param jsOperation       JS交互接口
     */
    IBaseWebView createBaseWebView(Context context, BaseJsOperation jsOperation);
}
