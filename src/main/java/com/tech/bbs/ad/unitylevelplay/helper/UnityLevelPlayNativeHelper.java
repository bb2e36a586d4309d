/*
 * Turns one LevelPlay native ad per load call into an AdNativeBean for the shared native flow.
 * load checks the ad unit id and that the context is an Activity, then reports the request and
 * releases any earlier ad. It then builds and starts a LevelPlayNativeAd whose listener reports
 * load, failure and click through the base class callbacks. The ad stays in mNativeAd until the
 * next load or destroyAd, and registerView later hands the bean to a new render built from mParam.
 */
package com.tech.bbs.ad.unitylevelplay.helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.tech.bbs.ad.core.AdParam;
import com.tech.bbs.ad.core.BaseNativeView;
import com.tech.bbs.ad.core.CoreErrorCode;
import com.tech.bbs.ad.core.IAdListener;
import com.tech.bbs.ad.core.IBaseNativeViewListener;
import com.tech.bbs.ad.core.bean.AdNativeBean;
import com.tech.bbs.ad.core.internal.helper.BaseNativeHelper;
import com.tech.bbs.ad.unitylevelplay.helper.render.UnityLevelPlayNativeViewRender;
import com.tech.bbs.ad.unitylevelplay.util.UnityLevelPlayUtil;

import java.util.ArrayList;
import java.util.Collections;

/**
 * LevelPlay native ad: loads one LevelPlayNativeAd for the placement name (the ad unit id) and
 * binds it to the app's render view through UnityLevelPlayNativeViewRender.
 */
public class UnityLevelPlayNativeHelper extends BaseNativeHelper {
    private LevelPlayNativeAd mNativeAd;

    public UnityLevelPlayNativeHelper(Context context) {
        super(context);
    }

    @Override
    public void load(Context context, AdParam.Native param, IAdListener.NativeListener listener) {
        super.load(context, param, listener);
        // Both early failures return before callbackRequest, so a rejected load reports a failure
        // without a request.
        if (TextUtils.isEmpty(param.getAdUnitId())) {
            callbackRequestFail(param, listener, CoreErrorCode.adIdIsNull);
            return;
        }
        if (!(context instanceof Activity)) {
            callbackRequestFail(param, listener, CoreErrorCode.contextIsNotActivity);
            return;
        }
        callbackRequest(param, listener);
        // Releases the previous ad before mNativeAd is replaced, so each helper holds at most one
        // SDK ad.
        destroyAd();
        mNativeAd = new LevelPlayNativeAd.Builder()
                .withActivity((Activity) context)
                .withPlacementName(param.getAdUnitId())
                .withListener(new LevelPlayNativeAdListener() {
                    @Override
                    public void onAdLoaded(LevelPlayNativeAd nativeAd, AdInfo adInfo) {
                        // The price is set on the ad unit before the load is reported.
                        UnityLevelPlayUtil.setPrice(getAdUnit(), adInfo);
                        callbackNativeLoad(param, listener, Collections.singletonList(toBean(nativeAd)));
                    }

                    @Override
                    public void onAdLoadFailed(LevelPlayNativeAd nativeAd, IronSourceError error) {
                        // With no error object the failure is reported as nativeNotFill with an
                        // empty message; otherwise the SDK's code and message are passed on.
                        callbackRequestFail(param, listener, error == null ? CoreErrorCode.nativeNotFill : error.getErrorCode(),
                                error == null ? "" : error.getErrorMessage());
                    }

                    @Override
                    public void onAdClicked(LevelPlayNativeAd nativeAd, AdInfo adInfo) {
                        // Uses the helper's mParam and mListener fields rather than the load
                        // arguments.
                        callbackNativeClick(mParam, mListener);
                    }

                    @Override
                    public void onAdImpression(LevelPlayNativeAd nativeAd, AdInfo adInfo) {
                    }
                })
                .build();
        mNativeAd.loadAd();
    }

    private AdNativeBean toBean(LevelPlayNativeAd nativeAd) {
        AdNativeBean bean = new AdNativeBean();
        bean.setAdProviderType(getProviderType());
        bean.setAdId(mParam.getAdUnitId());
        // An empty string stands for a missing icon or icon URI.
        String icon = nativeAd.getIcon() != null && nativeAd.getIcon().getUri() != null ? nativeAd.getIcon().getUri().toString() : "";
        bean.setContentBean(nativeAd.getTitle(), nativeAd.getBody(), nativeAd.getAdvertiser(), "", icon,
                new ArrayList<>(), nativeAd.getCallToAction(), 0, 0, nativeAd);
        return bean;
    }

    @Override
    public void registerView(Activity activity, BaseNativeView adView, AdNativeBean adNativeBean, ViewGroup rootView, IBaseNativeViewListener listener) {
        new UnityLevelPlayNativeViewRender(mParam).prepare(activity, adView, adNativeBean, rootView, listener, 0);
    }

    @Override
    public boolean isLoaded() {
        // True only while an ad object is held and the base class has a native list.
        return mNativeAd != null && getNativeList() != null;
    }

    @Override
    protected void destroyAd() {
        if (mNativeAd != null) {
            mNativeAd.destroyAd();
            mNativeAd = null;
        }
    }
}
