package com.quanevan.plugin.adbase.base;

import android.app.Activity;
import android.view.ViewGroup;

import com.quanevan.utils.AppLog;
import com.tech.bbs.ad.core.AdParam;
import com.tech.bbs.ad.core.BaseNativeView;
import com.tech.bbs.ad.core.IBaseNativeViewListener;
import com.tech.bbs.ad.core.bean.AdNativeBean;

/**
 * The render base of this app's ad views (banner, interstitial, standby, welcome, PC insert and
 * reward renders). The SDK calls showNative with the loaded ad; the render builds its root from
 * getLayout() (a view binding) or getLayoutRes(), prepares it, fills its views, and adapts it once
 * it is in the container. The placement's controller passes the ad's show, click and close and
 * the host screen's pause and resume on.
 */
public abstract class AdViewBase extends BaseNativeView {

    /** Set from the ad's impression until its close: a close finishes the host at most once. */
    private boolean mShown;

    public boolean isShown() {
        return mShown;
    }

    public void setShown(boolean shown) {
        mShown = shown;
    }

    /** The render has built its views. */
    public boolean isReady() {
        return getRootView() != null;
    }

    /** The screen the render was shown in. */
    public Activity getHostActivity() {
        return getContext() instanceof Activity ? (Activity) getContext() : null;
    }

    // region layout

    /** A root built by the render itself (a view binding); null inflates getLayoutRes(). */
    public ViewGroup getLayout() {
        return null;
    }

    @Override
    protected ViewGroup createRootView(ViewGroup container) {
        ViewGroup layout = getLayout();
        return layout != null ? layout : super.createRootView(container);
    }

    /** The root exists and is not yet in the container. */
    public void prepareRootView(ViewGroup rootView) {
    }

    /** The root is in the container: sizes and positions that need its layout params. */
    public void adaptUi(ViewGroup rootView) {
    }

    /** The root is about to leave the container. */
    public void detachFromRoot(ViewGroup rootView) {
    }

    @Override
    public void onRootViewCreate(ViewGroup root) {
        super.onRootViewCreate(root);
        if (root != null) {
            prepareRootView(root);
        }
    }

    @Override
    public void showNative(AdParam.Native nativeParam, AdNativeBean nativeData, ViewGroup container, IBaseNativeViewListener listener) {
        super.showNative(nativeParam, nativeData, container, listener);
        ViewGroup root = getRootView();
        if (root != null) {
            adaptUi(root);
            onReady();
        }
    }

    @Override
    public void destroyNative() {
        if (getRootView() != null) {
            detachFromRoot(getRootView());
        }
        super.destroyNative();
    }
    // endregion

    // region names

    /** The render's kind, for logs and statistics. */
    public String getTypeName() {
        return getClass().getSimpleName();
    }

    /** The placement id the render belongs to. */
    public int getAdType() {
        return 0;
    }

    /** The placement's name (statistics position). */
    public String getPosition() {
        return getTypeName();
    }

    public String getTag() {
        return getTypeName() + "_TAG";
    }

    public void log(String msg) {
        AppLog.log(getTag(), msg);
    }
    // endregion

    // region ad events, passed on by the placement's controller

    /** The views are filled. */
    public void onReady() {
    }

    public final void onShow() {
        mShown = true;
        onAdShow(getHostActivity());
    }

    public final void onClick() {
        onAdClick(getHostActivity());
    }

    public final void onClose() {
        closeAd(getHostActivity());
    }

    public void onAdShow(Activity activity) {
    }

    public void onAdClick(Activity activity) {
    }

    /** Closes the ad: by default through the close path the SDK gave the render. */
    public void closeAd(Activity activity) {
        if (getListener() != null) {
            getListener().onAdClose();
        }
    }
    // endregion

    // region host screen

    public void onActivityCreate(Activity activity) {
    }

    /** The host's back press; true when the render consumed it. */
    public boolean onBackPressed() {
        return false;
    }

    public void onPause(Activity activity) {
        pauseAd();
    }

    public void onResume(Activity activity) {
        resumeAd();
    }

    public void pauseAd() {
    }

    public void startAd() {
    }

    public final void resumeAd() {
        startAd();
    }
    // endregion
}
