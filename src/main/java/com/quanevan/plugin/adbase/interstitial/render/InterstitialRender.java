/*
 * Adapts the normal interstitial ad view to the placement named by InterstitialAdManager and
 * finishes the host activity on the first click after the ad is ready.
 */
package com.quanevan.plugin.adbase.interstitial.render;

import android.app.Activity;

import com.quanevan.plugin.adbase.base.InterstitialNormalAdView;
import com.quanevan.plugin.adbase.interstitial.InterstitialAdManager;
import com.tech.bbs.ad.strategy.api.IBaseAd;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InterstitialRender extends InterstitialNormalAdView {
    @Nullable
    private IBaseAd ad;

    public InterstitialRender(@Nullable IBaseAd entity) {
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
        // This clears the shown flag that onReady sets, so clicks before onReady or after the
        // first one do not finish the activity.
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


}
