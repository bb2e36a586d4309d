package com.tech.bbs.ad.strategy.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.tech.bbs.ad.core.AdParam;
import com.tech.bbs.ad.core.BAdInfo;

/**
 * One placement's ad: loaded from the placement's ad units in order, then shown once.
 */
public interface IBaseAd {
    int getAdPlacementId();

    AdParam.Base getmParam();

    void load(Context context);

    void show(Activity activity);

    void show(Activity activity, ViewGroup container);

    void close(Context context);

    void destroy(Context context);

    boolean isLoading();

    boolean isLoaded();

    boolean isShowing();

    BAdInfo getAvailableBAdInfo();
}
