package com.quanevan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quanevan.app.App;

/**
 * Opens a page for the ad layer: the app's unify webview screen (landscape or portrait), or the
 * system browser when isSystemBrowser is "1".
 */
public class WebViewUtil {

    private static final String LANDSCAPE_ACTIVITY = "com.quanevan.activity.UnifyWebViewLandscapeActivity";
    private static final String PORTRAIT_ACTIVITY = "com.quanevan.activity.UnifyWebViewPortraitActivity";

    public static void openWebView(String title, String url, String logoPath, String place, String isSystemBrowser,
                                   boolean isLandscape, boolean isShowTitle, boolean isOwnAd, int showTime) {
        if (TextUtils.isEmpty(url)) {
            AppLog.log("WebViewUtil", "openWebView url is empty");
            return;
        }
        Activity top = App.getInstance().getTopActivity();
        Context context = top != null ? top : App.getInstance();
        Intent intent;
        if ("1".equals(isSystemBrowser)) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } else {
            // Same extras as BaseUnifyWebViewActivity.launchWithOptions reads.
            intent = new Intent().setClassName(context, isLandscape ? LANDSCAPE_ACTIVITY : PORTRAIT_ACTIVITY);
            intent.putExtra("URL_KEY", url);
            intent.putExtra("KEY_TITLE", title);
            intent.putExtra("IS_OWN_AD", isOwnAd);
            intent.putExtra("IS_SHOW_TITLE", isShowTitle);
            intent.putExtra("KEY_COUNTDOWN", showTime);
        }
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            AppLog.log("WebViewUtil", "no screen to open " + url);
            return;
        }
        if (top == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
