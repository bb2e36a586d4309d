/*
 * Shared base of each format's network helper. load stores the context, param and listener; a
 * subclass drives the SDK and reports through the callback methods here. Each callback does
 * nothing for a null listener and tags the event with a provider type and a new BAdInfo. The
 * provider type comes from the ad unit, else from the param, and the BAdInfo is built from the ad
 * unit and any native list. show with a container falls back to the full-screen show, which
 * returns false here. close and destroy both go to destroyAd, and the check methods report a
 * blocked show as a render failure.
 */
package com.tech.bbs.ad.core.internal.helper;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.tech.bbs.ad.core.AdParam;
import com.tech.bbs.ad.core.AdProviderType;
import com.tech.bbs.ad.core.BAdInfo;
import com.tech.bbs.ad.core.CoreErrorCode;
import com.tech.bbs.ad.core.IAdListener;
import com.tech.bbs.ad.core.bean.AdNativeBean;
import com.tech.bbs.ad.core.bean.AdPlacement;

import java.util.List;

/**
 * Loads and shows one ad of one network for one ad unit. A network's helper does the SDK calls
 * and reports through the callback methods here, which turn them into IAdListener events.
 */
public abstract class BaseHelper<P extends AdParam.Base, L extends IAdListener.CommonAdListener> {
    /**
     * Replaced by each load, so the context of the latest load is the one kept.
     */
    protected Context mContext;
    protected P mParam;
    protected L mListener;
    /**
     * Set from outside through setAdUnit; when present it takes priority over the param when
     * naming the provider.
     */
    private AdPlacement.AdUnit mAdUnit;
    private List<AdNativeBean> mNativeList;

    public BaseHelper(Context context) {
        mContext = context;
    }

    public AdPlacement.AdUnit getAdUnit() {
        return mAdUnit;
    }

    public void setAdUnit(AdPlacement.AdUnit adUnit) {
        mAdUnit = adUnit;
    }

    protected AdProviderType getProviderType() {
        if (mAdUnit != null) {
            return mAdUnit.getAdProviderType();
        }
        // With neither an ad unit nor a param, events carry a null provider type.
        return mParam != null ? mParam.getAdProviderType() : null;
    }

    /** The loaded ad as the strategy layer sees it. */
    public BAdInfo getBAdInfo() {
        // A new BAdInfo is built on each call, so each callback passes its own instance.
        return new BAdInfo(mAdUnit, mNativeList);
    }

    protected void setNativeList(List<AdNativeBean> list) {
        mNativeList = list;
    }

    public List<AdNativeBean> getNativeList() {
        return mNativeList;
    }

    /**
     * Only stores the arguments; the param fallback in getProviderType stays null until a load has
     * run.
     */
    public void load(Context context, P param, L listener) {
        mContext = context;
        mParam = param;
        mListener = listener;
    }

    public abstract boolean isLoaded();

    protected abstract void destroyAd();

    /** Drops what an earlier load left before a new load starts. */
    public void destroyAdBeforeLoad() {
    }

    public void destroy() {
        destroyAd();
    }

    public void pause() {
    }

    public void resume() {
    }

    /** Shows a full-screen ad. */
    public boolean show(Activity activity, AdNativeBean adNativeBean) {
        // The base shows nothing and returns false.
        return false;
    }

    /** Shows an ad inside a container; full-screen formats ignore the container. */
    public boolean show(Activity activity, ViewGroup container, AdNativeBean adNativeBean) {
        // The default drops the container and delegates to the full-screen show.
        return show(activity, adNativeBean);
    }

    /** Closes the ad on the app's request. */
    public void close() {
        // Closing releases the ad the same way destroy does.
        destroyAd();
    }

    /**
     * Blocks a show when the activity is gone; reports the render failure and returns true.
     */
    protected boolean checkShowLimit(Activity activity, P param, L listener, AdNativeBean adNativeBean) {
        // Returns true, after reporting why, when the show must stop; a null activity gives
        // activityIsNull.
        if (activity == null) {
            callbackRenderFail(param, listener, CoreErrorCode.activityIsNull);
            return true;
        }
        // A finishing or destroyed activity blocks the show with activityIsDestroyed.
        if (activity.isFinishing() || activity.isDestroyed()) {
            callbackRenderFail(param, listener, CoreErrorCode.activityIsDestroyed);
            return true;
        }
        return false;
    }

    protected boolean checkShowLimitWithContainer(Activity activity, P param, L listener, ViewGroup container, AdNativeBean adNativeBean) {
        if (checkShowLimit(activity, param, listener, adNativeBean)) {
            return true;
        }
        // Checked only after the activity passes, so a null activity with a null container reports
        // activityIsNull.
        if (container == null) {
            callbackRenderFail(param, listener, CoreErrorCode.containerIsNull);
            return true;
        }
        return false;
    }

    protected void callbackRequest(P param, L listener) {
        if (listener != null) {
            listener.onRequest(getProviderType());
        }
    }

    protected void callbackRequestFail(P param, L listener, int code) {
        callbackRequestFail(param, listener, code, "");
    }

    protected void callbackRequestFail(P param, L listener, int code, String message) {
        if (listener != null) {
            listener.onRequestFail(getProviderType(), code, CoreErrorCode.getErrorMessage(code, message));
        }
    }

    protected void callbackRenderFail(P param, L listener, int code) {
        callbackRenderFail(param, listener, code, "");
    }

    protected void callbackRenderFail(P param, L listener, int code, String message) {
        callbackRenderFail(param, listener, code, message, null);
    }

    protected void callbackRenderFail(P param, L listener, int code, String message, AdNativeBean adNativeBean) {
        if (listener != null) {
            // Render failures carry the BAdInfo, while request failures carry only the provider,
            // code and message.
            listener.onRenderFail(getProviderType(), getBAdInfo(), code, CoreErrorCode.getErrorMessage(code, message));
        }
    }

    protected void callbackLoad(P param, L listener) {
        if (listener != null) {
            listener.onLoad(getProviderType(), getBAdInfo());
        }
    }

    protected void callbackShow(P param, L listener) {
        if (listener != null) {
            listener.onShow(getProviderType(), getBAdInfo());
        }
    }

    protected void callbackClick(P param, L listener) {
        if (listener != null) {
            // Every click reports onClickAnalysis before onClick, with the same provider and two
            // separate BAdInfo objects.
            listener.onClickAnalysis(getProviderType(), getBAdInfo());
            listener.onClick(getProviderType(), getBAdInfo());
        }
    }

    protected void callbackClose(P param, L listener) {
        if (listener != null) {
            listener.onClose(getProviderType(), getBAdInfo());
        }
    }
}
