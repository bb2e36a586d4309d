/*
 * Full-screen browser activity that shows a CommonWebView built in createContentView and loads the
 * URL from its launch intent. It forwards back presses, activity results and pause, resume and
 * destroy to the view. After an automatic re-login, it loads a pending URL saved under
 * LOGIN_GOTOURL or reloads the page. Script strings posted on RxBus under WEBVIEW_LOAD_JS are
 * passed to the view's loadUrl.
 */
package com.jalnoren.base.webview;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalnoren.app.App;
import com.jalnoren.base.BaseAppActivity;
import com.jalnoren.utils.SpHelper;
import com.ralbetec.jalnoren.account.base.interfaces.LoginStateListener;
import com.ralbetec.jalnoren.base.AppContextHolder;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.utils.RxBus;

import rx.Subscription;

/**
 * 描述：浏览器
 */
public class PushWebViewActivity extends BaseAppActivity {
    CommonWebView webView;

    String url;

    public static final String EXTRA_URL_KEY = "URL_KEY";

    public static final String EXTRA_LANDSCAPE_KEY = "LANDSCAPE_KEY";
    public static final String EXTRA_ADD_HEADER_KEY = "ADD_HEADER_KEY";

    /**
     * Kept so a later re-login load uses the same header setting as the first load.
     */
    public boolean addHeader = false;
    private boolean landscape = false;

    private Subscription loadJsSubscription;
    private LoginStateListener loginListener;

    @Override
    protected void initOrientation() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            // With extras present, a missing landscape flag defaults to the opposite of the app's
            // portrait mode; with no extras, landscape stays false and portrait is used.
            landscape = intent.getBooleanExtra(EXTRA_LANDSCAPE_KEY, !App.get().portraitMode);
        }
        if (landscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    protected View createContentView() {
        // Anonymous subclass: closing from the page finishes this activity, and every size change
        // hides the navigation again.
        webView = new CommonWebView(this) {

            @Override
            protected void finishHost() {
                PushWebViewActivity.this.finish();
            }

            @Override
            protected void onSizeChanged(int w, int h, int oldw, int oldh) {
                super.onSizeChanged(w, h, oldw, oldh);
                hideNavigation();
            }
        };

        return webView;
    }

    public static void launch(String url, boolean landscape, boolean addHeader) {
        Intent intent = new Intent(AppContextHolder.getContext(), PushWebViewActivity.class);

        intent.putExtra(PushWebViewActivity.EXTRA_URL_KEY, url);
        intent.putExtra(PushWebViewActivity.EXTRA_LANDSCAPE_KEY, landscape);
        intent.putExtra(PushWebViewActivity.EXTRA_ADD_HEADER_KEY, addHeader);
        // NEW_TASK is needed because the start goes through the application context, not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.get().startActivity(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (webView != null) {
            webView.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history; the activity closes only when there is none.
        if (webView != null && webView.goBack()) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A stale pending-login target is cleared so an old URL is not loaded after this page's
        // re-login.
        SpHelper.remove("LOGIN_GOTOURL");
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            url = intent.getExtras().getString(EXTRA_URL_KEY);

            addHeader = intent.getExtras().getBoolean(EXTRA_ADD_HEADER_KEY, false);
            // The webView field is set only if createContentView has already run by this point;
            // otherwise nothing is loaded.
            if (webView != null) {
                webView.setAddHeaderEnabled(addHeader);
                webView.loadUrl(url);
            }
        }
        registerLoginListener();
        subscribeLoadJs();
        LogUtil.e("PushWebView:", "onCreate");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroyWebView();
        }
        unsubscribeLoadJs();
        // The listener is removed from the account manager to match addLoginListener in onCreate.
        if (loginListener != null) {
            com.ralbetec.jalnoren.account.base.AccountManager.INSTANCE.removeLoginListener(loginListener);
            loginListener = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.pauseWebView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.resumeWebView();
        }
    }

    private void registerLoginListener() {
        loginListener = new LoginStateListener() {
            @Override
            public void loginStateChange(boolean isAutoLogin, boolean isNeedReLogin) {
                // Acts only when both the auto-login and re-login flags are set.
                if (isNeedReLogin && isAutoLogin) {
                    // 登录后如有待跳转地址则加载它，否则刷新当前页面
                    String gotoUrl = SpHelper.getString("LOGIN_GOTOURL", "");
                    if (TextUtils.isEmpty(gotoUrl)) {
                        webView.reload();
                    } else if (webView != null) {
                        webView.setAddHeaderEnabled(addHeader);
                        webView.loadUrl(gotoUrl);
                        // The pending URL is removed after use so it loads only once.
                        SpHelper.remove("LOGIN_GOTOURL");
                    }
                }
            }
        };
        com.ralbetec.jalnoren.account.base.AccountManager.INSTANCE.addLoginListener(loginListener);
    }

    private void subscribeLoadJs() {
        // The null check keeps a single subscription; onDestroy drops it.
        if (loadJsSubscription == null) {
            loadJsSubscription = RxBus.get().autoUnRegister("WEBVIEW_LOAD_JS", String.class)
                    .subscribe(js -> {
                        if (webView != null) {
                            webView.loadUrl(js);
                        }
                    });
        }
    }

    private void unsubscribeLoadJs() {
        if (loadJsSubscription != null) {
            loadJsSubscription.unsubscribe();
            loadJsSubscription = null;
        }
    }
}
