/*
 * Banner helpers extend this to report load, show, click and close. Each callbackBanner method
 * forwards unchanged to the matching BaseHelper callback, so the listener gets the same events as
 * for other formats.
 */
package com.tech.bbs.ad.core.internal.helper;

import android.content.Context;

import com.tech.bbs.ad.core.AdParam;
import com.tech.bbs.ad.core.IAdListener;

/**
 * Base of the networks' banner helpers.
 */
public abstract class BaseBannerHelper extends BaseHelper<AdParam.Banner, IAdListener.BannerListener> {

    public BaseBannerHelper(Context context) {
        super(context);
    }

    protected void callbackBannerLoad(AdParam.Banner param, IAdListener.BannerListener listener) {
        callbackLoad(param, listener);
    }

    protected void callbackBannerShow(AdParam.Banner param, IAdListener.BannerListener listener) {
        callbackShow(param, listener);
    }

    /**
     * Forwarding to callbackClick reports onClickAnalysis before onClick.
     */
    protected void callbackBannerClick(AdParam.Banner param, IAdListener.BannerListener listener) {
        callbackClick(param, listener);
    }

    protected void callbackBannerClose(AdParam.Banner param, IAdListener.BannerListener listener) {
        callbackClose(param, listener);
    }
}
