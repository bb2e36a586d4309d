/*
 * Standard interstitial render view for the PcInsert slot, reporting ad type 16 like the backup
 * view and taking its position from the plugin's name.
 */
package com.quanevan.plugin.adbase.pcinsert.renderview;

import com.quanevan.plugin.adbase.base.InterstitialNormalAdView;
import com.quanevan.plugin.adbase.pcinsert.PcInsertPlugin;
import com.tech.bbs.ad.strategy.api.IBaseAd;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PcInsertRenderView extends InterstitialNormalAdView {
    @Nullable
    private IBaseAd adView;


    @Override
    public int getAdType() {
        return 16;
    }

    @NotNull
    @Override
    public String getPosition() {
        // Read from the singleton, so the position stays "PcInsert" in step with the plugin.
        return PcInsertPlugin.INSTANCE.getName();
    }

    public PcInsertRenderView(@Nullable IBaseAd ad) {
        super(ad);
        this.adView = ad;
    }
}
