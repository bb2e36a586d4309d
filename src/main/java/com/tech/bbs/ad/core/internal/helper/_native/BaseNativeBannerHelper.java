/*
 * Lets a banner slot be served by a network's native ad. The banner base keeps its own
 * bookkeeping, while loading, readiness, teardown and the final render are handed to a
 * HybridNative owned by this helper. That HybridNative calls back here for three things: the
 * network's native helper, this helper as the slot whose ad unit and info it reports, and storing
 * the loaded material list. Call load before show.
 */
package com.tech.bbs.ad.core.internal.helper._native;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.tech.bbs.ad.core.AdParam;
import com.tech.bbs.ad.core.IAdListener;
import com.tech.bbs.ad.core.bean.AdNativeBean;
import com.tech.bbs.ad.core.internal.helper.BaseBannerHelper;
import com.tech.bbs.ad.core.internal.helper.BaseHelper;
import com.tech.bbs.ad.core.internal.helper.BaseNativeHelper;

import java.util.List;

/**
 * Banner slot filled by a native ad; the network's native helper comes from getNativeHelper.
 */
public abstract class BaseNativeBannerHelper extends BaseBannerHelper implements HybridNative.Owner {
    /**
     * Built with this helper as its owner, so the native load and show report through the banner's
     * own ad unit and info.
     */
    private final HybridNative hybrid = new HybridNative(this);

    public BaseNativeBannerHelper(Context context) {
        super(context);
    }

    @Override
    public abstract BaseNativeHelper getNativeHelper(Context context);

    @Override
    public BaseHelper<?, ?> helper() {
        return this;
    }

    @Override
    public void onNativeLoaded(List<AdNativeBean> list) {
        setNativeList(list);
    }

    @Override
    public void load(Context context, AdParam.Banner param, IAdListener.BannerListener listener) {
        // The banner base's load runs before the native request is started.
        super.load(context, param, listener);
        hybrid.load(context, param, listener);
    }

    @Override
    public boolean isLoaded() {
        // Readiness comes from the native load alone: true after a successful native load and
        // false again once an ad has been shown.
        return hybrid.isLoaded();
    }

    @Override
    protected void destroyAd() {
        hybrid.destroy();
    }

    @Override
    public boolean show(Activity activity, AdNativeBean adNativeBean) {
        // A null container makes HybridNative fall back to the activity's content view.
        return show(activity, null, adNativeBean);
    }

    @Override
    public boolean show(Activity activity, ViewGroup container, AdNativeBean adNativeBean) {
        // If checkShowLimit returns true, the show is refused before the hybrid is asked.
        // Otherwise the result is whatever HybridNative.show returns.
        if (checkShowLimit(activity, mParam, mListener, adNativeBean)) {
            return false;
        }
        return hybrid.show(activity, container, mParam, mListener);
    }
}
