/*
 * Loads a native ad through the owner's native helper and shows it in a render view taken from the
 * slot's param, re-sending the native events to the slot's listener. The native request runs on
 * the owner's ad unit. Load, click and render-fail events carry the owner's BAdInfo instead of the
 * native one. Show and close events come from the render view's listener, not from the native
 * load. The loaded flag is set by a successful load and cleared by a new load, a request failure,
 * each show and destroy, so a load allows a single show.
 */
package com.tech.bbs.ad.core.internal.helper._native;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.tech.bbs.ad.core.AdParam;
import com.tech.bbs.ad.core.AdProviderType;
import com.tech.bbs.ad.core.BAdInfo;
import com.tech.bbs.ad.core.BaseNativeView;
import com.tech.bbs.ad.core.CoreErrorCode;
import com.tech.bbs.ad.core.IAdListener;
import com.tech.bbs.ad.core.IBaseNativeViewListener;
import com.tech.bbs.ad.core.bean.AdFormat;
import com.tech.bbs.ad.core.bean.AdNativeBean;
import com.tech.bbs.ad.core.internal.helper.BaseHelper;
import com.tech.bbs.ad.core.internal.helper.BaseNativeHelper;
import com.tech.bbs.ad.core.internal.strategy.base.BaseAdEventListener;

import java.util.List;

/**
 * Fills a banner, interstitial, splash or video slot with a native ad (hybrid type 1): the
 * network's native helper loads the material, the param's render view shows it, and the events
 * go out as the slot's own.
 */
final class HybridNative {
    /**
     * In each owner shown here, helper() returns the owner itself.
     */
    interface Owner {
        BaseNativeHelper getNativeHelper(Context context);

        BaseHelper<?, ?> helper();

        void onNativeLoaded(List<AdNativeBean> list);
    }

    private final Owner owner;
    /**
     * Replaced on every load. Show registers the view with it and destroy releases it.
     */
    private BaseNativeHelper nativeHelper;
    /**
     * Set only by a successful show, so destroy can release the last rendered view.
     */
    private BaseNativeView renderView;
    private boolean loaded;

    HybridNative(Owner owner) {
        this.owner = owner;
    }

    boolean isLoaded() {
        return loaded;
    }

    void load(Context context, AdParam.Base slotParam, IAdListener.CommonAdListener listener) {
        AdParam.Native param = slotParam.toNativeParam();
        // Cleared before the request, so show refuses the stored list until this load succeeds.
        loaded = false;
        nativeHelper = owner.getNativeHelper(context);
        // The native helper runs on the slot's ad unit rather than one of its own, and show reads
        // the provider type from that same unit.
        nativeHelper.setAdUnit(owner.helper().getAdUnit());
        nativeHelper.load(context, param, new IAdListener.NativeListener() {
            @Override
            public int getAdFormat() {
                // Reports the slot's format, derived from the slot param, instead of a native
                // format.
                return AdFormat.getAdFormat(slotParam);
            }

            @Override
            public void onLoad(AdProviderType type, BAdInfo adInfo) {
                loaded = true;
                // The materials are handed to the owner; show reads them back through the owner's
                // getNativeList.
                owner.onNativeLoaded(adInfo.getAdNativeList());
                listener.onLoad(type, owner.helper().getBAdInfo());
            }

            // Left empty: the slot's onShow, and likewise onClose, are sent by the render view's
            // listener in show.
            @Override
            public void onShow(AdProviderType type, BAdInfo adInfo) {
            }

            @Override
            public void onClick(AdProviderType type, BAdInfo adInfo) {
                listener.onClick(type, owner.helper().getBAdInfo());
            }

            @Override
            public void onClickAnalysis(AdProviderType type, BAdInfo adInfo) {
                listener.onClickAnalysis(type, owner.helper().getBAdInfo());
            }

            @Override
            public void onClose(AdProviderType type, BAdInfo adInfo) {
            }

            @Override
            public void onRecordOperatingProcessTime(int adType, String adId, String dot) {
                listener.onRecordOperatingProcessTime(adType, adId, dot);
            }

            @Override
            public void onRequest(AdProviderType type) {
                listener.onRequest(type);
            }

            @Override
            public void onRequestFail(AdProviderType type, int errCode, String message) {
                // A failed request leaves nothing showable.
                loaded = false;
                listener.onRequestFail(type, errCode, message);
            }

            @Override
            public void onFailAll(int errCode, String message) {
                listener.onFailAll(errCode, message);
            }

            @Override
            public void onRenderFail(AdProviderType type, BAdInfo adInfo, int errCode, String message) {
                listener.onRenderFail(type, owner.helper().getBAdInfo(), errCode, message);
            }

            @Override
            public void onFail(AdProviderType type, int errCode, String message) {
                listener.onFail(type, errCode, message);
            }

            @Override
            public void setAdEventListener(BaseAdEventListener eventListener) {
            }
        });
    }

    /**
     * Shows the first material in the container, or over the activity's content when the slot is
     * full screen.
     */
    boolean show(Activity activity, ViewGroup container, AdParam.Base slotParam, IAdListener.CommonAdListener listener) {
        AdParam.Native param = slotParam.toNativeParam();
        // Null when the owner has no ad unit; render-fail reports then carry a null type.
        AdProviderType type = owner.helper().getAdUnit() != null ? owner.helper().getAdUnit().getAdProviderType() : null;
        List<AdNativeBean> list = owner.helper().getNativeList();
        // Refused unless a load succeeded since the last show. For example, a second show after
        // one load fails here with nativeAdIsNull.
        if (!loaded || list == null || list.isEmpty()) {
            listener.onRenderFail(type, owner.helper().getBAdInfo(), CoreErrorCode.nativeAdIsNull, CoreErrorCode.getErrorMessage(CoreErrorCode.nativeAdIsNull));
            return false;
        }
        BaseNativeView view = param.getBaseNativeView(type);
        if (view == null) {
            listener.onRenderFail(type, owner.helper().getBAdInfo(), CoreErrorCode.renderViewIsNull, CoreErrorCode.getErrorMessage(CoreErrorCode.renderViewIsNull));
            return false;
        }
        ViewGroup target = container;
        // Without a container the activity's content view is the target; if both are null, a null
        // target is passed to the render view.
        if (target == null && activity != null) {
            target = activity.findViewById(android.R.id.content);
        }
        // Only the first material is shown; any others stay in the list.
        AdNativeBean bean = list.get(0);
        renderView = view;
        // Cleared before rendering, so this material can be shown at most once.
        loaded = false;
        IBaseNativeViewListener viewListener = new IBaseNativeViewListener() {
            @Override
            public void onAdShow() {
                listener.onShow(type, owner.helper().getBAdInfo());
            }

            @Override
            public void onAdClose() {
                // The render view is destroyed before the slot's listener hears of the close.
                view.destroyNative();
                listener.onClose(type, owner.helper().getBAdInfo());
            }

            @Override
            public void onAdClick() {
                listener.onClick(type, owner.helper().getBAdInfo());
            }

            @Override
            public void onAdClickAnalysis() {
                listener.onClickAnalysis(type, owner.helper().getBAdInfo());
            }

            @Override
            public void onAdRenderFail(int errCode, String msg) {
                listener.onRenderFail(type, owner.helper().getBAdInfo(), errCode, msg);
            }

            @Override
            public void onEventCallBack(int eventType) {
            }

            @Override
            public void onAdInterrupt() {
            }
        };
        view.showNative(param, bean, target, viewListener);
        // The view is registered with the native helper only when it has a root view.
        if (view.getRootView() != null) {
            nativeHelper.registerView(activity, view, bean, view.getRootView(), viewListener);
        }
        // True means rendering was started; later render failures still arrive through
        // onAdRenderFail.
        return true;
    }

    void destroy() {
        loaded = false;
        // Destroy may run before any show or load, so both references are null-checked.
        if (renderView != null) {
            renderView.destroyNative();
            renderView = null;
        }
        if (nativeHelper != null) {
            nativeHelper.destroy();
        }
    }
}
