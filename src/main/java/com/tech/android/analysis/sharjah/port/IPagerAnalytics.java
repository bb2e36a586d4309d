package com.tech.android.analysis.sharjah.port;

import android.content.Context;

/**
 * 页面行为回调
 */
public interface IPagerAnalytics {

    /**
     * activity onCreate处回调
     */
    void onCreate(Context context);

    /**
     * activity onResume处回调
     */
    void onResume(Context context);

    /**
     * activity onStart处回调
     */
    void onStart(Context context);

    /**
     * activity onPause处回调
     */
    void onPause(Context context);

    /**
     * activity onStop处回调
     */
    void onStop(Context context);
}
