/*
 * Adapts a LevelPlay rewarded ad to the base reward-video helper. load checks the ad unit id and
 * the context, then builds a LevelPlayRewardedAd whose listener turns each SDK event into the base
 * class's callbacks. A successful load records the price and registers a revenue callback with
 * UnityLevelPlayProvider under the ad unit id, and destroyAd removes that callback again. show
 * plays a ready ad once and keeps a weak reference to the showing Activity, which pause and resume
 * then forward to IronSource.
 */
package com.ralbetec.jalnoren.ad.unitylevelplay.helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ironsource.mediationsdk.IronSource;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.IAdListener;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseRewardVideoHelper;
import com.ralbetec.jalnoren.ad.unitylevelplay.UnityLevelPlayProvider;
import com.ralbetec.jalnoren.ad.unitylevelplay.ifs.IShowRevenue;
import com.ralbetec.jalnoren.ad.unitylevelplay.util.UnityLevelPlayUtil;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.rewarded.LevelPlayReward;
import com.unity3d.mediation.rewarded.LevelPlayRewardedAd;
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener;

import java.lang.ref.WeakReference;

/**
 * Description: Unity 激励模型适配类
 */
public class UnityLevelPlayRewardVideoHelper extends BaseRewardVideoHelper {

    /**
     * Set only by show, so pause and resume reach IronSource only after an ad has been shown. The
     * reference is weak so the helper does not keep the Activity alive.
     */
    private WeakReference<Activity> mActivityRef;
    /**
     * Created anew on every load call that passes the id and context checks. show reads it
     * directly.
     */
    private LevelPlayRewardedAd mRewardedAd;
    private boolean isLoaded;//是否加载完成
    /**
     * Copies shown revenue from the provider onto the current ad unit. It is registered with the
     * provider only once a load succeeds.
     */
    private IShowRevenue mShowRevenue;
    private String adId;//代码位id

    public UnityLevelPlayRewardVideoHelper(Context context) {
        super(context);
    }

    @Override
    protected void destroyAd() {
        // Clearing the flag makes isLoaded report false even while the SDK object still reports
        // ready. The callback is removed under the id of the most recent load.
        isLoaded = false;
        UnityLevelPlayProvider.removeShowRevenueCallback(adId, mShowRevenue);
    }

    @Override
    public void destroyAdBeforeLoad() {
        // Unregisters the revenue callback and drops the Activity, so a new load does not start
        // with a stale reference.
        destroyAd();
        if (mActivityRef != null) {
            mActivityRef.clear();
            mActivityRef = null;
        }

    }

    @Override
    public boolean isLoaded() {
        // Reports ready only when this helper saw a load finish and this ad object is also ready.
        return isLoaded && mRewardedAd != null && mRewardedAd.isAdReady();
    }

    @Override
    public void load(Context context, AdParam.RewardVideo param, IAdListener.RewardVideoListener listener) {
        // Runs the base load before any check, so it also runs for requests that fail below.
        super.load(context, param, listener);
        adId = param.getAdUnitId();
        // A null or empty id fails with code 50001, and a non-Activity context fails with 50007.
        // In both cases no request callback is sent and no ad object is created.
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
        // Looks up the ad unit each time the callback fires and skips it when null. The double
        // revenue is narrowed to float.
        mShowRevenue = d -> {
            if (getAdUnit() != null) {
                getAdUnit().setShowRevenue((float) d);
            }
        };
        mRewardedAd = new LevelPlayRewardedAd(adId);
        mRewardedAd.setListener(new LevelPlayRewardedAdListener() {
            @Override
            public void onAdLoaded(@NonNull LevelPlayAdInfo adInfo) {
                UnityLevelPlayUtil.setPrice(getAdUnit(), adInfo);
                // Registered only here, after a successful load, under the id of this load.
                UnityLevelPlayProvider.addShowRevenueCallback(adId, mShowRevenue);
                isLoaded = true;
                callbackRewardVideoLoad(param, listener);
            }

            @Override
            public void onAdLoadFailed(@NonNull LevelPlayAdError levelPlayAdError) {
                isLoaded = false;
                // A null error reports Integer.MIN_VALUE with an empty message. Otherwise, codes
                // known to handleErrorMessage get its fixed text.
                callbackRequestFail(mParam, mListener,
                        levelPlayAdError != null ? levelPlayAdError.getErrorCode() : Integer.MIN_VALUE,
                        levelPlayAdError != null ? UnityLevelPlayUtil
                                .handleErrorMessage(
                                        levelPlayAdError.getErrorCode(),
                                        levelPlayAdError.getErrorMessage()) : "");
            }

            @Override
            public void onAdDisplayed(@NonNull LevelPlayAdInfo adInfo) {
                callbackRewardVideoShow(mParam, mListener);
            }

            @Override
            public void onAdDisplayFailed(@NonNull LevelPlayAdError levelPlayAdError, @NonNull LevelPlayAdInfo adInfo) {
                // Uses the same error mapping as a load failure, but reports it as a render
                // failure.
                callbackRenderFail(mParam, mListener,
                        levelPlayAdError != null ? levelPlayAdError.getErrorCode() : Integer.MIN_VALUE,
                        levelPlayAdError != null ? UnityLevelPlayUtil
                                .handleErrorMessage(
                                        levelPlayAdError.getErrorCode(),
                                        levelPlayAdError.getErrorMessage()) : "");
            }

            @Override
            public void onAdClicked(@NonNull LevelPlayAdInfo adInfo) {
                callbackRewardVideoClick(param, listener);
            }

            @Override
            public void onAdClosed(@NonNull LevelPlayAdInfo adInfo) {
                callbackRewardVideoClose(mParam, mListener);
            }

            @Override
            public void onAdRewarded(@NonNull LevelPlayReward levelPlayReward, @NonNull LevelPlayAdInfo adInfo) {
                // The reward event is passed on as the verify callback. The reward's contents are
                // not read.
                callbackRewardVideoVerify(param, listener);
            }
        });
        mRewardedAd.loadAd();
    }

    @Override
    public void pause() {
        super.pause();
        // Does nothing until show has stored an Activity, or once that Activity has been
        // collected.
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
    public boolean show(Activity activity, AdNativeBean bean) {
        // When the show limit check returns true, show returns false before the SDK is asked.
        if (checkShowLimit(activity, mParam, mListener, null)) {
            return false;
        }
        // If the SDK reports not ready, show returns false and leaves isLoaded and the stored
        // Activity unchanged.
        if (mRewardedAd.isAdReady()) {
            mRewardedAd.showAd(activity);
        } else {
            return false;
        }
        mActivityRef = new WeakReference<>(activity);
        // Cleared after showing, so a loaded ad is reported ready only once; the next show needs a
        // new load.
        isLoaded = false;
        return true;
    }
}
