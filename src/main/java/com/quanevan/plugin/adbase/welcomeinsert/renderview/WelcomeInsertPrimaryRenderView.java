/*
 * Irregular interstitial ad view whose position is WelcomeInsertAdManager's placement name and
 * whose ad type is fixed at 4.
 */
package com.quanevan.plugin.adbase.welcomeinsert.renderview;

import com.quanevan.plugin.adbase.base.IrregularInterstitialAd;
import com.quanevan.plugin.adbase.welcomeinsert.WelcomeInsertAdManager;
import com.tech.bbs.ad.strategy.api.IBaseAd;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * describe: 开屏插屏
 */
public final class WelcomeInsertPrimaryRenderView extends IrregularInterstitialAd {

    @Nullable
    private IBaseAd ad;

    public WelcomeInsertPrimaryRenderView(@Nullable IBaseAd ad) {
        super(ad);
        this.ad = ad;
    }

    @NotNull
    @Override
    public String getPosition() {
        // Read on each call, so it follows any change to the manager's placement name.
        return WelcomeInsertAdManager.INSTANCE.getPlacementName();
    }

    @Override
    public int getAdType() {
        return 4;
    }

}
