// Stand-in for Google Mobile Ads (not served): an interstitial that shows the placeholder screen.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {
    private InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        answer(context, adUnitId, request, callback, new InterstitialAd(adUnitId));
    }

    public void show(Activity activity) {
        showPlaceholder(activity, null);
    }
}
