/*
 * Loads and shows a full-screen LevelPlay interstitial for one ad unit. load checks the unit id
 * and context, then creates a LevelPlayInterstitialAd whose listener maps LevelPlay events to
 * base-class callbacks. On load it stores the price and registers a revenue callback with
 * UnityLevelPlayProvider. show displays the ad if it is still ready and remembers the activity for
 * pause and resume, and destroyAd clears the loaded flag and the revenue registration.
 */
package com.tech.bbs.ad.unitylevelplay.helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ironsource.mediationsdk.IronSource;
import com.tech.bbs.ad.core.AdParam;
import com.tech.bbs.ad.core.IAdListener;
import com.tech.bbs.ad.core.bean.AdNativeBean;
import com.tech.bbs.ad.core.internal.helper.BaseInterstitialHelper;
import com.tech.bbs.ad.unitylevelplay.UnityLevelPlayProvider;
import com.tech.bbs.ad.unitylevelplay.ifs.IShowRevenue;
import com.tech.bbs.ad.unitylevelplay.util.UnityLevelPlayUtil;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;

import java.lang.ref.WeakReference;

public class UnityLevelPlayInterstitialHelper extends BaseInterstitialHelper {


    /**
     * Replaced by a new instance on every load that passes the id and context checks.
     */
    private LevelPlayInterstitialAd mInterstitialAd;
    private boolean isLoaded;
    private String adId;
    /**
     * Stored by show and cleared by destroyAdBeforeLoad; pause and resume forward to IronSource
     * only while it holds an activity.
     */
    private WeakReference<Activity> mActivityRef;
    private IShowRevenue mShowRevenue;

    public UnityLevelPlayInterstitialHelper(Context context) {
        super(context);
    }

    /**
     * Clears the flag and the revenue entry for adId; mInterstitialAd stays assigned until the
     * next load replaces it.
     */
    @Override
    protected void destroyAd() {
        isLoaded = false;
        UnityLevelPlayProvider.removeShowRevenueCallback(adId, mShowRevenue);
    }

    @Override
    public void destroyAdBeforeLoad() {
        destroyAd();
        if (mActivityRef != null) {
            mActivityRef.clear();
            mActivityRef = null;
        }
    }

    @Override
    public void load(Context context, AdParam.Interstitial adParam, IAdListener.InterstitialListener listener) {
        super.load(context, adParam, listener);

        adId = adParam.getAdUnitId();
        if (TextUtils.isEmpty(adId)) {
            callbackRequestFail(adParam, listener, 50001);
            return;
        }
        if (!(context instanceof Activity)) {
            callbackRequestFail(adParam, listener, 50007);
            return;
        }
        isLoaded = false;
        callbackRequest(adParam, listener);

        // Casts the impression revenue to float for the ad unit, and does nothing once getAdUnit()
        // returns null.
        mShowRevenue = showRevenue -> {
            if (getAdUnit() != null) {
                getAdUnit().setShowRevenue((float) showRevenue);
            }
        };

        mInterstitialAd = new LevelPlayInterstitialAd(adId);

        mInterstitialAd.setListener(new LevelPlayInterstitialAdListener() {

            @Override
            public void onAdInfoChanged(LevelPlayAdInfo levelPlayAdInfo) {
                LevelPlayInterstitialAdListener.super.onAdInfoChanged(levelPlayAdInfo);
            }

            @Override
            public void onAdDisplayFailed(LevelPlayAdError levelPlayAdError, LevelPlayAdInfo levelPlayAdInfo) {
                // A display failure without an error object is reported with the fixed code 50010
                // and no message.
                if (levelPlayAdError == null) {
                    callbackRenderFail(mParam, mListener, 50010);
                } else {
                    callbackRenderFail(mParam, mListener,
                            levelPlayAdError.getErrorCode(),
                            UnityLevelPlayUtil.handleErrorMessage(levelPlayAdError));
                }
            }

            @Override
            public void onAdLoadFailed(LevelPlayAdError levelPlayAdError) {
                isLoaded = false;
                // A null error falls back to Integer.MIN_VALUE and an empty message.
                callbackRequestFail(mParam, mListener, levelPlayAdError != null ? levelPlayAdError.getErrorCode() : Integer.MIN_VALUE,
                        levelPlayAdError != null ? UnityLevelPlayUtil.handleErrorMessage(levelPlayAdError) : "");
            }

            @Override
            public void onAdLoaded(LevelPlayAdInfo levelPlayAdInfo) {
                // The price and revenue registration happen before isLoaded turns true and the
                // load callback fires.
                UnityLevelPlayUtil.setPrice(getAdUnit(), levelPlayAdInfo);
                UnityLevelPlayProvider.addShowRevenueCallback(adId, mShowRevenue);
                isLoaded = true;
                callbackInterstitialLoad(mParam, mListener);
            }

            @Override
            public void onAdClicked(LevelPlayAdInfo levelPlayAdInfo) {
                callbackInterstitialClick(mParam, mListener);
            }

            @Override
            public void onAdClosed(LevelPlayAdInfo levelPlayAdInfo) {
                callbackInterstitialClose(mParam, mListener);
            }

            @Override
            public void onAdDisplayed(LevelPlayAdInfo levelPlayAdInfo) {
                callbackInterstitialShow(mParam, mListener);
            }
        });

        mInterstitialAd.loadAd();
    }

    @Override
    public boolean isLoaded() {
        // Both this helper's flag and this ad object's readiness must be true.
        return isLoaded && mInterstitialAd != null && mInterstitialAd.isAdReady();
    }

    @Override
    public void pause() {
        super.pause();
        if (mActivityRef != null && mActivityRef.get() != null) {
            IronSource.onPause(mActivityRef.get());
        }
    }

    @Override
    public void resume() {
        super.resume();
        if (mActivityRef != null && mActivityRef.get() != null) {
            IronSource.onResume(mActivityRef.get());
        }
    }

    @Override
    public boolean show(Activity activity, AdNativeBean adNativeBean) {
        // A true result from checkShowLimit blocks the show; no container is passed for a
        // full-screen ad.
        if (checkShowLimit(activity, mParam, mListener, null)) {
            return false;
        }
        // showAd runs only if the SDK still reports the ad ready. Either way the activity is kept
        // and isLoaded is cleared, so isLoaded() stays false until the next successful load.
        if (mInterstitialAd.isAdReady()) {
            mInterstitialAd.showAd(activity);
        }
        mActivityRef = new WeakReference<>(activity);
        isLoaded = false;
        return true;
    }
}
