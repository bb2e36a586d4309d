/*
 * Loads and shows a LevelPlay rewarded ad for one ad unit and forwards the SDK's events to the
 * base class's reward-video callbacks. load checks the inputs and builds a LevelPlayRewardedAd.
 * Its listener sets the price, registers a per-load revenue callback and sets isLoaded when the ad
 * arrives. show will not display when the show limit applies, when no ad exists or when the ad is
 * not ready. It clears isLoaded on every path. destroyAd clears the flag and removes the revenue
 * registration.
 */
package com.tech.bbs.ad.unitylevelplay.helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tech.bbs.ad.core.AdParam;
import com.tech.bbs.ad.core.IAdListener;
import com.tech.bbs.ad.core.bean.AdNativeBean;
import com.tech.bbs.ad.core.internal.helper.BaseRewardVideoHelper;
import com.tech.bbs.ad.unitylevelplay.UnityLevelPlayProvider;
import com.tech.bbs.ad.unitylevelplay.ifs.IShowRevenue;
import com.tech.bbs.ad.unitylevelplay.util.UnityLevelPlayUtil;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.rewarded.LevelPlayReward;
import com.unity3d.mediation.rewarded.LevelPlayRewardedAd;
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener;

public class UnityLevelPlayRewardVideoHelper extends BaseRewardVideoHelper {
    /**
     * True only from onAdLoaded until the next show attempt, destroyAd, load or load failure; a
     * show attempt clears it even when it fails.
     */
    private boolean isLoaded;
    private LevelPlayRewardedAd mRewardedAd;
    private String adId;
    /**
     * Built on each load and registered with the provider under adId only after the ad loads;
     * destroyAd removes it using the same adId and instance.
     */
    private IShowRevenue mShowRevenue;

    public UnityLevelPlayRewardVideoHelper(Context context) {
        super(context);
    }

    @Override
    protected void destroyAd() {
        isLoaded = false;
        // Uses the adId and callback from the latest load; before any load, both are still null.
        UnityLevelPlayProvider.removeShowRevenueCallback(adId, mShowRevenue);
    }

    @Override
    public void destroyAdBeforeLoad() {
        // Runs destroyAd here so the previous load's callback is removed while adId and
        // mShowRevenue still hold its values, since load overwrites both.
        destroyAd();
    }

    @Override
    public boolean isLoaded() {
        return isLoaded;
    }

    @Override
    public void load(Context context, final AdParam.RewardVideo param, final IAdListener.RewardVideoListener listener) {
        super.load(context, param, listener);
        adId = param.getAdUnitId();
        // A null or empty ad unit id fails with 50001, and a null or non-Activity context fails
        // with 50007. Either failure happens before the request callback fires or any SDK object
        // is created.
        if (TextUtils.isEmpty(adId)) {
            callbackRequestFail(param, listener, 50001);
            return;
        }

        if (!(context instanceof Activity)) {
            callbackRequestFail(param, listener, 50007);
            return;
        }

        isLoaded = false;
        callbackRequest(param, listener);

        mShowRevenue = new IShowRevenue() {
            @Override
            public void callback(double revenue) {
                // Revenue arrives as a double and is narrowed to float; it is dropped when no ad
                // unit is set.
                if (getAdUnit() != null) {
                    getAdUnit().setShowRevenue((float)revenue);
                }
            }
        };

        // Each load replaces the earlier rewarded ad reference; the listener is attached before
        // loadAd so the load result reaches it.
        mRewardedAd = new LevelPlayRewardedAd(adId);
        mRewardedAd.setListener(new LevelPlayRewardedAdListener() {
            @Override
            public void onAdLoaded(@NonNull LevelPlayAdInfo levelPlayAdInfo) {
                // The price and the revenue registration are set before the load callback, so
                // listeners notified there already see the price.
                UnityLevelPlayUtil.setPrice(getAdUnit(), levelPlayAdInfo);
                UnityLevelPlayProvider.addShowRevenueCallback(adId, mShowRevenue);
                isLoaded = true;
                callbackRewardVideoLoad(param, listener);
            }

            @Override
            public void onAdLoadFailed(@NonNull LevelPlayAdError levelPlayAdError) {
                isLoaded = false;
                callbackRequestFail(mParam, mListener, levelPlayAdError.getErrorCode(), UnityLevelPlayUtil.handleErrorMessage(levelPlayAdError));
            }

            @Override
            public void onAdDisplayed(@NonNull LevelPlayAdInfo levelPlayAdInfo) {
                callbackRewardVideoShow(mParam, mListener);
            }

            @Override
            public void onAdDisplayFailed(@NonNull LevelPlayAdError levelPlayAdError, @NonNull LevelPlayAdInfo levelPlayAdInfo) {
                callbackRenderFail(mParam, mListener, levelPlayAdError.getErrorCode(), UnityLevelPlayUtil.handleErrorMessage(levelPlayAdError));
            }

            @Override
            public void onAdClicked(@NonNull LevelPlayAdInfo levelPlayAdInfo) {
                callbackRewardVideoClick(param, listener);
            }

            @Override
            public void onAdRewarded(@NonNull LevelPlayReward levelPlayReward, @NonNull LevelPlayAdInfo levelPlayAdInfo) {
                callbackRewardVideoVerify(param, listener);
            }

            @Override
            public void onAdClosed(@NonNull LevelPlayAdInfo levelPlayAdInfo) {
                callbackRewardVideoClose(mParam, mListener);
            }
        });
        mRewardedAd.loadAd();
    }

    @Override
    public void pause() {
        super.pause();
    }

    @Override
    public void resume() {
        super.resume();
    }

    @Override
    public boolean show(Activity activity, AdNativeBean adNativeBean) {
        // Checks run in order: show limit, missing ad (50034), then ad not ready (50017); each
        // failure clears isLoaded and returns false.
        if (checkShowLimit(activity, mParam, mListener, null)) {
            isLoaded = false;
            return false;
        }

        if (mRewardedAd == null) {
            isLoaded = false;
            callbackRenderFail(mParam, mListener, 50034, "");
            return false;
        }

        if (mRewardedAd != null) {
            if (!mRewardedAd.isAdReady()) {
                isLoaded = false;
                callbackRenderFail(mParam, mListener, 50017, "", null);
                return false;
            }
        }

        mRewardedAd.showAd(activity);
        // Returns true as soon as showAd is called; display, display failure, reward and close
        // arrive later through the listener.
        isLoaded = false;
        return true;
    }
}
