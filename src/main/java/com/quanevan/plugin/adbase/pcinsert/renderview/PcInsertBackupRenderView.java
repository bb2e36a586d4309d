/*
 * Backup text-and-image interstitial render view for the PcInsert slot, reporting ad type 16 and
 * position "PcInsert" and keeping its own reference to the ad it was built with.
 */
package com.quanevan.plugin.adbase.pcinsert.renderview;

import com.quanevan.plugin.adbase.base.InterstitialTextImageAdView;
import com.tech.bbs.ad.strategy.api.IBaseAd;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PcInsertBackupRenderView extends InterstitialTextImageAdView {
    @Nullable
    private IBaseAd adView;


    @Override
    public int getAdType() {
        return 16;
    }


    @Override
    @NotNull
    public String getPosition() {
        // Literal equals PcInsertPlugin.getName, which PcInsertRenderView queries instead.
        return "PcInsert";
    }

    public PcInsertBackupRenderView(@Nullable IBaseAd ad) {
        super(ad);
        this.adView = ad;
    }
}
