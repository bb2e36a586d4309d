// Stand-in for Google Mobile Ads (not served): starts at once and reports every adapter ready.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public class MobileAds {
    private static volatile RequestConfiguration sRequestConfiguration = new RequestConfiguration.Builder().build();
    private static volatile boolean sInitialized;

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        sInitialized = true;
        InitializationStatus status = () -> Collections.singletonMap("com.google.android.gms.ads.MobileAds",
                new AdapterStatus(AdapterStatus.State.READY, "placeholder", 0));
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
        }
    }

    public static boolean isInitialized() {
        return sInitialized;
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        sRequestConfiguration = configuration;
    }

    public static RequestConfiguration getRequestConfiguration() {
        return sRequestConfiguration;
    }

    /**
     * Nothing is shown here: the listener is told at once with a null error, where the real call
     * opens the ad inspector.
     */
    public static void openAdInspector(Context context, OnAdInspectorClosedListener listener) {
        if (listener != null) {
            listener.onAdInspectorClosed(null);
        }
    }

    public static VersionInfo getVersion() {
        return new VersionInfo(25, 2, 0);
    }

    public static void registerWebView(WebView webView) {
    }
}
