/*
 * Loads one AdMob native ad for a unit id and turns it into a single AdNativeBean for the app's
 * render view. load rejects an empty unit id, reports the request, then builds an AdLoader. The
 * loader's native callback swaps in the new ad, and its listener reports failures and clicks. The
 * held NativeAd is the only state: isLoaded reads it and destroyAd releases it.
 */
package com.tech.bbs.ad.admob.helper;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.tech.bbs.ad.admob.util.AdmobUtil;
import com.tech.bbs.ad.core.AdParam;
import com.tech.bbs.ad.core.CoreErrorCode;
import com.tech.bbs.ad.core.IAdListener;
import com.tech.bbs.ad.core.bean.AdNativeBean;
import com.tech.bbs.ad.core.internal.helper.BaseNativeHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * AdMob native: loads one NativeAd and hands its material to the app's render view.
 */
public class AdmobNativeHelper extends BaseNativeHelper {
    /**
     * The ad from the latest successful load, or null before any load and after destroyAd; a
     * failed load leaves it unchanged.
     */
    private NativeAd mNativeAd;

    public AdmobNativeHelper(Context context) {
        super(context);
    }

    @Override
    public void load(Context context, AdParam.Native param, IAdListener.NativeListener listener) {
        super.load(context, param, listener);
        // A null or empty unit id ends the load with adIdIsNull before callbackRequest, so no
        // request event is reported for it.
        if (TextUtils.isEmpty(param.getAdUnitId())) {
            callbackRequestFail(param, listener, CoreErrorCode.adIdIsNull);
            return;
        }
        callbackRequest(param, listener);
        AdLoader loader = new AdLoader.Builder(context, param.getAdUnitId())
                .forNativeAd(nativeAd -> {
                    // The previous ad is destroyed before the new one is stored, so at most one
                    // NativeAd is held and a reload does not keep the old one alive.
                    destroyAd();
                    mNativeAd = nativeAd;
                    callbackNativeLoad(param, listener, Collections.singletonList(toBean(nativeAd)));
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        callbackRequestFail(param, listener, error.getCode(), AdmobUtil.handleErrorMessage(error.getCode(), error.getMessage()));
                    }

                    @Override
                    public void onAdClicked() {
                        callbackNativeClick(mParam, mListener);
                    }
                })
                .build();
        loader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Image URIs keep their order and null ones are skipped, so three images with one missing URI
     * give a list of two. The icon is its URI text, or "" when the icon or its URI is missing, and
     * it fills both icon slots. The NativeAd itself goes in last. The unit id is read from the
     * base class's mParam.
     */
    private AdNativeBean toBean(NativeAd nativeAd) {
        AdNativeBean bean = new AdNativeBean();
        bean.setAdProviderType(getProviderType());
        bean.setAdId(mParam.getAdUnitId());
        List<String> images = new ArrayList<>();
        for (NativeAd.Image image : nativeAd.getImages()) {
            if (image.getUri() != null) {
                images.add(image.getUri().toString());
            }
        }
        String icon = nativeAd.getIcon() != null && nativeAd.getIcon().getUri() != null ? nativeAd.getIcon().getUri().toString() : "";
        bean.setContentBean(nativeAd.getHeadline(), nativeAd.getBody(), icon, icon, images, nativeAd.getCallToAction(), 0, 0, nativeAd);
        return bean;
    }

    @Override
    public boolean isLoaded() {
        return mNativeAd != null;
    }

    @Override
    protected void destroyAd() {
        // The null check makes a second call a no-op after the ad has been destroyed and cleared.
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
    }
}
