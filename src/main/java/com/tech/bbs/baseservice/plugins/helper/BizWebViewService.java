/*
 * Singleton entry for the web-view module: getInstance asks one shared template instance for its
 * implementation, and this class serves as its own default module, whose createBaseWebView returns
 * null instead of a view.
 */
package com.tech.bbs.baseservice.plugins.helper;

import android.content.Context;
import com.tech.bbs.baseservice.module.webview.BaseJsOperation;
import com.tech.bbs.baseservice.module.webview.IBaseWebView;
import com.tech.bbs.baseservice.plugins.BizModuleName;
import com.tech.bbs.baseservice.plugins.interfaces.IWebViewService;
import com.tech.bbs.baseservice.template.BaseManagerTemplate;

/**
 * 网页内核组件的入口；组件不在应用里时不提供网页视图，由 WebViewManager 用系统 WebView
 */
public class BizWebViewService extends BaseManagerTemplate<IWebViewService> implements IWebViewService {

    /**
     * Created once when the class loads; every getInstance call reads through this same object.
     */
    private static final BizWebViewService INSTANCE = new BizWebViewService();

    public static IWebViewService getInstance() {
        return INSTANCE.getImpl();
    }

    @Override
    protected BizWebViewService getDefaultModule() {
        return this;
    }

    @Override
    public String getModuleName() {
        return BizModuleName.TencentWebView;
    }

    @Override
    public IBaseWebView createBaseWebView(Context context, BaseJsOperation jsOperation) {
        return null;
    }
}
