/*
 * Opens an ad-layer page in one of two ways, chosen by isSystemBrowser: the system browser through
 * a view intent, or the unify webview screen. An empty url is logged and nothing opens.
 */
package com.quanevan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quanevan.activity.BaseUnifyWebViewActivity;
import com.quanevan.app.App;

/**
 * Opens a page for the ad layer: the app's unify webview screen (landscape or portrait), or the
 * system browser when isSystemBrowser is "1".
 */
public class WebViewUtil {

    public static void openWebView(String title, String url, String logoPath, String place, String isSystemBrowser,
                                   boolean isLandscape, boolean isShowTitle, boolean isOwnAd, int showTime) {
        if (TextUtils.isEmpty(url)) {
            AppLog.log("WebViewUtil", "openWebView url is empty");
            return;
        }
        Activity top = App.getInstance().getTopActivity();
        // Only the exact text "1" picks the browser; null or any other value falls through to the
        // webview screen.
        if ("1".equals(isSystemBrowser)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            Context context = top != null ? top : App.getInstance();
            // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK, so
            // the flag is added only when there is no top activity.
            if (top == null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return;
        }
        BaseUnifyWebViewActivity.launchWithOptions(top, !isLandscape, url, title, isOwnAd, isShowTitle, showTime);
    }
}
