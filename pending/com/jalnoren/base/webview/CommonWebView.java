/*
 * A RelativeLayout that hosts a web view from WebViewManager plus optional error and loading
 * overlays, switching between them as pages start, finish or fail. Page, chrome and download
 * callbacks update the overlays, track the current URL, launch a file chooser and hand downloads
 * to other apps. loadUrl remembers the last URL, so the error view's retry can load it again. A
 * PayJsOperation bridges page script calls back into this view and pushes pay results to the page.
 * The host forwards activity results and calls pause, resume and destroy; while resumed, the view
 * answers parent-verify results from RxBus with a script call.
 */
package com.jalnoren.base.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jalnoren.R;
import com.jalnoren.base.BaseJsOperation;
import com.jalnoren.bbwebview.DownloadListener;
import com.jalnoren.bbwebview.IWebView;
import com.jalnoren.bbwebview.PageListener;
import com.jalnoren.bbwebview.WebChromeListener;
import com.jalnoren.bean.WebViewParentCheckResultBean;
import com.jalnoren.managers.WebViewManager;
import com.jalnoren.utils.DebugToast;
import com.jalnoren.utils.FileChooserHelper;
import com.jalnoren.utils.IntentHelper;
import com.jalnoren.utils.LogUtil2;
import com.jalnoren.utils.ResourceUtils;
import com.google.gson.Gson;
import com.ralbetec.jalnoren.base.AppContextHolder;
import com.ralbetec.jalnoren.bbnetwork.WebData;
import com.ralbetec.jalnoren.utils.NetUtil;
import com.ralbetec.jalnoren.utils.RxBus;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

public abstract class CommonWebView extends RelativeLayout {
    /**
     * Request code for the file chooser; handleActivityResult ignores every other code, so the
     * host has to forward results with it.
     */
    public static final int FILE_CHOOSER_REQUEST_CODE = 1001;

    public CommonWebView(Context context) {
        // Delegates with no attributes and the file chooser disabled.
        this(context, null, false);
    }

    /**
     * Sent only when addHeaderEnabled is set; putHeader overwrites an existing key.
     */
    private final Map<String, String> headers = new HashMap<>();
    private final boolean fileChooserEnabled;
    private IWebView webView;
    private View errorView;
    private View loadingView;
    /**
     * Last non-empty URL given to loadUrl, stored before the http prefix is added, and reused when
     * loadUrl gets null or empty; currentUrl instead follows the chrome callback.
     */
    private String lastUrl;
    private String currentUrl;
    private boolean addHeaderEnabled;
    /**
     * Non-null only between resumeWebView and pauseWebView.
     */
    private Subscription parentVerifySubscription;

    public CommonWebView(Context context, AttributeSet attrs, Boolean fileChooserEnabled) {
        super(context, attrs);
        // Assigned before initViews because the web view factory reads isFileChooserEnabled; a
        // null Boolean would throw on unboxing.
        this.fileChooserEnabled = fileChooserEnabled;
        // Because this runs in the constructor, subclass overrides of getJsOperation,
        // supportsVideo, getErrorView and getLoadingView run before the subclass's own fields are
        // initialized.
        initViews();
    }

    private void initViews() {
        webView = WebViewManager.getInstance().createWebView(getContext(), getJsOperation(), supportsVideo(), isFileChooserEnabled());
        // The factory may return null; every method that needs the web view then returns early.
        if (webView != null) {
            View view = webView.getView();
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // Children are added as page, error, then loading, so later ones draw on top and the
            // loading overlay covers the error view.
            addView(view);
        }

        errorView = getErrorView();
        if (errorView != null) {
            addView(errorView);
        }

        loadingView = getLoadingView();
        if (loadingView != null) {
            addView(loadingView);
        }

        // Listeners are attached after the overlays exist because their callbacks show and hide
        // them.
        setupListeners();
        setErrorRetryListener();
    }

    public boolean supportsVideo() {
        return false;
    }

    private void setPageListener() {
        if(webView == null) return;
        webView.setPageListener(new PageListener() {
            @Override
            public void onPageStarted(IWebView view, String url, Bitmap favicon) {
                showLoading();
            }

            @Override
            public void onPageCommit(IWebView view) {
            }

            @Override
            public void onPageFinished(IWebView view, String url) {
                hideLoading();
            }

            @Override
            public void onReceivedError(IWebView ownerWebView, int errorCode, String description, String failingUrl) {
                // showErrorView also hides loading, so a failed load ends with only the error view
                // showing.
                showErrorView();
            }
        });
    }

    private void setupWebChromeClient() {
        if(webView == null) return;
        webView.setDefaultVideoPoster(getDefaultVideoPoster());

        webView.setChromeListener(new WebChromeListener() {
            @Override
            public void onProgressChanged(IWebView webView, int newProgress) {
            }

            @Override
            public void onUrlChanged(IWebView webView, String url) {
                // Read by PayJsOperation.getCurrentUrl.
                currentUrl = url;
            }

            @Override
            public void onOpenFileChooser() {
                // create the file 'Intent'
                Intent fileSelectionIntent = FileChooserHelper.createChooserIntent();

                // launch the intent
                ((Activity) getContext()).startActivityForResult(fileSelectionIntent, FILE_CHOOSER_REQUEST_CODE);
            }
        });
    }

    private void setDownloadListener() {
        if(webView == null) return;
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are not saved here; the URL is handed to another app with ACTION_VIEW,
                // and NEW_TASK lets the start work from a non-Activity context.
                if (IntentHelper.needsIntentWorkaround()) {
                    IntentHelper.createBuilder()
                            .setAction(Intent.ACTION_VIEW)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .setData(url)
                            .start();
                } else {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        getContext().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // When no app can open the URL, the download is dropped with only a log
                        // line.
                        LogUtil2.log("no activity to handle download");
                    }
                }
            }
        });
    }

    private void setupListeners() {
        setPageListener();
        setupWebChromeClient();
        setDownloadListener();
    }

    private void setErrorRetryListener() {
        if (errorView == null) {
            return;
        }
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onErrorRetryClick();
            }
        });
    }

    private void onErrorRetryClick() {
        // While offline, the error view stays and only a toast is shown.
        if (!NetUtil.isNetActive()) {
            DebugToast.show(getContext().getString(R.string.setting_net));
            return;
        }
        // Null makes loadUrl fall back to lastUrl.
        loadUrl(null);
    }

    protected abstract void finishHost();

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();


    }


    /**
     * Script bridge that maps page requests onto this view: go back, show or hide loading, close
     * the host, read the current URL and receive pay results.
     */
    class PayJsOperation extends BaseJsOperation {

        PayJsOperation(Context context) {
            super(context);
        }

        @Override
        public void onPageAction(String id, String name) {

        }

        @Override
        public void onGoBack() {
            // goBack changes the web view and overlay visibility, so it is posted to the main
            // thread.
            ResourceUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    CommonWebView.this.goBack();
                }
            });
        }

        @Override
        public void hideLoading() {
            CommonWebView.this.hideLoading();
        }

        @Override
        public void showLoading() {
            CommonWebView.this.showLoading();
        }

        @Override
        public boolean closePage() {
            CommonWebView.this.finishHost();
            // Always reports the page as closed once finishHost has been called.
            return true;
        }

        @Override
        protected String getCurrentUrl() {
            return CommonWebView.this.currentUrl;
        }

        @Override
        protected void onPayResult(final int code, final String str) {
            super.onPayResult(code, str);
            // 在主线程把支付结果通知给页面
            ResourceUtils.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    // Example: code 0 and str a'b give the script updatePayResult('0','a\'b'); a
                    // null str becomes the bare word null inside the quotes.
                    String payResult = escapeJsString(str);
                    LogUtil2.logInfo("javascript:" + "updatePayResult('" + code + "','" + payResult + "')");
                    // Checked when the runnable runs, since destroyWebView may have cleared the
                    // field after posting.
                    if (CommonWebView.this.webView == null) {
                        return;
                    }
                    try {
                        CommonWebView.this.webView.loadUrl("javascript:" + "updatePayResult('" + code + "','" + payResult + "')");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }
    }

    public Bitmap getDefaultVideoPoster() {
        return null;
    }

    /**
     * Escapes a value for use inside a single-quoted script string literal; null returns the four
     * letters null.
     */
    private static String escapeJsString(String value) {
        if (value == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '"':
                    sb.append("\\\"");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                default:
                    if (c < 0x20 || c == '<' || c == '>' || c == '%' || c == '\u2028' || c == '\u2029') {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * Default error view, inflated from a layout; on failure null is returned, so there is no
     * error view and no retry.
     */
    protected View getErrorView() {
        try {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_default_webview_error, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected View getLoadingView() {
        return null;
    }

    public void hideErrorView() {
        if (errorView == null) {
            return;
        }
        errorView.setVisibility(GONE);
    }

    public void showErrorView() {
        // Loading is hidden first so it cannot stay drawn over the error view.
        hideLoading();
        if (errorView == null) {
            return;
        }
        errorView.setVisibility(VISIBLE);
    }

    protected BaseJsOperation getJsOperation() {

        return new PayJsOperation(getContext());
    }

    public void putHeader(String key, String value) {
        headers.put(key, value);
    }

    public void setAddHeaderEnabled(boolean addHeaderEnabled) {
        this.addHeaderEnabled = addHeaderEnabled;
    }

    public boolean isFileChooserEnabled() {
        return fileChooserEnabled;
    }

    public void loadUrl(String url) {
        if (webView == null) {
            return;
        }
        // Empty or null input falls back to lastUrl; if that is also empty, nothing loads and
        // debug builds show a toast.
        if (TextUtils.isEmpty(url)) {
            url = lastUrl;
        }
        if (TextUtils.isEmpty(url)) {
            if (AppContextHolder.isDebug()) {
                DebugToast.showDebug("Url地址为空");
            }
            return;
        }

        // Stored before prefixing, so a retry goes through the same prefix step.
        lastUrl = url;

        if (!TextUtils.isEmpty(url)) {
            hideErrorView();
            showLoading();
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }

        }

        if (addHeaderEnabled) {
            // Headers go through WebData, and the web view loads its name and headers.
            WebData webData = new WebData(url, headers);

            webView.loadUrl(webData.getName(), webData.getHeaders());
        } else {
            webView.loadUrl(url);
        }
    }

    public void reload() {
        if (webView != null) {
            webView.reload();
        }
    }

    public boolean goBack() {
        if (webView == null) {
            return false;
        }
        // Returns true only when history had an earlier entry, which the host uses to decide
        // whether to handle back itself.
        if (webView.canGoBack()) {
            webView.goBack();
            hideErrorView();
            return true;
        }
        return false;
    }

    private void showLoading() {
        // Loading stays hidden while the error view shows, so starting a page cannot cover the
        // error.
        if (errorView != null && errorView.getVisibility() == VISIBLE) {
            return;
        }
        if (loadingView != null) {
            loadingView.setVisibility(VISIBLE);
        }
    }

    private void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
    }

    public void destroyWebView() {
        if (webView != null && webView.getView() != null) {
            // Removes every child, overlays included, and nulls the field, so this runs once and
            // later calls become no-ops.
            removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    public void pauseWebView() {
        if (webView != null) {
            webView.onPause();
        }
        // Parent-verify results are received only while the view is resumed.
        unregisterParentVerify();
    }

    public void resumeWebView() {
        if (webView != null) {
            webView.onResume();
        }
        registerParentVerify();
    }

    private void registerParentVerify() {
        // The null check keeps repeated resumes from adding a second subscription.
        if (parentVerifySubscription == null) {
            parentVerifySubscription = RxBus.get().autoUnRegister("WEBVIEW_PARENT_VERIFY", String.class)
                    .subscribe(this::onParentVerifyResult);
        }
    }

    private void onParentVerifyResult(String result) {
        LogUtil2.log("registerParentVerifyObservable");
        if (webView != null) {
            LogUtil2.log(result);
            // The bus string is JSON; the named page function is called with the escaped result,
            // for example name cb and result true give javascript:cb('true').
            WebViewParentCheckResultBean resultBean = new Gson().fromJson(result, WebViewParentCheckResultBean.class);
            if (resultBean != null&&!TextUtils.isEmpty(resultBean.getCallMethodName())) {
                String url = "javascript:" + resultBean.getCallMethodName()
                        + "('" + escapeJsString(String.valueOf(resultBean.getResult())) + "')";
                webView.loadUrl(url);

            }else{
                LogUtil2.log("registerParentVerifyObservable getCallMethodName error");
            }


        }
    }

    private void unregisterParentVerify() {
        if (parentVerifySubscription != null) {
            parentVerifySubscription.unsubscribe();
            parentVerifySubscription = null;
        }
    }

    /**
     * 处理文件选择回调
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored.
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            try {
                // Check that the response is a good one
                if (resultCode == Activity.RESULT_OK) {
                    Uri[] results = null;
                    if (data != null) {
                        String dataString = data.getDataString();
                        ClipData clipData = data.getClipData();
                        if (clipData != null) {
                            // A multi-select gives one Uri per clip item.
                            results = new Uri[clipData.getItemCount()];
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                ClipData.Item item = clipData.getItemAt(i);
                                results[i] = item.getUri();
                            }
                        }
                        // When a single data string is present, it replaces the clip list; with no
                        // data intent, results stays null and null is passed on.
                        if (dataString != null) {
                            results = new Uri[]{Uri.parse(dataString)};
                        }
                    }
                    webView.onFileChooserResult(results);
                } else {
                    // Any result code other than OK is reported as a cancel.
                    webView.onFileChooserCancel();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (webView == null) {
                    return;
                }
                // A failure while reading the result is also reported as a cancel, if the web view
                // still exists.
                webView.onFileChooserCancel();
            }
        }
    }
}
