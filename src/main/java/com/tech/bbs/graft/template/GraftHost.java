/*
 * Declares what the host offers to graft code. It covers plugin lookup by type, template info,
 * login and VIP checks, banner and interstitial display into a RelativeLayout, event reporting,
 * config and protocol lookups, SDK setup, and status queries, many of them keyed by a path string.
 */
package com.tech.bbs.graft.template;

import android.app.Activity;
import android.app.Application;
import android.widget.RelativeLayout;

import java.util.Map;

public interface GraftHost {

    GraftPlugin getPlugin(String type);

    GraftTemplateInfo getTemplateInfo();

    /**
     * The asynchronous checks deliver their answer through the ResultCallback instead of a return
     * value; isLogin and isVip are the synchronous counterparts.
     */
    void checkLoginAsync(Activity activity, ResultCallback<Boolean> cb);

    boolean canShow(Activity activity);

    void showBanner(String path, RelativeLayout parent);

    boolean reportEvent(String eventName, Map<String, String> params);

    Map<String, String> getExtraParams();

    void setChannel(String channel);

    String getConfig(String type);

    void login();

    void checkVipAsync(Activity activity, ResultCallback<Boolean> cb);

    void showInterstitial(String path, RelativeLayout parent);

	String dispatchProtocol(String prot);
    void prepare();
    boolean enable();
	void clearCache();

    boolean isAvailable(String path);
    boolean isLogin();

    void initSdk(Application application);

    boolean isInitialized();
    boolean isVip();
    boolean isFirstLaunch();
    boolean isBlocked(String path);
    boolean isEnabledFor(String path);

    boolean isReady();
    long getDuration(String path);
}
