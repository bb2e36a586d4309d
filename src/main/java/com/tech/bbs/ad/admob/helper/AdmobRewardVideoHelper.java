/*
 * Loads and shows an AdMob RewardedAd as a reward video. load validates the unit id, reports the
 * request and keeps the ad once loaded. show takes the ad and routes its full-screen and reward
 * events to the base class's reward-video callbacks. The field mAd is the only state: set on load
 * success and cleared on load failure, by destroyAd and by show. A successful load must come
 * before show, or show reports adObjectIsNull.
 */
package com.tech.bbs.ad.admob.helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.tech.bbs.ad.admob.util.AdmobUtil;
import com.tech.bbs.ad.core.AdParam;
import com.tech.bbs.ad.core.CoreErrorCode;
import com.tech.bbs.ad.core.IAdListener;
import com.tech.bbs.ad.core.bean.AdNativeBean;
import com.tech.bbs.ad.core.internal.helper.BaseRewardVideoHelper;

/**
 * AdMob reward video through RewardedAd: one ad per load, shown at most once; the earned reward
 * is reported before the close.
 */
public class AdmobRewardVideoHelper extends BaseRewardVideoHelper {
    /**
     * Holds the loaded, not yet shown ad, or null; each successful load overwrites it.
     */
    private RewardedAd mAd;

    public AdmobRewardVideoHelper(Context context) {
        super(context);
    }

    @Override
    public void load(Context context, AdParam.RewardVideo param, IAdListener.RewardVideoListener listener) {
        super.load(context, param, listener);
        // An empty or null unit id stops here with adIdIsNull, and no request event is sent.
        if (TextUtils.isEmpty(param.getAdUnitId())) {
            callbackRequestFail(param, listener, CoreErrorCode.adIdIsNull);
            return;
        }
        callbackRequest(param, listener);
        RewardedAd.load(context, param.getAdUnitId(), new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                mAd = ad;
                callbackRewardVideoLoad(param, listener);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // A failed load also discards any earlier unshown ad, so isLoaded becomes false.
                mAd = null;
                callbackRequestFail(param, listener, error.getCode(), AdmobUtil.handleErrorMessage(error.getCode(), error.getMessage()));
            }
        });
    }

    @Override
    public boolean isLoaded() {
        return mAd != null;
    }

    @Override
    protected void destroyAd() {
        // Only the reference is dropped; nothing is called on the RewardedAd.
        mAd = null;
    }

    @Override
    public boolean show(Activity activity, AdNativeBean adNativeBean) {
        // When checkShowLimit returns true, the show is refused and the stored ad stays available.
        if (checkShowLimit(activity, mParam, mListener, adNativeBean)) {
            return false;
        }
        RewardedAd ad = mAd;
        if (ad == null) {
            callbackRenderFail(mParam, mListener, CoreErrorCode.adObjectIsNull);
            return false;
        }
        // The ad is taken out of the field before show, so it can be shown only once and isLoaded
        // turns false immediately.
        mAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                callbackRewardVideoShow(mParam, mListener);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                callbackRenderFail(mParam, mListener, error.getCode(), error.getMessage());
            }

            @Override
            public void onAdClicked() {
                callbackRewardVideoClick(mParam, mListener);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                callbackRewardVideoClose(mParam, mListener);
            }
        });
        // On the earned reward, complete goes out first and verify second.
        ad.show(activity, rewardItem -> {
            callbackRewardVideoComplete(mParam, mListener);
            callbackRewardVideoVerify(mParam, mListener);
        });
        // Returning true only means show was called; a later display failure comes through
        // onAdFailedToShowFullScreenContent.
        return true;
    }
}
