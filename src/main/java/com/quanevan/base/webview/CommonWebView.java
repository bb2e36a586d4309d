/*
 * Wraps a web view from WebViewManager in a RelativeLayout and stacks an optional error view and
 * loading view over it. Construction builds the web view, adds the overlays, then installs the
 * navigation, chrome and download callbacks. Page-start and page-finish callbacks drive the
 * loading overlay, load errors reveal the error view, and tapping the error view reloads the last
 * stored URL. Link overrides decide whether a URL stays in the web view, opens in a Custom Tab, or
 * goes to an ACTION_VIEW handler. Hosts must call onResume and onPause, which subscribe to and
 * unsubscribe from the parent-verify bus channel, and destroyWebView at the end.
 */
package com.quanevan.base.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.browser.customtabs.CustomTabsIntent;

import com.quanevan.R;
import com.quanevan.app.App;
import com.quanevan.bean.WebViewParentCheckResultBean;
import com.quanevan.plugins.facade.WebViewFacade;
import com.quanevan.utils.AppLog;
import com.quanevan.utils.UIUtil2;
import com.google.gson.Gson;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.baseservice.manager.WebViewManager;
import com.tech.bbs.baseservice.module.webview.BaseJsOperation;
import com.tech.bbs.baseservice.module.webview.IBaseWebView;
import com.tech.bbs.baseservice.module.webview.IWebViewChromeClient;
import com.tech.bbs.baseservice.module.webview.IWebViewClient;
import com.tech.bbs.baseservice.module.webview.IWebViewDownloadListener;
import com.tech.bbs.bbnetwork.WebData;
import com.tech.bbs.utils.BBFileUtil;
import com.tech.bbs.utils.NetUtil;
import com.tech.bbs.utils.RxBus;
import com.tech.bbs.utils.ToastUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

/**
 * 通常应用于各种需要WebView容器的activity，作为webview container的包装，主要目的在于：
 *
 * 设置常见的WebViewClient，如按照简单的WebView加载来处理页面跳转，loading的状态显示和错误恢复等；
 *
 * 可通过{@link #setAddHeader(boolean)}及{@link #addHeader(String, String)}为加载请求附加header。
 *
 * 具体实例可见如下类：
 *
 * PushWebViewActivity   (直接加载具体URL)
 *
 */
public abstract class CommonWebView extends RelativeLayout {
    /**
     * Delegates with no attributes and Custom Tabs disabled.
     */
    public CommonWebView(Context context) {
        this(context, null, false);
    }

    /**
     * Hosts on which a path containing "videoplay" counts as a video page in isVideoPlayUri.
     */
    private static final String HIKID_HOST = "hikid.tv";
    private static final String HIKIDS_HOST = "hikids.tv";
    private static final String MAGICKID_HOST = "magickid.tv";
    /**
     * Last non-empty URL given to loadUrl, in the form it was passed. loadUrl(null), as used by
     * the error-view retry, reloads it.
     */
    private String url;
    /**
     * When true, loadUrl sends the headers map with the request through WebData.
     */
    private boolean addHeader;
    /**
     * Fixed at construction. It routes video-play links to a Custom Tab, but only inside the
     * third-party-cookie branch of shouldOverrideUrlLoading.
     */
    private final boolean useCustomTabs;
    /**
     * Filled by addHeader, where a repeated key replaces the earlier value. The map is read only
     * when addHeader is true.
     */
    private final Map<String,String> headers = new HashMap<>();
    /**
     * Non-null exactly while subscribed, so repeated register or unregister calls are harmless.
     */
    private Subscription parentVerifySubscription;
    /**
     * Latest page title from the chrome client, returned to page scripts through
     * JsOperation.getWebTitle.
     */
    private String title;
    /**
     * Null if the manager returned no view, and again after destroyWebView. Each public method
     * checks it before use.
     */
    private IBaseWebView baseWebView;
    private View errorView;
    private View loadingView;
    /**
     * Request code for the picture chooser started from openFileChooser. The host activity's
     * onActivityResult must match it.
     */
    public final static int REQUEST_CODE_FILE_CHOOSER = 1001;

    /**
     * Subscribes at most once, so repeated onResume calls without onPause do not stack handlers.
     */
    private void registerParentVerify() {
        if (parentVerifySubscription == null) {
            parentVerifySubscription = RxBus.get().autoUnRegister("WEBVIEW_PARENT_VERIFY",
                    String.class)
                .subscribe(this::handleParentVerifyResult);
        }
    }

    /**
     * While the error view is visible the loading overlay stays hidden. loadUrl hides the error
     * view first, so a fresh load still shows loading.
     */
    private void showLoading() {
        if (errorView == null || errorView.getVisibility() != VISIBLE) {
            if (loadingView != null) {
                loadingView.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Clearing the field lets the next registerParentVerify subscribe again.
     */
    private void unregisterParentVerify() {
        if (parentVerifySubscription != null) {
            parentVerifySubscription.unsubscribe();
            parentVerifySubscription = null;
        }
    }

    private void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
    }

    /**
     * Without an active network this only shows a toast and leaves the error view up. Otherwise
     * loadUrl(null) falls back to the stored url.
     */
    private void reloadWithNetworkCheck() {
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastShort(getContext().getString(R.string.setting_net));
        } else {
            loadUrl(null);
        }
    }

    /**
     * initWebView runs inside this constructor. Subclass overrides of getJsOperation,
     * getErrorView, getLoadingView and isThirdPartyCookieEnabled are therefore called before the
     * subclass's own fields are initialized.
     */
    public CommonWebView(Context context, AttributeSet attrs, Boolean  useCustomTabs) {
        super(context, attrs);
        this.useCustomTabs = useCustomTabs;
        initWebView();
    }

    /**
     * Child order sets stacking: the web view is added first, then the error view, then the
     * loading view, so each later view draws over the earlier ones.
     */
    private void initWebView() {
        baseWebView = WebViewManager.getService().createBaseWebView(getContext(), getJsOperation());
        if (baseWebView != null) {
            View webView = baseWebView.getWebView();

            webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(webView);

            // Cookie and ad setup apply only when the engine returns a platform
            // android.webkit.WebView and a subclass turns on third-party cookies.
            if (webView instanceof WebView) {
                if (isThirdPartyCookieEnabled()) {
                    CookieManager cookieManager = CookieManager.getInstance();
                    cookieManager.setAcceptThirdPartyCookies((WebView) webView, true);
                    WebViewFacade.setAdWebView((WebView) webView);
                }
                isCustomTabsEnabled();
            }
        }


        // The default inflates a layout, and a null result simply means there is no error overlay.
        errorView = getErrorView();
        if (errorView != null) {
            addView(errorView);
        }

        loadingView = getLoadingView();
        if (loadingView != null) {
            addView(loadingView);
        }

        // Callbacks are installed after the overlays exist, so page events can toggle them.
        setupWebView();
        setErrorClickListener();
    }

    private void setErrorClickListener() {
        if (errorView == null) {
            return;
        }
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadWithNetworkCheck();
            }
        });
    }

    private void setupWebView() {
        setupViewClient();
        setupChromeClient();
        setupDownloadListener();
    }

    private void setupChromeClient() {
        if (baseWebView == null) {
            return;
        }
        // Comes from the getDefaultVideoPoster hook, which returns null by default.
        baseWebView.setDefaultVideoPoster(getDefaultVideoPoster());
        baseWebView.setBBWebChromeClient(new IWebViewChromeClient() {
            @Override
            public void onProgressChanged(IBaseWebView baseWebView, int progress) {

            }

            @Override
            public void onReceivedTitle(IBaseWebView baseWebView, String title) {
                CommonWebView.this.title = title;
            }

            @Override
            public void openFileChooser() {
                // Casts the view's context to Activity, so the view must be built with an Activity
                // context. The chosen picture arrives in that activity's onActivityResult.
                Intent intent = BBFileUtil.choosePicture();
                ((Activity)getContext()).startActivityForResult(intent, REQUEST_CODE_FILE_CHOOSER);
            }
        });
    }

    private void setupViewClient() {
        if (baseWebView == null) {
            return;
        }
        baseWebView.setBBWebViewClient(new IWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(IBaseWebView baseWebView, String url) {
                // Returning false lets the web view load the URL itself, and true means the link
                // was handled here. An empty URL is left to the web view.
                if (TextUtils.isEmpty(url)) {
                    return false;
                }
                Uri uri = Uri.parse(url);
                if (uri == null) {
                    return false;
                }
                // With third-party cookies on and a platform WebView, links to a different host
                // leave the app. Otherwise every http(s) link stays in the web view and only other
                // schemes go out.
                if (isThirdPartyCookieEnabled() && baseWebView.getWebView() instanceof WebView) {
                    WebView webView = (WebView) baseWebView.getWebView();
                    String scheme = uri.getScheme();
                    // Anything not starting with "http", such as "mailto:a" or "tel:1", goes to an
                    // ACTION_VIEW activity. The link counts as handled even when no activity
                    // accepts it.
                    if (!(url.startsWith("http") || url.startsWith("https"))) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        try {
                            App.getInstance().getTopActivity().startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Log.d("TAG", "Failed to load URL with scheme:" + scheme);
                        }
                        return true;
                    } else {
                        URL webUrl;
                        try {
                            // The host is compared against the page currently shown. If that URL
                            // cannot be parsed, the new link loads in place.
                            webUrl = new URL(webView.getUrl());
                        } catch (MalformedURLException e) {
                            return false;
                        }
                        String host = webUrl.getHost();
                        String hostToBeLoaded = uri.getHost();
                        // On a failed launch this falls through to the host comparison below.
                        if (CommonWebView.this.useCustomTabs && isVideoPlayUri(uri)) {
                            try {
                                //视频播放页交给custom tab打开
                                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                CustomTabsIntent customTabsIntent = builder.build();
                                customTabsIntent.launchUrl(App.getInstance().getTopActivity(), uri);
                                return true;
                            } catch (Exception e) {
                                AppLog.info("not http or https");
                                e.printStackTrace();
                            }
                        }
                        if (host.equals(hostToBeLoaded)) {
                            return false;
                        } else {
                            // With no top activity to launch from, or if the launch throws, the
                            // link loads in the web view instead.
                            if (App.getInstance().getTopActivity() == null) {
                                return false;
                            }
                            try {
                                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                CustomTabsIntent customTabsIntent = builder.build();
                                customTabsIntent.launchUrl(App.getInstance().getTopActivity(), uri);
                                return true;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return false;
                        }
                    }
                } else {
                    // Fallback policy: http and https stay in the web view, and any other scheme
                    // is offered to an external activity and consumed.
                    if (uri.getScheme().equals("http") || uri.getScheme().equals("https")) {
                        return false;
                    } else {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            App.getInstance().getTopActivity().startActivity(intent);
                        } catch (Exception e) {
                            AppLog.info("not http or https");
                        }
                        return true;
                    }
                }
            }

            @Override
            public void onPageStarted(IBaseWebView baseWebView, String url, Bitmap favicon) {
                // Has no effect while the error view is showing, because of the check in
                // showLoading.
                showLoading();
            }

            @Override
            public void onPageFinished(IBaseWebView baseWebView, String url) {
                hideLoading();
            }

            @Override
            public void onReceivedError(IBaseWebView baseWebView, int errorCode, String description, String failingUrl) {
                // showErrorView hides the loading overlay before revealing the error view.
                showErrorView();
            }

            @Override
            public void onReceivedSslError(IBaseWebView baseWebView) {

            }
        });
    }

    private void setupDownloadListener() {
        if (baseWebView == null) {
            return;
        }
        baseWebView.setBBDownloadListener(new IWebViewDownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are handed to whatever activity views the URL. NEW_TASK is set so the
                // start works from a non-Activity context.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    AppLog.info("no activity to handle download");
                }
            }
        });
    }

    private boolean isVideoPlayUri(Uri uri) {
        if (uri == null) {
            return false;
        }
        if (TextUtils.isEmpty(uri.getHost())) {
            return false;
        }
        switch (uri.getHost()) {
            case HIKID_HOST:
            case HIKIDS_HOST:
            case MAGICKID_HOST:
                String path = uri.getPath();
                if (TextUtils.isEmpty(path)) {
                    return false;
                }
                String test = path.toLowerCase();
                return test.contains("videoplay");
            default:
                return false;
        }
    }

    /**
     * Parses the bus JSON and calls the page function it names with the result as one quoted
     * string. For example, callMethodName "onCheck" with result "ok" loads
     * "javascript:onCheck('ok')". Results that arrive after destroyWebView are dropped.
     */
    private void handleParentVerifyResult(String resultJson) {
        AppLog.debug("registerParentVerifyObservable");
        if (baseWebView != null) {
            AppLog.debug(resultJson);
            WebViewParentCheckResultBean resultBean = new Gson().fromJson(resultJson, WebViewParentCheckResultBean.class);
            if (resultBean != null && !TextUtils.isEmpty(resultBean.getCallMethodName())) {
                String js = "javascript:" + resultBean.getCallMethodName() + "(" + "'" + resultBean.getResult() + "')";
                baseWebView.loadUrl(js);
            } else {
                AppLog.debug("registerParentVerifyObservable getCallMethodName error");
            }
        }
    }

    /**
     * Also unsubscribes from parent-verify results, so results posted while paused never reach the
     * page.
     */
    public void onPause() {
        if (baseWebView != null) {
            baseWebView.onPause();
        }
        unregisterParentVerify();
    }

    public void onResume() {
        if (baseWebView != null) {
            baseWebView.onResume();
        }
        registerParentVerify();
    }

    /**
     * Takes effect on the next loadUrl call.
     */
    public void setAddHeader(boolean addHeader) {
        this.addHeader = addHeader;
    }

    /**
     * Reloads the current page but leaves the error view as it is.
     */
    public void reload() {
        if (baseWebView != null) {
            baseWebView.reload();
        }
    }

    public void showErrorView() {
        hideLoading();
        if (errorView == null) {
            return;
        }
        errorView.setVisibility(VISIBLE);
    }

    /**
     * Hook for subclasses. The default supplies no poster.
     */
    public Bitmap getDefaultVideoPoster() {
        return null;
    }

    protected View getErrorView() {
        try {
            View result = LayoutInflater.from(getContext()).inflate(R.layout.layout_default_webview_error, null);
            result.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Hook for the page bridge. The default JsOperation maps page calls onto this view.
     */
    protected BaseJsOperation getJsOperation() {
        return new JsOperation(getContext());
    }

    /**
     * Hook for subclasses. With the default null, showLoading and hideLoading do nothing.
     */
    protected View getLoadingView() {
        return null;
    }

    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    /**
     * Returns true only when a history step was taken. It then hides the error view so the earlier
     * page is not covered.
     */
    public boolean goBack() {
        if (baseWebView == null) {
            return false;
        }
        if (baseWebView.webViewCanGoBack()) {
            baseWebView.webViewGoBack();
            hideErrorView();
            return true;
        } else {
            return false;
        }
    }

    public void hideErrorView() {
        if (errorView == null) {
            return;
        }
        errorView.setVisibility(GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Hook, false by default. It decides cookie setup in initWebView and which link policy
     * shouldOverrideUrlLoading uses.
     */
    public boolean isThirdPartyCookieEnabled() {
        return false;
    }

    public boolean isCustomTabsEnabled() {
        return useCustomTabs;
    }

    /**
     * Called when the page asks to close through JsOperation.closePageImpl.
     */
    protected abstract void onClose();

    public void loadUrl(String targetUrl) {
        if (baseWebView == null) {
            return;
        }
        if (TextUtils.isEmpty(targetUrl)) {
            targetUrl = url;
        }
        if (TextUtils.isEmpty(targetUrl)) {
            if (BBHelper.isDebugMode()) {
                ToastUtil.showToastShort("Url地址为空");
            }
            return;
        }
        // Stored before the scheme prefix is added.
        url = targetUrl;
        if (TextUtils.isEmpty(targetUrl)) {
            return;
        }
        hideErrorView();
        showLoading();
        if (!targetUrl.startsWith("http://") && !targetUrl.startsWith("https://")) {
            targetUrl = "http://" + targetUrl;
        }
        // WebData supplies the final URL and headers when the flag is set.
        if (addHeader) {
            WebData wd = new WebData(targetUrl, headers);
            baseWebView.loadUrl(wd.getUrl(), wd.getHeaders());
        } else {
            baseWebView.loadUrl(targetUrl);
        }
    }

    /**
     * Children are removed before destroy. Afterwards baseWebView is null, so the other public
     * methods do nothing.
     */
    public void destroyWebView() {
        if (baseWebView != null && baseWebView.getWebView() != null) {
            removeAllViews();
            baseWebView.destroy();
            baseWebView = null;
        }
    }

    /**
     * Bridges page-side calls (close, back, title, loading state) onto the enclosing view.
     */
    class JsOperation extends BaseJsOperation {
        JsOperation(Context context) {
            super(context);
        }

        @Override
        public boolean closePageImpl() {
            CommonWebView.this.onClose();
            return true;
        }

        @Override
        public void updateInstallState(String url, String error) {

        }

        @Override
        protected String getWebTitle() {
            return title;
        }

        @Override
        public void goBackImpl() {
            UIUtil2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CommonWebView.this.goBack();
                }
            });
        }

        @Override
        public void startLoadingImpl() {
            showLoading();
        }

        @Override
        public void stopLoadingImpl() {
            hideLoading();
        }
    }

}
