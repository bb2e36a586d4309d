/*
 * Loads an AdMob AdView for a banner param and reports its lifecycle through the base helper's
 * callbacks. load builds a fresh view and starts the request. The view's listener sets mLoaded and
 * reports load, failure, impression and click. show moves the held view into the given container.
 * destroyAd, also used by close, detaches and destroys the view. pause and resume pass through to
 * the view while one exists.
 */
package com.tech.bbs.ad.admob.helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.tech.bbs.ad.admob.util.AdmobUtil;
import com.tech.bbs.ad.core.AdParam;
import com.tech.bbs.ad.core.CoreErrorCode;
import com.tech.bbs.ad.core.IAdListener;
import com.tech.bbs.ad.core.bean.AdNativeBean;
import com.tech.bbs.ad.core.internal.helper.BaseBannerHelper;

/**
 * AdMob banner: an AdView of the param's size (dp), put into the container on show.
 */
public class AdmobBannerHelper extends BaseBannerHelper {
    private AdView mAdView;
    /**
     * Set only by the load listener. isLoaded also needs mAdView, so destroying clears readiness.
     */
    private boolean mLoaded;

    public AdmobBannerHelper(Context context) {
        super(context);
    }

    @Override
    public void load(Context context, AdParam.Banner param, IAdListener.BannerListener listener) {
        super.load(context, param, listener);
        // An empty unit id reports adIdIsNull and skips the request callback and the load.
        if (TextUtils.isEmpty(param.getAdUnitId())) {
            callbackRequestFail(param, listener, CoreErrorCode.adIdIsNull);
            return;
        }
        callbackRequest(param, listener);
        // Cleared before the new view exists, so isLoaded is false until this load succeeds.
        mLoaded = false;
        AdView adView = new AdView(context);
        adView.setAdUnitId(param.getAdUnitId());
        // Both sizes must be positive to be used. For example, 320 by 50 gives AdSize(320, 50),
        // while a width of 0 falls back to AdSize.BANNER.
        AdSize size = param.getWidth() > 0 && param.getHeight() > 0 ? new AdSize(param.getWidth(), param.getHeight()) : AdSize.BANNER;
        adView.setAdSize(size);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mLoaded = true;
                callbackBannerLoad(param, listener);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                mLoaded = false;
                callbackRequestFail(param, listener, error.getCode(), AdmobUtil.handleErrorMessage(error.getCode(), error.getMessage()));
            }

            @Override
            public void onAdImpression() {
                // Impression and click report through the mParam and mListener fields, while load
                // and failure use the param and listener this call captured.
                callbackBannerShow(mParam, mListener);
            }

            @Override
            public void onAdClicked() {
                callbackBannerClick(mParam, mListener);
            }
        });
        // Assigned before loadAd, so pause, resume and destroy reach the view while it is still
        // loading.
        mAdView = adView;
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public boolean isLoaded() {
        return mLoaded && mAdView != null;
    }

    @Override
    protected void destroyAd() {
        mLoaded = false;
        if (mAdView != null) {
            // The view is taken out of its container before destroy, so no destroyed view stays in
            // the layout.
            if (mAdView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mAdView.getParent()).removeView(mAdView);
            }
            mAdView.destroy();
            mAdView = null;
        }
    }

    @Override
    public void close() {
        destroyAd();
        callbackBannerClose(mParam, mListener);
    }

    @Override
    public void pause() {
        if (mAdView != null) {
            mAdView.pause();
        }
    }

    @Override
    public void resume() {
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public boolean show(Activity activity, ViewGroup container, AdNativeBean adNativeBean) {
        // A true result from the base limit check blocks the show.
        if (checkShowLimitWithContainer(activity, mParam, mListener, container, adNativeBean)) {
            return false;
        }
        if (mAdView == null) {
            callbackRenderFail(mParam, mListener, CoreErrorCode.adObjectIsNull);
            return false;
        }
        // An Android view may have only one parent, so the banner is detached from any earlier
        // container first.
        if (mAdView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mAdView.getParent()).removeView(mAdView);
        }
        container.removeAllViews();
        container.addView(mAdView);
        // When the banner is not in a window after being added, the show is reported here.
        // Otherwise reporting is left to onAdImpression.
        if (!mAdView.isAttachedToWindow()) {
            callbackBannerShow(mParam, mListener);
        }
        return true;
    }
}
