/*
 * Runs a waterfall over one placement's ad units: load bumps mLoadSerial and loadUnit tries units
 * by index, skipping one whose provider is missing, whose init fails, for which no helper can be
 * built, or whose request fails, while mLastError keeps the latest reason. Every provider and
 * helper callback carries the serial it started with, and callbacks from an older serial are
 * dropped, so a new load or destroy silently abandons a walk in flight. Listener events go through
 * runOnUi to the main thread. mHelper holds the helper being tried or the winner, and show, pause,
 * resume, close and destroy act on it.
 */
package com.tech.bbs.ad.strategy.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.tech.bbs.ad.core.AdError;
import com.tech.bbs.ad.core.AdParam;
import com.tech.bbs.ad.core.AdProviderType;
import com.tech.bbs.ad.core.BAdInfo;
import com.tech.bbs.ad.core.BaseAdProvider;
import com.tech.bbs.ad.core.CoreErrorCode;
import com.tech.bbs.ad.core.IAdListener;
import com.tech.bbs.ad.core.bean.AdFormat;
import com.tech.bbs.ad.core.bean.AdNativeBean;
import com.tech.bbs.ad.core.bean.AdPlacement;
import com.tech.bbs.ad.core.common.ThreadHelper;
import com.tech.bbs.ad.core.internal.AdProviderLoader;
import com.tech.bbs.ad.core.internal.helper.BaseHelper;
import com.tech.bbs.ad.core.internal.strategy.base.BaseAdEventListener;
import com.tech.bbs.ad.core.internal.util.log.LogUtil;

import java.lang.reflect.Constructor;
import java.util.List;

/**
 * The strategy behind every placement ad: on load it walks the placement's ad units in the
 * server's order, starts each unit's network (the provider named by TECH_AD_&lt;type&gt; meta-data)
 * and asks its helper for an ad; the first that fills wins, and when none does the app gets
 * onFail. Show, close and the ad's events then go through that helper.
 */
public abstract class BBaseAd<P extends AdParam.Base, L extends BAdListener> implements IBaseAd {
    /**
     * Shared by all units of a load: loadHelper overwrites its unit id, app id, hybrid type and
     * provider type before each try.
     */
    protected P mParam;
    protected L mListener;
    private int mAdPlacementId;
    /**
     * Set before the helper's request starts, so destroy or a new load can tear down a helper
     * still requesting.
     */
    private BaseHelper mHelper;
    /**
     * Set by the winning onLoad and cleared by close, onClose, onRenderFail, destroy and the next
     * load; isLoaded and show both require it.
     */
    private BAdInfo mAvailableBAdInfo;
    /**
     * Volatile because isLoading may be read off the main thread while the walk changes it.
     */
    private volatile boolean mLoading;
    private volatile boolean mShowing;
    private boolean mWeMediaSuccessAndOtherFail;
    /**
     * The reason the most recent unit was skipped; it becomes the final onFail error when the list
     * runs out.
     */
    private AdError mLastError;
    /**
     * Identifies the current walk; load and destroy increment it, making every earlier walk's
     * callbacks stale.
     */
    private int mLoadSerial;

    public void setParam(P param) {
        mParam = param;
    }

    public P getParam() {
        return mParam;
    }

    @Override
    public P getmParam() {
        return mParam;
    }

    public void setListener(L listener) {
        mListener = listener;
    }

    public L getListener() {
        return mListener;
    }

    public void setAdPlacementId(int placementId) {
        mAdPlacementId = placementId;
    }

    @Override
    public int getAdPlacementId() {
        return mAdPlacementId;
    }

    @Override
    public boolean isLoading() {
        return mLoading;
    }

    @Override
    public boolean isShowing() {
        return mShowing;
    }

    @Override
    public boolean isLoaded() {
        // Needs all three: a load reported success, a helper exists, and that helper still reports
        // its ad ready.
        return mAvailableBAdInfo != null && mHelper != null && mHelper.isLoaded();
    }

    @Override
    public BAdInfo getAvailableBAdInfo() {
        return mAvailableBAdInfo;
    }

    public boolean isWeMediaSuccessAndOtherFail() {
        return mWeMediaSuccessAndOtherFail;
    }

    @Override
    public void load(Context context) {
        // A load while one is running is ignored without any callback; the running load's result
        // still arrives.
        if (mLoading) {
            LogUtil.i(() -> "placement " + mAdPlacementId + " is loading");
            return;
        }
        if (mParam == null) {
            fail(CoreErrorCode.paramIsNull, "", false);
            return;
        }
        AdPlacement placement = BBAdPlatformStrategy.getAdPlacement(mAdPlacementId);
        // Fails when no getAds or getLastAds has delivered this placement, or the server gave it
        // no ad units.
        if (placement == null || placement.getAdUnitList() == null || placement.getAdUnitList().isEmpty()) {
            fail(CoreErrorCode.nativeNotFill, "placement " + mAdPlacementId + " has no ad source", false);
            return;
        }
        // The previous helper and ad are discarded before the new walk, so a loaded but unshown ad
        // is lost on reload.
        if (mHelper != null) {
            mHelper.destroyAdBeforeLoad();
            mHelper.destroy();
            mHelper = null;
        }
        mAvailableBAdInfo = null;
        mLastError = null;
        mLoading = true;
        int serial = ++mLoadSerial;
        loadUnit(context, placement.getAdUnitList(), 0, serial);
    }

    /**
     * Index past the end stops the walk; e.g. two units where the first has no provider and the
     * second's request fails end in onFail with the second unit's request error, and only an empty
     * reason falls back to nativeNotFill.
     */
    private void loadUnit(Context context, List<AdPlacement.AdUnit> units, int index, int serial) {
        if (serial != mLoadSerial) {
            return;
        }
        if (index >= units.size()) {
            mLoading = false;
            AdError error = mLastError != null ? mLastError
                    : new AdError(String.valueOf(CoreErrorCode.nativeNotFill), CoreErrorCode.getErrorMessage(CoreErrorCode.nativeNotFill), "", "");
            notifyFail(error);
            return;
        }
        AdPlacement.AdUnit unit = units.get(index);
        // Writes the placement id into the shared unit object from the configuration.
        unit.setPlacementId(mAdPlacementId);
        AdProviderType type = unit.getAdProviderType();
        BaseAdProvider provider = AdProviderLoader.loadAdProvider(context, type);
        if (provider == null) {
            mLastError = new AdError(String.valueOf(CoreErrorCode.adNotImplement), CoreErrorCode.getErrorMessage(CoreErrorCode.adNotImplement), "", String.valueOf(type));
            loadUnit(context, units, index + 1, serial);
            return;
        }
        String appId = unit.getAppId() == null ? "" : unit.getAppId();
        // An already initialised provider is asked synchronously; otherwise the init callback
        // continues the walk, moved to the UI thread.
        if (provider.isInited(appId)) {
            loadHelper(context, provider, units, index, serial);
            return;
        }
        // The provider gets an Activity only when the load was started with one.
        Activity activity = context instanceof Activity ? (Activity) context : null;
        provider.init(context, activity, appId, "", new BaseAdProvider.IInitCallback() {
            @Override
            public void onSuccess() {
                runOnUi(() -> loadHelper(context, provider, units, index, serial));
            }

            @Override
            public void onFail() {
                // The provider's own init failure message goes into the error; the walk then moves
                // to the next unit.
                mLastError = new AdError(String.valueOf(CoreErrorCode.initFail), CoreErrorCode.getErrorMessage(CoreErrorCode.initFail, provider.getInitFailMessage()), "", "");
                runOnUi(() -> loadUnit(context, units, index + 1, serial));
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void loadHelper(Context context, BaseAdProvider provider, List<AdPlacement.AdUnit> units, int index, int serial) {
        // A stale walk stops here when init finished after destroy or a newer load.
        if (serial != mLoadSerial) {
            return;
        }
        AdPlacement.AdUnit unit = units.get(index);
        mParam.setAdUnitId(unit.getUnitId());
        mParam.setAppId(unit.getAppId());
        mParam.setHybridType(unit.getHybridType());
        mParam.setAdProviderType(unit.getAdProviderType());
        // The provider picks the helper class from the just-filled param, so the unit's fields
        // must be set first.
        Class helperClass = provider.getHelperClass(context, mParam);
        BaseHelper helper = helperClass == null ? null : newHelper(helperClass, context);
        if (helper == null) {
            mLastError = new AdError(String.valueOf(CoreErrorCode.adTypeNotSupport), CoreErrorCode.getErrorMessage(CoreErrorCode.adTypeNotSupport), "", String.valueOf(unit.getAdProviderType()));
            loadUnit(context, units, index + 1, serial);
            return;
        }
        helper.setAdUnit(unit);
        mHelper = helper;
        // Each unit gets a fresh HelperListener bound to its index and serial, which is how a
        // failure knows where to resume.
        helper.load(context, mParam, new HelperListener(context, units, index, serial));
    }

    /**
     * The helper class must declare a constructor taking a Context; setAccessible lets it be
     * non-public, and any reflective failure returns null, which the caller treats as
     * adTypeNotSupport.
     */
    private static BaseHelper newHelper(Class<?> helperClass, Context context) {
        try {
            Constructor<?> constructor = helperClass.getDeclaredConstructor(Context.class);
            constructor.setAccessible(true);
            return (BaseHelper) constructor.newInstance(context);
        } catch (Exception e) {
            LogUtil.e(() -> "helper " + helperClass.getName(), e);
            return null;
        }
    }

    @Override
    public void show(Activity activity) {
        show(activity, null);
    }

    @Override
    public void show(Activity activity, ViewGroup container) {
        show(activity, container, null);
    }

    public void show(Activity activity, ViewGroup container, Object extra) {
        // Same readiness test as isLoaded; a failure here is flagged as a render error, not a load
        // error.
        if (mHelper == null || mAvailableBAdInfo == null || !mHelper.isLoaded()) {
            fail(CoreErrorCode.notAvailable, "placement " + mAdPlacementId + " has no loaded ad", true);
            return;
        }
        List<AdNativeBean> list = mAvailableBAdInfo.getAdNativeList();
        // The first native bean of the loaded ad is handed to the helper, or null when the ad has
        // none.
        AdNativeBean bean = list == null || list.isEmpty() ? null : list.get(0);
        mHelper.show(activity, container, bean);
    }

    public void pause(Context context) {
        if (mHelper != null) {
            mHelper.pause();
        }
    }

    public void resume(Context context) {
        if (mHelper != null) {
            mHelper.resume();
        }
    }

    @Override
    public void close(Context context) {
        // State is cleared before helper.close, so HelperListener.onClose fired by that call finds
        // nothing showing or loaded and returns, and the app gets onClose only once.
        BaseHelper helper = mHelper;
        BAdInfo info = mAvailableBAdInfo;
        boolean wasShowing = mShowing;
        mShowing = false;
        mAvailableBAdInfo = null;
        if (helper != null) {
            helper.close();
        }
        // onClose goes out only if the ad was showing, with an empty BAdInfo when the ad info is
        // already gone.
        if (wasShowing && mListener != null) {
            mListener.onClose(info != null ? info : new BAdInfo(null));
        }
    }

    public void close(Context context, boolean isForceSkip) {
        close(context);
    }

    @Override
    public void destroy(Context context) {
        // Bumping the serial drops every pending callback, and resetting mLoading lets the next
        // load start.
        mLoadSerial++;
        mLoading = false;
        mShowing = false;
        mAvailableBAdInfo = null;
        if (mHelper != null) {
            mHelper.destroy();
            mHelper = null;
        }
    }

    private void fail(int code, String message, boolean renderError) {
        // The message serves both as input to the error text and as the detail field.
        AdError error = new AdError(String.valueOf(code), CoreErrorCode.getErrorMessage(code, message), "", message);
        error.setRenderError(renderError);
        notifyFail(error);
    }

    private void notifyFail(AdError error) {
        runOnUi(() -> {
            if (mListener != null) {
                mListener.onFail(error);
            }
        });
    }

    /**
     * Runs inline when already on the main thread, so a listener may be called before the method
     * that caused the event returns.
     */
    private static void runOnUi(Runnable runnable) {
        if (ThreadHelper.isMainThread()) {
            runnable.run();
        } else {
            ThreadHelper.postUiThread(runnable);
        }
    }

    /** Hook for the reward events; only BRewardVideo's listener has them. */
    protected void onRewardEvent(int event, BAdInfo info) {
    }

    /**
     * Codes passed from HelperListener to onRewardEvent; BRewardVideo maps each one to a listener
     * method.
     */
    static final int EVENT_CACHED = 1;
    static final int EVENT_SKIP = 2;
    static final int EVENT_COMPLETE = 3;
    static final int EVENT_REWARD = 4;

    /**
     * Receives one helper's events; a request failure moves on to the next ad unit.
     */
    private final class HelperListener implements IAdListener.BannerListener, IAdListener.InterstitialListener,
            IAdListener.RewardVideoListener, IAdListener.NativeListener, IAdListener.SplashListener {
        private final Context context;
        private final List<AdPlacement.AdUnit> units;
        private final int index;
        private final int serial;
        /**
         * Only the first onLoad or request failure for this unit counts, so a helper reporting
         * failure after success cannot restart the walk.
         */
        private boolean done;

        HelperListener(Context context, List<AdPlacement.AdUnit> units, int index, int serial) {
            this.context = context;
            this.units = units;
            this.index = index;
            this.serial = serial;
        }

        /**
         * True while no newer load or destroy has happened since this unit was tried.
         */
        private boolean current() {
            return serial == mLoadSerial;
        }

        @Override
        public int getAdFormat() {
            return AdFormat.getAdFormat(mParam);
        }

        @Override
        public void onLoad(AdProviderType type, BAdInfo adInfo) {
            runOnUi(() -> {
                if (!current() || done) {
                    return;
                }
                done = true;
                mLoading = false;
                mAvailableBAdInfo = adInfo;
                if (mListener != null) {
                    mListener.onLoad(adInfo);
                }
            });
        }

        @Override
        public void onRequestFail(AdProviderType type, int errCode, String message) {
            runOnUi(() -> {
                if (!current() || done) {
                    return;
                }
                done = true;
                mLastError = new AdError(String.valueOf(errCode), message, String.valueOf(errCode), message);
                loadUnit(context, units, index + 1, serial);
            });
        }

        @Override
        public void onShow(AdProviderType type, BAdInfo adInfo) {
            runOnUi(() -> {
                mShowing = true;
                if (mListener != null) {
                    mListener.onShow(adInfo);
                }
            });
        }

        @Override
        public void onClick(AdProviderType type, BAdInfo adInfo) {
            runOnUi(() -> {
                if (mListener != null) {
                    mListener.onClick(adInfo);
                }
            });
        }

        @Override
        public void onClickAnalysis(AdProviderType type, BAdInfo adInfo) {
        }

        @Override
        public void onClose(AdProviderType type, BAdInfo adInfo) {
            runOnUi(() -> {
                if (!mShowing && mAvailableBAdInfo == null) {
                    return;
                }
                mShowing = false;
                mAvailableBAdInfo = null;
                if (mListener != null) {
                    mListener.onClose(adInfo);
                }
            });
        }

        @Override
        public void onRenderFail(AdProviderType type, BAdInfo adInfo, int errCode, String message) {
            // Clears the ad and reports the failure through onFail with the render-error flag set.
            runOnUi(() -> {
                mShowing = false;
                mAvailableBAdInfo = null;
                AdError error = new AdError(String.valueOf(errCode), message, String.valueOf(errCode), message);
                error.setRenderError(true);
                if (mListener != null) {
                    mListener.onFail(error);
                }
            });
        }

        @Override
        public void onRecordOperatingProcessTime(int adType, String adId, String dot) {
        }

        @Override
        public void onRequest(AdProviderType type) {
        }

        @Override
        public void onFailAll(int errCode, String message) {
        }

        @Override
        public void onFail(AdProviderType type, int errCode, String message) {
            onRequestFail(type, errCode, message);
        }

        @Override
        public void setAdEventListener(BaseAdEventListener listener) {
        }

        @Override
        public void onVideoCached(AdProviderType type, BAdInfo adInfo) {
            runOnUi(() -> onRewardEvent(EVENT_CACHED, adInfo));
        }

        @Override
        public void onSkip(AdProviderType type, BAdInfo adInfo) {
            runOnUi(() -> onRewardEvent(EVENT_SKIP, adInfo));
        }

        @Override
        public void onVideoComplete(AdProviderType type, BAdInfo adInfo) {
            runOnUi(() -> onRewardEvent(EVENT_COMPLETE, adInfo));
        }

        @Override
        public void onReward(AdProviderType type, BAdInfo adInfo) {
            runOnUi(() -> onRewardEvent(EVENT_REWARD, adInfo));
        }

        @Override
        public void onTimeOver(AdProviderType type, BAdInfo adInfo) {
            onClose(type, adInfo);
        }
    }
}
