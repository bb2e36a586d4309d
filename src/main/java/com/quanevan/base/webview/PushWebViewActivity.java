/*
 * Activity that hosts an anonymous CommonWebView and loads the URL, header flag and orientation
 * given in its launch intent. Strings posted on the "WEBVIEW_LOAD_JS" bus channel are passed to
 * the web view's loadUrl. After a login event it either loads the URL saved under "LOGIN_GOTOURL"
 * or reloads the page. Back presses walk the web history first, pause and resume are forwarded to
 * the view, and onDestroy releases the view, the subscription and the account callback.
 */
package com.quanevan.base.webview;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.quanevan.app.App;
import com.quanevan.base.BaseAppActivity;
import com.quanevan.utils.SpUtil;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.overseas.account.base.AccountManager;
import com.tech.bbs.overseas.account.base.callback.AccountCallback;
import com.tech.bbs.utils.RxBus;

import rx.Subscription;
import rx.functions.Action1;

public class PushWebViewActivity extends BaseAppActivity{
    /**
     * Intent extra keys, written by launch and read in onCreate and applyOrientation.
     */
    public static final String EXTRA_URL = "URL_KEY";
    public static final String EXTRA_ADD_HEADER = "ADD_HEADER_KEY";
    public static final String EXTRA_LANDSCAPE = "LANDSCAPE_KEY";
    CommonWebView webView;
    String url;
    /**
     * Kept so the login callback can reapply the same header setting on a later load.
     */
    public boolean addHeader = false;
    private boolean landscape = false;
    private Subscription loadJsSubscription;
    private AccountCallback accountCallback;

    /**
     * Subscribes at most once, and each posted string is handed to the web view's loadUrl.
     */
    private void registerLoadJsObservable() {

        if (loadJsSubscription == null) {
            loadJsSubscription = RxBus
                    .get()
                    .autoUnRegister("WEBVIEW_LOAD_JS",String.class)
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String js) {
                            if (webView != null) {
                                webView.loadUrl(js);
                            }
                        }
                    });
        }
    }
    private void registerAccountCallback(){
        accountCallback = new AccountCallback() {
            @Override
            public void onChangeUserData() {

            }

            @Override
            public void onChangeInAppOrder() {

            }

            @Override
            public void onLoginStateChange(boolean isLogin) {
                // Acts only when both the event and the account data report a logged-in user.
                if (isLogin && AccountManager.getData().isLogin()) {
                    String goToUrl = SpUtil.getString("LOGIN_GOTOURL", "");
                    // With no saved target the current page is reloaded.
                    if (TextUtils.isEmpty(goToUrl)) {
                        webView.reload();
                        return;
                    }
                    if (webView != null) {
                        webView.setAddHeader(addHeader);
                        webView.loadUrl(goToUrl);
                        //加载后即移除
                        SpUtil.remove("LOGIN_GOTOURL");
                    }
                }
            }
        };
        // Registered in onCreate and removed in onDestroy, so the callback lives as long as the
        // activity.
        AccountManager.addAccountCallback(accountCallback);
    }

    private void unregisterLoadJsObservable() {
        if (loadJsSubscription != null) {
            loadJsSubscription.unsubscribe();
            loadJsSubscription = null;
        }
    }

    /**
     * Starts from the application context, which is why FLAG_ACTIVITY_NEW_TASK is added.
     */
    public static void launch(String url, boolean landScape,boolean addHeader) {
        Intent intent = new Intent(BBHelper.getApplicationContext(),PushWebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_LANDSCAPE, landScape);
        intent.putExtra(EXTRA_ADD_HEADER, addHeader);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getInstance().startActivity(intent);

    }

    @Override
    protected View initContentView() {
        // Closing from the page finishes this activity, and each size change calls hideNavigation
        // again.
        webView = new CommonWebView(this) {
            @Override
            protected void onClose() {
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

    @Override
    protected void applyOrientation() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            // With extras present but no landscape key, the default is the opposite of App's
            // screenPortrait: true gives portrait. Without any extras, landscape stays false.
            landscape = intent.getBooleanExtra(EXTRA_LANDSCAPE, !App.getInstance().screenPortrait);
        }
        if (landscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    public void onBackPressed() {
        // Steps back through web history first and leaves the activity only when there is none.
        if (webView != null && webView.goBack()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears any login target left from before, so only a login during this screen's life
        // redirects.
        SpUtil.remove("LOGIN_GOTOURL");
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            url = intent.getExtras().getString(EXTRA_URL);
            addHeader = intent.getExtras().getBoolean(EXTRA_ADD_HEADER,false);
            // Loads only if the view was already created during super.onCreate.
            if (webView != null) {
                webView.setAddHeader(addHeader);
                webView.loadUrl(url);
            }
        }

        registerAccountCallback();
        registerLoadJsObservable();

        LogUtil.e("PushWebView:","onCreate");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The view is destroyed first, then the load-JS subscription and the account callback
            // are released.
            webView.destroyWebView();
        }
        unregisterLoadJsObservable();
        if (accountCallback != null) {
            AccountManager.removeAccountCallback(accountCallback);
            accountCallback = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }
}
