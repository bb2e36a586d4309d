/*
 * Binds a LevelPlay native ad to the views of a BaseNativeView. The public prepare rejects null
 * inputs, runs the base prepare and prefers the platform-wide context over the view's own. It then
 * passes the content object and the view's containers to the private prepare. That method finds or
 * builds a NativeAdLayout, assigns the title, body, call-to-action, icon and advertiser views,
 * puts a LevelPlayMediaView in the video layout and registers the ad. Failures reach
 * onAdRenderFail: 50014 when there is no child to wrap, 50010 when there is no video layout, and
 * 50004 for any exception, including a content object or container of the wrong type.
 */
package com.tech.bbs.ad.unitylevelplay.helper.render;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ironsource.mediationsdk.ads.nativead.LevelPlayMediaView;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.ads.nativead.NativeAdLayout;
import com.tech.bbs.ad.core.AdParam;
import com.tech.bbs.ad.core.BBAdPlatform;
import com.tech.bbs.ad.core.BaseNativeView;
import com.tech.bbs.ad.core.CoreErrorCode;
import com.tech.bbs.ad.core.IBaseNativeViewListener;
import com.tech.bbs.ad.core.bean.AdNativeBean;
import com.tech.bbs.ad.core.bean.AdNativeContentBean;
import com.tech.bbs.ad.core.internal.render.BaseNativeViewRender;
import com.tech.bbs.ad.core.internal.util.StackTraceUtil;
import com.tech.bbs.ad.core.internal.util.log.LogUtil;
import com.tech.bbs.ad.unitylevelplay.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

public class UnityLevelPlayNativeViewRender extends BaseNativeViewRender {
    public UnityLevelPlayNativeViewRender(AdParam.Native param) {
        super(param);
    }

    @Override
    public int getLogoRes() {
        return R.drawable.ad_unitylevelplay_ad_logo;
    }

    @Override
    public void prepare(Activity activity, BaseNativeView adView, AdNativeBean adNativeBean, ViewGroup viewGroup, IBaseNativeViewListener listener, int flag) {
        try {
            if (checkNull(activity, adView, adNativeBean, viewGroup, listener)) {
                return;
            }

            super.prepare(activity, adView, adNativeBean, viewGroup, listener, flag);

            Context context = viewGroup.getContext();
            // When the platform context is set, it replaces the view's context for creating
            // NativeAdLayout and LevelPlayMediaView below.
            if (BBAdPlatform.getInstance().getContext() != null) {
                context = BBAdPlatform.getInstance().getContext();
            }

            AdNativeContentBean adNativeContentBean = adNativeBean.getContent();
            int bean_mode = adNativeBean.getMode();

            ViewGroup videoLayout = adView.getVideoLayout();
            ViewGroup adContainer = adView.getAdContainer();
            List<ImageView> imageViewList = adView.getImageViewList();

            // mClickViewList is a base-class field passed on as the clickable views, and the
            // listener is wrapped by getNativeViewCallback before use.
            prepare(context, adNativeContentBean.getObject(), viewGroup, bean_mode, adContainer, mClickViewList, videoLayout, imageViewList, getNativeViewCallback(listener), adView);
        } catch (Exception e) {
            LogUtil.e(() -> "AdmobNativeViewRender prepare", e);
            // Reports to the caller's listener, not the wrapped callback; with a null listener the
            // exception is only logged.
            if (listener != null) {
                listener.onAdRenderFail(50004, CoreErrorCode.getErrorMessage(50004, StackTraceUtil.getString(e)));
            }
        }
    }

    private void prepare(Context context, Object adObject, ViewGroup viewGroup, int bean_mode, ViewGroup adContainer, List<View> clickableViewList, ViewGroup videoLayout, List<ImageView> imageViewList, IBaseNativeViewListener listener, BaseNativeView adView) throws JSONException {
        LevelPlayNativeAd ad = (LevelPlayNativeAd)adObject;

        NativeAdLayout mNativeAdLayout = null;
        if(adContainer == null) {
            if(viewGroup == null || viewGroup.getChildCount() < 1) {
                if (listener != null){
                    listener.onAdRenderFail(50014, "");
                }
                return;
            }

            // Moves the first child into a new NativeAdLayout and puts the layout back at index 0;
            // for example, children [item, footer] become [layout(item), footer].
            View itemView = viewGroup.getChildAt(0);
            viewGroup.removeViewAt(0);

            mNativeAdLayout = new NativeAdLayout(context);

            mNativeAdLayout.addView(itemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            viewGroup.addView(mNativeAdLayout, 0);
        } else {
            // A supplied container is used as the ad layout directly and must be a NativeAdLayout.
            mNativeAdLayout = (NativeAdLayout) adContainer;
        }

        // Null views are skipped, so only the views the template provides are assigned.
        if (adView.getTitleView() != null) {
            mNativeAdLayout.setTitleView(adView.getTitleView());
        }

        if (adView.getDescView() != null) {
            mNativeAdLayout.setBodyView(adView.getDescView());
        }

        if (adView.getCreativeView() != null) {
            mNativeAdLayout.setCallToActionView(adView.getCreativeView());
        }

        if (adView.getIconView() != null) {
            mNativeAdLayout.setIconView(adView.getIconView());
        }

        if (adView.getSourceView() != null) {
            mNativeAdLayout.setAdvertiserView(adView.getSourceView());
        }

        if (clickableViewList != null) {
            Iterator<View> iterator = clickableViewList.iterator();
            while (iterator.hasNext()) {
                // Nulls are removed in place, so the base-class list itself changes.
                if (iterator.next() == null) {
                    iterator.remove();
                }
            }
        }

        if (videoLayout == null) {
            // When this fails, a NativeAdLayout wrapped in above stays in the view tree.
            LogUtil.eP(mPlacementId, () -> "UnityLevelPlay广告需要videolayout容器存放指定的广告商View, 否则展示将无效");
            listener.onAdRenderFail(50010, "UnityLevelPlay广告需要videolayout容器存放指定的广告商View, 否则无法展示");
            return;
        }

        changeVideoAndImageVisible(imageViewList, videoLayout, clickableViewList, true);

        // 空处理
        if (clickableViewList != null && clickableViewList.isEmpty()) {
            // An empty list, for example one whose entries were all null, gets videoLayout as its
            // only clickable view; a null list is replaced by a new local list.
            clickableViewList.add(videoLayout);
        } else if (clickableViewList == null) {
            clickableViewList = new ArrayList<View>();
            clickableViewList.add(videoLayout);
        }

        LevelPlayMediaView mediaView = null;
        // A videoLayout that is not a LevelPlayMediaView is emptied and filled with a new media
        // view that fills it in both directions.
        if (!(videoLayout instanceof LevelPlayMediaView)) {
            videoLayout.removeAllViews();
            mediaView = new LevelPlayMediaView(context);
            videoLayout.addView(mediaView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            // A videoLayout that is already a LevelPlayMediaView is used as it is, and its
            // children are kept.
            mediaView = (LevelPlayMediaView) videoLayout;
        }

        mNativeAdLayout.setMediaView(mediaView);
        // All views, the media view included, are set on the layout before registerNativeAdViews
        // binds the ad to it.
        mNativeAdLayout.registerNativeAdViews(ad);
    }
}
