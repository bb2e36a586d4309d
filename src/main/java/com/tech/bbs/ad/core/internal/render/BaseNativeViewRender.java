package com.tech.bbs.ad.core.internal.render;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tech.bbs.ad.core.AdParam;
import com.tech.bbs.ad.core.BaseNativeView;
import com.tech.bbs.ad.core.CoreErrorCode;
import com.tech.bbs.ad.core.IBaseNativeViewListener;
import com.tech.bbs.ad.core.bean.AdNativeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds a network's loaded native ad object to the app's render view (BaseNativeView), so the
 * network records the impression and clicks on it. A network's render extends this.
 */
public abstract class BaseNativeViewRender {
    protected final AdParam.Native mParam;
    protected final String mPlacementId;
    protected List<View> mClickViewList;

    public BaseNativeViewRender(AdParam.Native param) {
        mParam = param;
        mPlacementId = param == null ? "" : String.valueOf(param.getAdUnitId());
    }

    public int getLogoRes() {
        return 0;
    }

    /** Reports a render failure and returns true when something needed is missing. */
    protected boolean checkNull(Activity activity, BaseNativeView adView, AdNativeBean adNativeBean, ViewGroup viewGroup, IBaseNativeViewListener listener) {
        int code = 0;
        if (activity == null) {
            code = CoreErrorCode.activityIsNull;
        } else if (adView == null) {
            code = CoreErrorCode.renderViewIsNull;
        } else if (adNativeBean == null || adNativeBean.getContent() == null) {
            code = CoreErrorCode.nativeAdIsNull;
        } else if (viewGroup == null) {
            code = CoreErrorCode.containerIsNull;
        }
        if (code != 0 && listener != null) {
            listener.onAdRenderFail(code, CoreErrorCode.getErrorMessage(code));
        }
        return code != 0;
    }

    /** Collects the render view's click views and shows the network's logo. */
    public void prepare(Activity activity, BaseNativeView adView, AdNativeBean adNativeBean, ViewGroup viewGroup, IBaseNativeViewListener listener, int flag) {
        List<View> clickViews = adView.getClickViewList();
        mClickViewList = clickViews == null ? new ArrayList<>() : new ArrayList<>(clickViews);
        ImageView logoView = adView.getLogoView();
        if (logoView != null && getLogoRes() != 0) {
            logoView.setImageResource(getLogoRes());
        }
    }

    /** The listener the network's events go to. */
    protected IBaseNativeViewListener getNativeViewCallback(IBaseNativeViewListener listener) {
        return listener;
    }

    /** Shows the video layout (the network's media view) or the image views, not both. */
    protected void changeVideoAndImageVisible(List<ImageView> imageViewList, ViewGroup videoLayout, List<View> clickViewList, boolean showVideo) {
        if (videoLayout != null) {
            videoLayout.setVisibility(showVideo ? View.VISIBLE : View.GONE);
        }
        if (imageViewList != null) {
            for (ImageView imageView : imageViewList) {
                if (imageView != null) {
                    imageView.setVisibility(showVideo ? View.GONE : View.VISIBLE);
                    if (showVideo && clickViewList != null) {
                        clickViewList.remove(imageView);
                    }
                }
            }
        }
    }
}
