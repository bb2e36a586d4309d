/*
 * Loads an AdMob InterstitialAd and shows it once through the base helper's callbacks. load
 * reports the request, then the async load callback either stores the ad or clears it and reports
 * failure. show hands the stored ad to a local variable and clears the field, so each loaded ad is
 * shown at most once. Full-screen events then report show, render failure, click and close through
 * mParam and mListener.
 */
package com.tech.bbs.ad.admob.helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.tech.bbs.ad.admob.util.AdmobUtil;
import com.tech.bbs.ad.core.AdParam;
import com.tech.bbs.ad.core.CoreErrorCode;
import com.tech.bbs.ad.core.IAdListener;
import com.tech.bbs.ad.core.bean.AdNativeBean;
import com.tech.bbs.ad.core.internal.helper.BaseInterstitialHelper;

/**
 * AdMob interstitial: one InterstitialAd per load, shown at most once.
 */
public class AdmobInterstitialHelper extends BaseInterstitialHelper {
    /**
     * Set by a successful load and cleared by failure, show or destroyAd. Non-null means ready.
     */
    private InterstitialAd mInterstitialAd;

    public AdmobInterstitialHelper(Context context) {
        super(context);
    }

    @Override
    public void load(Context context, AdParam.Interstitial param, IAdListener.InterstitialListener listener) {
        super.load(context, param, listener);
        // An empty unit id reports adIdIsNull and makes no load request.
        if (TextUtils.isEmpty(param.getAdUnitId())) {
            callbackRequestFail(param, listener, CoreErrorCode.adIdIsNull);
            return;
        }
        callbackRequest(param, listener);
        InterstitialAd.load(context, param.getAdUnitId(), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                mInterstitialAd = ad;
                callbackInterstitialLoad(param, listener);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // A failed load also drops any ad left from an earlier load.
                mInterstitialAd = null;
                callbackRequestFail(param, listener, error.getCode(), AdmobUtil.handleErrorMessage(error.getCode(), error.getMessage()));
            }
        });
    }

    @Override
    public boolean isLoaded() {
        return mInterstitialAd != null;
    }

    @Override
    protected void destroyAd() {
        // Only drops the reference, since the interstitial holds no view of its own to remove.
        mInterstitialAd = null;
    }

    @Override
    public boolean show(Activity activity, AdNativeBean adNativeBean) {
        // A true result from the base limit check blocks the show.
        if (checkShowLimit(activity, mParam, mListener, adNativeBean)) {
            return false;
        }
        InterstitialAd ad = mInterstitialAd;
        if (ad == null) {
            callbackRenderFail(mParam, mListener, CoreErrorCode.adObjectIsNull);
            return false;
        }
        // Cleared before showing, so a second show reports adObjectIsNull and isLoaded stays false
        // until the next load.
        mInterstitialAd = null;
        // Set before show() so that the showed event is caught.
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                callbackInterstitialShow(mParam, mListener);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                // A failure here comes after show already returned true, so it reaches callers
                // only through this callback.
                callbackRenderFail(mParam, mListener, error.getCode(), error.getMessage());
            }

            @Override
            public void onAdClicked() {
                callbackInterstitialClick(mParam, mListener);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                callbackInterstitialClose(mParam, mListener);
            }
        });
        ad.show(activity);
        return true;
    }
}
