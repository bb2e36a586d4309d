package com.tech.bbs.ad.core;

import android.app.Application;
import android.content.Context;

/**
 * The ad SDK's entry: holds the application context and the AdConfig the app set at init.
 */
public class BBAdPlatform {
    private static final BBAdPlatform INSTANCE = new BBAdPlatform();

    private Application mContext;
    private AdConfig mAdConfig = new AdConfig();

    private BBAdPlatform() {
    }

    public static BBAdPlatform getInstance() {
        return INSTANCE;
    }

    public void init(Application application, AdConfig adConfig) {
        mContext = application;
        if (adConfig != null) {
            mAdConfig = adConfig;
        }
        BBAdPlatformHelper.init(application);
    }

    public AdConfig getAdConfig() {
        return mAdConfig;
    }

    public Context getContext() {
        return mContext != null ? mContext : BBAdPlatformHelper.getContext();
    }
}
