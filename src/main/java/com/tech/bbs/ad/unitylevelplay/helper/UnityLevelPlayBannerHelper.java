/*
 * Loads and shows a LevelPlay banner view for one ad unit. load checks the unit id and context,
 * then sizes and configures a LevelPlayBannerAdView and starts loading. The view's listener turns
 * LevelPlay events into base-class callbacks, and on load it records the price and registers a
 * revenue callback with UnityLevelPlayProvider. show then places the loaded view into the caller's
 * container and remembers the activity for pause and resume, while destroyAd removes the revenue
 * registration and destroys the view.
 */
package com.tech.bbs.ad.unitylevelplay.helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ironsource.mediationsdk.IronSource;
import com.tech.bbs.ad.core.AdParam;
import com.tech.bbs.ad.core.IAdListener;
import com.tech.bbs.ad.core.bean.AdNativeBean;
import com.tech.bbs.ad.core.internal.helper.BaseBannerHelper;
import com.tech.bbs.ad.core.internal.util.log.LogUtil;
import com.tech.bbs.ad.unitylevelplay.UnityLevelPlayProvider;
import com.tech.bbs.ad.unitylevelplay.ifs.IShowRevenue;
import com.tech.bbs.ad.unitylevelplay.util.UnityLevelPlayUtil;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.LevelPlayAdSize;
import com.unity3d.mediation.banner.LevelPlayBannerAdView;
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener;

import java.lang.ref.WeakReference;

public class UnityLevelPlayBannerHelper extends BaseBannerHelper {


    /**
     * Created in load, added to a container in show, then destroyed and set to null in destroyAd.
     */
    private LevelPlayBannerAdView levelPlayBanner;
    private String adId;
    private boolean isLoaded;
    /**
     * Set only in show, so pause and resume forward to IronSource only after a show has stored an
     * activity.
     */
    private WeakReference<Activity> mActivityRef;
    /**
     * Writes impression revenue onto the current ad unit; it is registered under adId only after
     * the banner has loaded.
     */
    private IShowRevenue mShowRevenue;

    public UnityLevelPlayBannerHelper(Context context) {
        super(context);
    }


    @Override
    public void destroyAd() {
        isLoaded = false;
        UnityLevelPlayProvider.removeShowRevenueCallback(adId, mShowRevenue);
        if (levelPlayBanner != null) {
            levelPlayBanner.destroy();
            levelPlayBanner = null;
        }
    }


    @Override
    public void destroyAdBeforeLoad() {
        // Also drops the activity reference, so pause and resume stop forwarding until the next
        // show.
        destroyAd();
        if (mActivityRef != null) {
            mActivityRef.clear();
            mActivityRef = null;
        }
    }

    @Override
    public void load(Context context, AdParam.Banner adParam, IAdListener.BannerListener listener) {
        super.load(context, adParam, listener);
        adId = adParam.getAdUnitId();
        // The banner is put into its container when shown, so only the unit id is needed here.
        if (TextUtils.isEmpty(adId)) {
            callbackRequestFail(adParam, listener, 50001);
            return;
        }
        // A non-Activity context fails the request before any LevelPlay object is built.
        if (!(context instanceof Activity)) {
            callbackRequestFail(adParam, listener, 50007);
            return;
        }
        isLoaded = false;

        callbackRequest(adParam, listener);

        // The default is 320x50. A positive width other than 320 replaces it, and only then does a
        // positive height apply. For example, 300x250 gives 300x250 and 728x0 gives 728x50, while
        // 320x100 stays 320x50 because width 320 keeps the default.
        int width = 320;
        int height = 50;

        if (adParam.getWidth() > 0 && adParam.getWidth() != 320) {
            width = adParam.getWidth();
            if (adParam.getHeight() > 0) {
                height = adParam.getHeight();
            }
        }

        mShowRevenue = showRevenue -> {
            if (getAdUnit() != null) {
                getAdUnit().setShowRevenue((float) showRevenue);
            }
        };

        levelPlayBanner = new LevelPlayBannerAdView(context, adId);
        LevelPlayAdSize adSize = LevelPlayAdSize.createCustomSize(width, height);
        levelPlayBanner.setAdSize(adSize);
        // The placement name is built from the unit id, so unit abc gets banner_abc.
        levelPlayBanner.setPlacementName("banner_" + adId);

        levelPlayBanner.setBannerListener(new LevelPlayBannerAdViewListener() {
            @Override
            public void onAdDisplayFailed(@NonNull LevelPlayAdInfo levelPlayAdInfo, @NonNull LevelPlayAdError levelPlayAdError) {
                // A null error falls back to Integer.MIN_VALUE and an empty message, the same
                // fallback that load failures use.
                callbackRenderFail(mParam, mListener,
                        levelPlayAdError != null ? levelPlayAdError.getErrorCode() : Integer.MIN_VALUE,
                        levelPlayAdError != null ? UnityLevelPlayUtil.handleErrorMessage(levelPlayAdError) : "");
            }

            @Override
            public void onAdLoadFailed(@NonNull LevelPlayAdError levelPlayAdError) {
                callbackRequestFail(mParam, mListener, levelPlayAdError != null ? levelPlayAdError.getErrorCode() : Integer.MIN_VALUE,
                        levelPlayAdError != null ? UnityLevelPlayUtil.handleErrorMessage(levelPlayAdError) : "");
            }

            @Override
            public void onAdLoaded(@NonNull LevelPlayAdInfo levelPlayAdInfo) {
                // The price is set and the revenue callback registered before the load callback
                // fires, so revenue from the first impression can reach this ad unit.
                isLoaded = true;
                LogUtil.i(() -> "levelPlayBanner = " + adSize.getWidth() + "___" + adSize.getHeight());
                UnityLevelPlayUtil.setPrice(getAdUnit(), levelPlayAdInfo);
                UnityLevelPlayProvider.addShowRevenueCallback(adId, mShowRevenue);
                callbackBannerLoad(adParam, listener);
            }

            @Override
            public void onAdClicked(@NonNull LevelPlayAdInfo levelPlayAdInfo) {
                callbackBannerClick(adParam, listener);
            }

            @Override
            public void onAdCollapsed(@NonNull LevelPlayAdInfo levelPlayAdInfo) {

            }

            @Override
            public void onAdDisplayed(@NonNull LevelPlayAdInfo levelPlayAdInfo) {
                callbackBannerShow(mParam, mListener);
            }

            @Override
            public void onAdExpanded(@NonNull LevelPlayAdInfo levelPlayAdInfo) {

            }

            @Override
            public void onAdLeftApplication(@NonNull LevelPlayAdInfo levelPlayAdInfo) {
                LogUtil.i(() -> "UnityLevelPlayBanner: onAdLeftApplication with " + levelPlayAdInfo.getInstanceId());
            }
        });

        levelPlayBanner.loadAd();
    }


    @Override
    public boolean isLoaded() {
        return isLoaded;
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
    public boolean show(Activity activity, ViewGroup container, AdNativeBean adNativeBean) {
        if (checkShowLimitWithContainer(
                activity,
                mParam,
                mListener,
                container,
                adNativeBean
        )) {
            return false;
        }
        mActivityRef = new WeakReference<>(activity);
        addBannerView(levelPlayBanner, container);
        // Returns true when the view's parent is now this container, and also when there is no
        // view at all.
        return levelPlayBanner == null || levelPlayBanner.getParent() == container;
    }

    private void addBannerView(View levelPlayBanner, ViewGroup container) {
        if (levelPlayBanner == null || container == null) {
            return;
        }
        try {
            // Clears the container first so it holds only this banner; an exception from either
            // call is printed and swallowed.
            container.removeAllViews();
            container.addView(levelPlayBanner);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
