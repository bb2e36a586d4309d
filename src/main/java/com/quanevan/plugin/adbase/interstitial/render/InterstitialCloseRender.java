/*
 * Renders the H5 interstitial for the placement named by InterstitialAdManager, finishes the host
 * activity on the first click after the ad is ready, and can reveal its close button on request.
 */
package com.quanevan.plugin.adbase.interstitial.render;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.quanevan.plugin.adbase.R;
import com.quanevan.plugin.adbase.base.H5InterstitialAd;
import com.quanevan.plugin.adbase.interstitial.InterstitialAdManager;
import com.tech.bbs.ad.strategy.api.IBaseAd;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InterstitialCloseRender extends H5InterstitialAd {
    @Nullable
    private IBaseAd ad;

    public InterstitialCloseRender(@Nullable IBaseAd entity) {
        super(entity);
        ad = entity;
    }

    @NotNull
    @Override
    public String getPosition() {
        return InterstitialAdManager.INSTANCE.getPlacementName();
    }

    @Override
    public void onReady() {
        setShown(true);
    }


    @Override
    public void onAdClick(@Nullable Activity activity) {
        // onReady sets the shown flag and this method clears it, so a click before onReady or any
        // click after the first leaves the activity open.
        if (!isShown()) return;
        setShown(false);
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onAdShow(@Nullable Activity activity) {
    }

    @Override
    public int getAdType() {
        return 21;
    }


    // 显示关闭按钮
    public final void showCloseButton() {
        // Does nothing when the root view is not yet available or contains no iv_close view.
        View view = getRootView();
        if (view != null) {
            ImageView v = view.findViewById(R.id.iv_close);
            if (v != null) {
                v.setVisibility(View.VISIBLE);
            }
        }
    }
}
