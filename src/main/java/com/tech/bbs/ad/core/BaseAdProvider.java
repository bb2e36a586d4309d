package com.tech.bbs.ad.core;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

/**
 * One ad network. The class named by the app's TECH_AD_&lt;type&gt; meta-data extends this; it
 * starts the network's SDK once per app id and names the helper class that loads each format.
 */
public abstract class BaseAdProvider {

    /** Told when the network's SDK has started, or failed to. */
    public interface IInitCallback {
        void onSuccess();

        void onFail();
    }

    public static final int INIT_STATUS_NONE = 0;
    public static final int INIT_STATUS_INITING = 1;
    public static final int INIT_STATUS_SUCCESS = 2;
    public static final int INIT_STATUS_FAIL = 4;

    private final Set<String> initedAppIds = new HashSet<>();

    protected volatile int mInitStatus = INIT_STATUS_NONE;
    protected String mInitFailMessage;

    public abstract void init(@NonNull Context context, @NonNull AdConfig adConfig);

    public abstract void init(@NonNull Context context, Activity activity, @NonNull String appId, String initSource, IInitCallback initCallback);

    public void init(@NonNull Context context, @NonNull String appId, String initSource) {
        init(context, context instanceof Activity ? (Activity) context : null, appId, initSource, null);
    }

    /** The helper class for this param, or null when the network can't serve it. */
    public abstract Class getHelperClass(Context context, AdParam.Base adParam);

    public abstract String getVersion();

    public String getSDKVersionDesc() {
        return getVersion();
    }

    public void registerWebView(WebView webView) {
    }

    public abstract void updatePersonalData(boolean userPersonalData);

    public synchronized boolean isInited(String appId) {
        return appId != null && initedAppIds.contains(appId);
    }

    protected void setIniting() {
        mInitStatus = INIT_STATUS_INITING;
    }

    protected synchronized void setInited(String appId) {
        if (appId != null) {
            initedAppIds.add(appId);
        }
        if (mInitStatus != INIT_STATUS_FAIL) {
            mInitStatus = INIT_STATUS_SUCCESS;
        }
    }

    public int getInitStatus() {
        return mInitStatus;
    }

    public String getInitFailMessage() {
        return mInitFailMessage;
    }
}
