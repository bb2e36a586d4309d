// Stand-in for the self ad SDK's native helper: its one material is a plain placeholder picture from the app's resources.
package com.tech.bbs.ad.self.helper;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tech.bbs.ad.core.AdParam;
import com.tech.bbs.ad.core.BaseNativeView;
import com.tech.bbs.ad.core.CoreErrorCode;
import com.tech.bbs.ad.core.IAdListener;
import com.tech.bbs.ad.core.IBaseNativeViewListener;
import com.tech.bbs.ad.core.bean.AdNativeBean;
import com.tech.bbs.ad.core.internal.helper.BaseNativeHelper;
import com.tech.bbs.ad.self.internal.bean.OwnBean;

import java.util.Collections;
import java.util.List;

/**
 * Loads one own native ad (a picture, own picture type 1) and shows it in the render view the app
 * set for OWN, reporting show, click and close.
 */
public class OwnNativeHelper extends BaseNativeHelper {
    /** Template element of a picture, as the app's element limits check it. */
    private static final int ELEMENT_PICTURE = 3;
    private static final int OWN_PIC_TYPE_PICTURE = 1;

    private AdNativeBean mBean;
    private BaseNativeView mShownView;
    private FrameLayout mAdFrame;

    public OwnNativeHelper(Context context) {
        super(context);
    }

    @Override
    public void load(Context context, AdParam.Native param, IAdListener.NativeListener listener) {
        super.load(context, param, listener);
        if (param.getAdUnitId() == null || param.getAdUnitId().isEmpty()) {
            callbackRequestFail(param, listener, CoreErrorCode.adIdIsNull);
            return;
        }
        callbackRequest(param, listener);
        if (param.getNativeElementLimit() != null
                && !param.getNativeElementLimit().isAvailable(Collections.singletonList(ELEMENT_PICTURE))) {
            callbackRequestFail(param, listener, CoreErrorCode.nativeElementNotMeet);
            return;
        }
        OwnBean ownBean = new OwnBean();
        ownBean.adConfig = "{}";
        String picture = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName()
                + "/drawable/self_ad_placeholder";
        AdNativeBean bean = new AdNativeBean();
        bean.setAdProviderType(getProviderType());
        bean.setAdId(param.getAdUnitId());
        bean.setContentBean("", "", "", "", Collections.singletonList(picture), "", 0, 0, ownBean);
        bean.getContent().setOwnPicType(OWN_PIC_TYPE_PICTURE);
        bean.getContent().setOwnBean(ownBean);
        mBean = bean;
        callbackNativeLoad(param, listener, Collections.singletonList(bean));
    }

    @Override
    public boolean show(Activity activity, ViewGroup container, AdNativeBean adNativeBean) {
        if (checkShowLimitWithContainer(activity, mParam, mListener, container, adNativeBean)) {
            return false;
        }
        AdNativeBean bean = adNativeBean != null ? adNativeBean : mBean;
        BaseNativeView view = mParam.getBaseNativeView(getProviderType());
        if (bean == null || view == null) {
            callbackRenderFail(mParam, mListener, bean == null ? CoreErrorCode.nativeAdIsNull : CoreErrorCode.renderViewIsNull);
            return false;
        }
        // The ad sits in a frame of the SDK's own inside the app's container.
        FrameLayout adFrame = new FrameLayout(activity);
        container.addView(adFrame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mShownView = view;
        mAdFrame = adFrame;
        view.showNative(mParam, bean, adFrame, new ViewListener());
        List<ImageView> imageViews = view.getImageViewList();
        List<String> pictures = bean.getContent().getImgList();
        if (!mParam.isSelfLoadImage() && imageViews != null && pictures != null) {
            for (int i = 0; i < imageViews.size() && i < pictures.size(); i++) {
                Glide.with(imageViews.get(i)).load(pictures.get(i)).into(imageViews.get(i));
            }
        }
        return true;
    }

    @Override
    public boolean isLoaded() {
        return mBean != null;
    }

    @Override
    protected void destroyAd() {
        if (mShownView != null) {
            mShownView.destroyNative();
            mShownView = null;
        }
        if (mAdFrame != null && mAdFrame.getParent() instanceof ViewGroup) {
            ((ViewGroup) mAdFrame.getParent()).removeView(mAdFrame);
        }
        mAdFrame = null;
        mBean = null;
    }

    /** The render view's events, passed on to the strategy layer. */
    private class ViewListener implements IBaseNativeViewListener {
        @Override
        public void onAdShow() {
            callbackNativeShow(mParam, mListener);
        }

        @Override
        public void onAdClose() {
            callbackNativeClose(mParam, mListener);
        }

        @Override
        public void onAdClick() {
            if (mListener != null) {
                mListener.onClick(getProviderType(), getBAdInfo());
            }
        }

        @Override
        public void onAdClickAnalysis() {
            if (mListener != null) {
                mListener.onClickAnalysis(getProviderType(), getBAdInfo());
            }
        }

        @Override
        public void onAdRenderFail(int errCode, String msg) {
            callbackRenderFail(mParam, mListener, errCode, msg);
        }

        @Override
        public void onEventCallBack(int eventType) {
        }

        @Override
        public void onAdInterrupt() {
        }
    }
}
