/*
 * Text-and-image interstitial ad view that reports WelcomeInsertAdManager's placement name as its
 * position and a fixed ad type of 4.
 */
package com.quanevan.plugin.adbase.welcomeinsert.renderview;

import com.quanevan.plugin.adbase.base.InterstitialTextImageAdView;
import com.quanevan.plugin.adbase.welcomeinsert.WelcomeInsertAdManager;
import com.tech.bbs.ad.strategy.api.IBaseAd;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WelcomeInsertTertiaryRenderView extends InterstitialTextImageAdView {

    @Nullable
    private IBaseAd ad;

    public WelcomeInsertTertiaryRenderView(@Nullable IBaseAd ad) {
        super(ad);
        this.ad = ad;
    }

    @Override
    @NotNull
    public String getPosition() {
        // Read from the manager on each call, not cached.
        return WelcomeInsertAdManager.INSTANCE.getPlacementName();
    }

    @Override
    public int getAdType() {
        return 4;
    }

}
