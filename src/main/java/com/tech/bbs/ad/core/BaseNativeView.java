/*
 * Base of the render views the app supplies. showNative records the ad, param and listener, then
 * builds a root view from getLayoutRes. The subclass fills that root through onRootViewCreate and
 * setViews, and the click and close views are wired to the listener. The logo is set, the root is
 * attached to the container and the show is reported. The getter hooks return null or 0 here, so a
 * subclass overrides only the views its layout has. destroyNative detaches the root and drops the
 * root and listener.
 */
package com.tech.bbs.ad.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.bbs.ad.core.bean.AdNativeBean;

import java.util.List;

/**
 * A render view the app gives the SDK (AdParam.setDefaultBaseNativeView): the SDK hands it the
 * loaded ad and a container; it inflates its layout, fills its views and reports show, click and
 * close through the listener.
 */
public abstract class BaseNativeView {
    /**
     * Set by showNative from createRootView and cleared by destroyNative; null before the first
     * show.
     */
    private ViewGroup mRootView;
    /**
     * Taken from the container on each show, so inflation and any FrameLayout root use the
     * container's context.
     */
    private Context mContext;
    private AdNativeBean mAdNativeBean;
    private AdParam.Native mParam;
    private IBaseNativeViewListener mListener;

    /** The layout to inflate; 0 leaves the root an empty frame. */
    public int getLayoutRes() {
        return 0;
    }

    public List<ImageView> getImageViewList() {
        return null;
    }

    public List<View> getClickViewList() {
        // Each non-null view in this list gets a handler that reports a click; null entries are
        // skipped.
        return null;
    }

    public List<View> getCloseViewList() {
        // Each non-null view in this list reports onAdClose when clicked.
        return null;
    }

    public ViewGroup getVideoLayout() {
        return null;
    }

    public ImageView getIconView() {
        return null;
    }

    public TextView getDescView() {
        return null;
    }

    public TextView getTitleView() {
        return null;
    }

    public ImageView getDislikeView() {
        return null;
    }

    /** The call-to-action view. */
    public View getCreativeView() {
        return null;
    }

    /** The advertiser's name. */
    public TextView getSourceView() {
        return null;
    }

    /** A network's own ad layout wrapping the views, when the layout holds one. */
    public ViewGroup getAdContainer() {
        return null;
    }

    public ImageView getLogoView() {
        return null;
    }

    public int getLogoRes() {
        // Drawable resource put into getLogoView; 0 means no logo is set.
        return 0;
    }

    public ViewGroup getRootView() {
        return mRootView;
    }

    public Context getContext() {
        return mContext;
    }

    public AdNativeBean getAdNativeBean() {
        return mAdNativeBean;
    }

    public AdParam.Native getParam() {
        return mParam;
    }

    public IBaseNativeViewListener getListener() {
        return mListener;
    }

    /** Called once the root view exists, before setViews. */
    public void onRootViewCreate(ViewGroup root) {
    }

    /** Fills the views from the ad. */
    public void setViews(Context context, AdNativeBean adNativeBean, AdParam.Native adParam, IBaseNativeViewListener listener) {
    }

    public void showNative(AdParam.Native nativeParam, AdNativeBean nativeData, ViewGroup container, IBaseNativeViewListener listener) {
        // Without a container nothing is stored or built, and the failure goes to the listener if
        // there is one.
        if (container == null) {
            if (listener != null) {
                listener.onAdRenderFail(CoreErrorCode.containerIsNull, CoreErrorCode.getErrorMessage(CoreErrorCode.containerIsNull));
            }
            return;
        }
        // State is stored before the root is built because createRootView and the subclass hooks
        // read mContext and the getters.
        mContext = container.getContext();
        mAdNativeBean = nativeData;
        mParam = nativeParam;
        mListener = listener;
        ViewGroup root = createRootView(container);
        mRootView = root;
        onRootViewCreate(root);
        setViews(mContext, nativeData, nativeParam, listener);
        // Handlers are bound after setViews, so views the subclass found or filled in its hooks
        // are the ones wired.
        bindClickViews(listener);
        ImageView logoView = getLogoView();
        // The logo is set only when both a view and a resource exist and the param allows it; a
        // null param counts as allowing it.
        if (logoView != null && getLogoRes() != 0 && (nativeParam == null || nativeParam.isShowLogo())) {
            logoView.setImageResource(getLogoRes());
        }
        // A root that already has a parent is not added again, since adding a view that has a
        // parent throws.
        if (root.getParent() == null) {
            container.addView(root);
        }
        // onAdShow fires once the root is attached, before the view is laid out or drawn.
        if (listener != null) {
            listener.onAdShow();
        }
    }

    /** The render's root view: its layout inflated into the container's context, or an empty frame. */
    protected ViewGroup createRootView(ViewGroup container) {
        // With no layout the root is an empty FrameLayout that the subclass can fill in
        // onRootViewCreate.
        if (getLayoutRes() == 0) {
            return new FrameLayout(mContext);
        }
        // The container is passed as parent with attachToRoot false, so the container's layout
        // params apply but showNative decides when to add the view.
        View view = LayoutInflater.from(mContext).inflate(getLayoutRes(), container, false);
        if (view instanceof ViewGroup) {
            return (ViewGroup) view;
        }
        // A layout whose root is not a group is wrapped in a FrameLayout, so the returned root is
        // always a ViewGroup.
        ViewGroup root = new FrameLayout(mContext);
        root.addView(view);
        return root;
    }

    private void bindClickViews(IBaseNativeViewListener listener) {
        List<View> clickViews = getClickViewList();
        if (clickViews != null) {
            for (View view : clickViews) {
                if (view != null) {
                    // Each click reports onAdClickAnalysis first, then onAdClick, to the listener
                    // captured for this show.
                    view.setOnClickListener(v -> {
                        if (listener != null) {
                            listener.onAdClickAnalysis();
                            listener.onAdClick();
                        }
                    });
                }
            }
        }
        List<View> closeViews = getCloseViewList();
        if (closeViews != null) {
            for (View view : closeViews) {
                if (view != null) {
                    view.setOnClickListener(v -> {
                        if (listener != null) {
                            listener.onAdClose();
                        }
                    });
                }
            }
        }
    }

    public void destroyNative() {
        // The root is removed only when its parent is a ViewGroup; the bean and param stay until
        // the next show.
        if (mRootView != null && mRootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        mRootView = null;
        mListener = null;
    }
}
