/*
 * Builds the screen in steps supplied to BaseAppActivity. initContentView inflates the binding,
 * initData reads the url, initView assembles title, back, web view and overlays, and load checks
 * the network before loading. load relies on initData and initView having run, because it uses url
 * and mIBaseWebView. Subclasses change the chrome by overriding the create methods, while the web
 * client and JsOperation drive the loading and error overlays.
 */
package com.tech.bbs.baseservice.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quanevan.activity.CommonUnNetworkActivity;
import com.quanevan.base.BaseAppActivity;
import com.quanevan.databinding.ActivityBaseWebviewBinding;
import com.quanevan.widgets.BBErrorLayout;
import com.tech.bbs.baseservice.manager.WebViewManager;
import com.tech.bbs.baseservice.module.webview.BaseJsOperation;
import com.tech.bbs.baseservice.module.webview.BaseWebErrorLayout;
import com.tech.bbs.baseservice.module.webview.BaseWebLoadingLayout;
import com.tech.bbs.baseservice.module.webview.IBaseWebView;
import com.tech.bbs.baseservice.module.webview.IWebViewClient;
import com.tech.bbs.utils.NetUtil;

/**
 * Web screen: loads the "URL_KEY" extra in the web view from WebViewManager, with an optional title
 * or back bar, loading and error views. With no network it shows CommonUnNetworkActivity instead.
 */
public class BaseWebViewActivity extends BaseAppActivity {
    /**
     * CommonWebViewActivity.Builder writes the url under this key.
     */
    public static final String URL_KEY = "URL_KEY";
    /**
     * Null until initView; the lifecycle overrides and goBackAction check it for null.
     */
    protected IBaseWebView mIBaseWebView;
    protected String url;
    private ActivityBaseWebviewBinding binding;
    private BaseWebLoadingLayout loadingLayout;
    private BaseWebErrorLayout errorLayout;

    @Override
    protected View initContentView() {
        binding = ActivityBaseWebviewBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initData() {
        super.initData();
        // May be null when the extra is missing; it is passed to loadUrl as is.
        url = getIntent().getStringExtra(URL_KEY);
    }

    @Override
    protected void initView() {
        super.initView();
        View title = createTitleLayout();
        if (title != null) {
            binding.rlTitle.addView(title);
        }
        // Added after the title into the same container, so where the two overlap the back view
        // draws on top.
        View back = createBackLayout();
        if (back != null) {
            binding.rlTitle.addView(back);
        }
        // JsOperation gives page scripts access to this activity's close, back and loading
        // controls.
        mIBaseWebView = WebViewManager.getService().createBaseWebView(this, new JsOperation(this));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Children of rlContent stack in the order they are added: web view at the bottom, then
        // error, then loading on top. Each overlay gets its own copy of the full-size params.
        binding.rlContent.addView(mIBaseWebView.getWebView(), params);
        errorLayout = createErrorLayout();
        if (errorLayout != null) {
            // Starts hidden. Its back button closes the screen instead of going back in page
            // history.
            errorLayout.setVisibility(View.GONE);
            errorLayout.setBackOnClickListener(v -> finish());
            binding.rlContent.addView(errorLayout, new RelativeLayout.LayoutParams(params));
        }
        loadingLayout = createLoadingLayout();
        if (loadingLayout != null) {
            binding.rlContent.addView(loadingLayout, new RelativeLayout.LayoutParams(params));
        }
        mIBaseWebView.setBBWebViewClient(new IWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(IBaseWebView baseWebView, String url) {
                // Returning false lets the web view load every link itself.
                return false;
            }

            @Override
            public void onPageStarted(IBaseWebView baseWebView, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(IBaseWebView baseWebView, String url) {
                hideLoadingPage();
            }

            @Override
            public void onReceivedError(IBaseWebView baseWebView, int errorCode, String description, String failingUrl) {
                // Loading is hidden first because it sits above the error view and would cover it.
                hideLoadingPage();
                // Every error code leads to the same no-network view.
                showErrorLayout();
            }

            @Override
            public void onReceivedSslError(IBaseWebView baseWebView) {
            }
        });
    }

    @Override
    protected void load() {
        super.load();
        // Without a network the offline screen opens and this one finishes, so the page is never
        // requested.
        if (!NetUtil.isNetActive()) {
            launchActivity(CommonUnNetworkActivity.class);
            finish();
            return;
        }
        // Shown before the request so that onPageFinished or onReceivedError can hide it.
        showLoadingPage();
        mIBaseWebView.loadUrl(url);
    }

    /** A bar above the page; null for none. */
    public View createTitleLayout() {
        return null;
    }

    /** A back button over the page; null for none. */
    public View createBackLayout() {
        return null;
    }

    /**
     * The default has no loading view, which makes showLoadingPage and hideLoadingPage do nothing.
     */
    public BaseWebLoadingLayout createLoadingLayout() {
        return null;
    }

    /**
     * Return null to drop the error overlay; showErrorLayout and hideErrorLayout then do nothing.
     */
    public BaseWebErrorLayout createErrorLayout() {
        return new BBErrorLayout(this);
    }

    public void showLoadingPage() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoadingPage() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    public void showErrorLayout() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
            errorLayout.showNoNet();
        }
    }

    public void hideErrorLayout() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
    }

    /** Goes back in the page history, or closes the screen when there is none. */
    public void goBackAction() {
        if (mIBaseWebView != null && mIBaseWebView.webViewCanGoBack()) {
            mIBaseWebView.webViewGoBack();
            // The error overlay from the failed page is hidden as history moves back.
            hideErrorLayout();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mIBaseWebView != null) {
            mIBaseWebView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mIBaseWebView != null) {
            mIBaseWebView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is released before the superclass teardown.
        if (mIBaseWebView != null) {
            mIBaseWebView.destroy();
        }
        super.onDestroy();
    }

    /** What the page's scripts may ask of the screen. */
    public static class JsOperation extends BaseJsOperation {
        private final BaseWebViewActivity activity;

        public JsOperation(BaseWebViewActivity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public void updateInstallState(String url, String error) {
        }

        @Override
        public boolean closePageImpl() {
            // Returns true at once; the finish runs on the UI thread, possibly after this returns.
            activity.runOnUiThread(activity::finish);
            return true;
        }

        @Override
        public void goBackImpl() {
            activity.runOnUiThread(activity::goBackAction);
        }

        @Override
        public void startLoadingImpl() {
            activity.runOnUiThread(activity::showLoadingPage);
        }

        @Override
        public void stopLoadingImpl() {
            activity.runOnUiThread(activity::hideLoadingPage);
        }

        @Override
        protected String getWebTitle() {
            // String.valueOf turns a null title into the text "null".
            return String.valueOf(activity.getTitle());
        }
    }
}
