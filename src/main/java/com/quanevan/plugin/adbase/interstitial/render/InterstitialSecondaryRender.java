/*
 * Adapts the text-and-image interstitial view to the placement named by InterstitialAdManager and
 * finishes the host activity on the first click after the ad is ready.
 */
package com.quanevan.plugin.adbase.interstitial.render;

import android.app.Activity;

import com.quanevan.plugin.adbase.base.InterstitialTextImageAdView;
import com.quanevan.plugin.adbase.interstitial.InterstitialAdManager;
import com.tech.bbs.ad.strategy.api.IBaseAd;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InterstitialSecondaryRender extends InterstitialTextImageAdView {
    @Nullable
    private IBaseAd ad;

    public InterstitialSecondaryRender(@Nullable IBaseAd entity) {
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
        // Only one click per onReady can finish the activity, because the shown flag is cleared
        // here and only onReady sets it again.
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
