/*
 * Provides a single shared manager for the immersive ad slot, built on BaseAdManager with a new
 * InterstitialController. Every lookup goes through AdManager using the fixed placement number 80.
 * createPlacementInfo combines the show check, the placement, and its configuration into one
 * ImmersiveAdDataBean, and returns null as soon as any step fails.
 */
package com.quanevan.plugin.adbase.immersive;

import com.quanevan.plugin.adbase.AdManager;
import com.quanevan.plugin.adbase.base.BaseAdManager;
import com.quanevan.plugin.adbase.interstitial.InterstitialController;
import com.tech.bbs.ad.core.bean.AdPlacement;
import com.tech.bbs.ad.strategy.api.BInterstitial;
import com.tech.bbs.ad.strategy.api.BPlacementConfig;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 广告管理类
 */
public final class ImmersiveInterstitialManager extends BaseAdManager<BInterstitial, InterstitialController> {

    @NotNull
    public static final ImmersiveInterstitialManager INSTANCE = new ImmersiveInterstitialManager();

    /**
     * The same number keys the show check, the placement lookup, and the config lookup, so
     * changing it moves all three together.
     */
    private static final int placementId = 80;

    private ImmersiveInterstitialManager() {
        super(new InterstitialController());
    }

    @NotNull
    @Override
    public String getPlacementKey() {
        return "immersive";
    }


    /**
     * 获取广告位
     * @return 广告位
     */
    public @Nullable
    AdPlacement getPlacement() {
        return AdManager.INSTANCE.getAdPlacement(placementId);
    }

    /**
     * 获取广告位配置
     * @return 广告位配置
     */
    public @Nullable
    BPlacementConfig getPlacementConfig() {
        return AdManager.INSTANCE.getPlacementConfig(placementId);
    }

    /**
     * The checks run in order: show permission, then placement, then config. The first one that
     * fails yields null, so callers receive a bean only when all three succeed, and they must
     * treat null as "no immersive ad now".
     */
    public @Nullable
    ImmersiveAdDataBean createPlacementInfo() {
        // Uses the default value of the second parameter (mask 2)
        if (!AdManager.INSTANCE.canShowAd(placementId, false)) {
            return null;
        }
        AdPlacement placement = getPlacement();
        if (placement == null) {
            return null;
        }
        BPlacementConfig placementConfig = getPlacementConfig();
        if (placementConfig == null) {
            return null;
        }
        return new ImmersiveAdDataBean(placement, placementConfig);
    }

}
