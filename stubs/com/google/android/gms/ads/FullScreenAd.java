// Stand-in for Google Mobile Ads (not served): what interstitial and rewarded placeholders share,
// the load answer (no ad unit id is an invalid request) and the one-time show.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public abstract class FullScreenAd {
    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    protected static <T> void answer(Context context, String adUnitId, AdRequest request, AdLoadCallback<T> callback, T ad) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) {
                return;
            }
            // Any non-empty ad unit id loads here, with no network fetch or no-fill failure as in
            // the real load.
            if (context == null || TextUtils.isEmpty(adUnitId) || request == null) {
                callback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "Invalid request"));
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }

    /** Shows the placeholder once; onEarned runs when the user closes it after watching. */
    protected void showPlaceholder(Activity activity, Runnable onEarned) {
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (shown || activity == null) {
            if (callback != null) {
                callback.onAdFailedToShowFullScreenContent(new AdError(shown ? 1 : 0,
                        shown ? "The ad has already been shown." : "No activity", "com.google.android.gms.ads"));
            }
            return;
        }
        shown = true;
        PlaceholderAdScreen.show(activity, adUnitId, new PlaceholderAdScreen.Events() {
            @Override
            public void onClicked() {
                if (callback != null) {
                    callback.onAdClicked();
                }
            }

            @Override
            public void onClosed() {
                // The reward runs on any close here, while a real rewarded ad withholds it if left
                // early.
                if (onEarned != null) {
                    onEarned.run();
                }
                if (callback != null) {
                    callback.onAdDismissedFullScreenContent();
                }
            }
        });
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        }
    }
}
