/*
 * Built by BBAdPlatformStrategy.deliver for each placement: from copies the fields common to all
 * formats, then parses the placement's fillContent through ConfigConverter according to its
 * format. Interstitial and reward video times are multiplied by 1000; the splash and banner values
 * are copied as the server sends them. Fields of other formats keep their defaults.
 */
package com.tech.bbs.ad.strategy.api;

import com.tech.bbs.ad.core.bean.AdFormat;
import com.tech.bbs.ad.core.bean.AdPlacement;
import com.tech.bbs.ad.strategy.server.bean.AdFillBannerBean;
import com.tech.bbs.ad.strategy.server.bean.AdFillInterstitialBean;
import com.tech.bbs.ad.strategy.server.bean.AdFillNativeBean;
import com.tech.bbs.ad.strategy.server.bean.AdFillRewardedVideoBean;
import com.tech.bbs.ad.strategy.server.bean.AdFillSplashBean;
import com.tech.bbs.ad.strategy.server.bean.ConfigConverter;

/**
 * The show rules of one placement, read from its server configuration. Times are in ms.
 */
public class BPlacementConfig {
    private int placementId;
    private int format;
    private boolean emptyAdSource;
    private int showAdAfteractivatedMinite;
    private int showIntervalLimit;
    private int refreshInterval;
    private int splashArouseTime;
    private int splashArouseLoadTimeout;
    /**
     * Kept at 3 when the placement is not a banner or its fill content gives no banner bean.
     */
    private int launchBannerShowTime = 3;
    private int interstitialStandbyTime;
    private int interstitialFirstTime;
    private boolean interstitialFullViewClick;
    private int interstitialSkipButtonTime;
    private int rewardVideoGiveRewardTime;
    private boolean nativeFullScreenClick;

    public static BPlacementConfig from(AdPlacement placement) {
        BPlacementConfig config = new BPlacementConfig();
        config.placementId = placement.getPlacementId();
        config.format = placement.getFormat();
        // Null and empty unit lists both count as empty.
        config.emptyAdSource = placement.getAdUnitList() == null || placement.getAdUnitList().isEmpty();
        config.showAdAfteractivatedMinite = placement.getShowAdAfterActivatedMinute();
        config.showIntervalLimit = placement.getShowIntervalLimit();
        config.refreshInterval = placement.getRefreshInterval();
        String fill = placement.getFillContent();
        // Only the branch matching the format runs; a fill bean that ConfigConverter cannot
        // produce leaves that format's fields at their defaults.
        switch (placement.getFormat()) {
            case AdFormat.SPLASH: {
                AdFillSplashBean bean = ConfigConverter.getAdFillSplashBean(fill);
                if (bean != null) {
                    config.splashArouseTime = bean.arouseTime;
                    config.splashArouseLoadTimeout = bean.arouseTimeout;
                }
                break;
            }
            case AdFormat.BANNER: {
                AdFillBannerBean bean = ConfigConverter.getAdFillBannerBean(fill);
                if (bean != null) {
                    config.launchBannerShowTime = bean.showTime;
                }
                break;
            }
            case AdFormat.INTERSTITIAL: {
                AdFillInterstitialBean bean = ConfigConverter.getAdFillInterstitialBean(fill);
                // Interstitials never stay unset: a missing bean is replaced by a new
                // AdFillInterstitialBean, and the fields take its values.
                if (bean == null) {
                    bean = new AdFillInterstitialBean();
                }
                // Example: standbyTime 5 gives 5000.
                config.interstitialStandbyTime = bean.standbyTime * 1000;
                config.interstitialFirstTime = bean.firstTime * 1000;
                // Only the value 1 enables whole-view click; any other value disables it.
                config.interstitialFullViewClick = bean.isFullViewClick == 1;
                config.interstitialSkipButtonTime = bean.skipButtonTime * 1000;
                break;
            }
            case AdFormat.REWARDED_VIDEO: {
                AdFillRewardedVideoBean bean = ConfigConverter.getAdFillRewardedVideoBean(fill);
                if (bean != null) {
                    // Example: giveRewardTime 15 gives 15000.
                    config.rewardVideoGiveRewardTime = bean.giveRewardTime * 1000;
                }
                break;
            }
            case AdFormat.NATIVE: {
                AdFillNativeBean bean = ConfigConverter.getAdFillNativeBean(fill);
                if (bean != null) {
                    // As for interstitials, only the value 1 counts as true.
                    config.nativeFullScreenClick = bean.isFullViewClick == 1;
                }
                break;
            }
            // Formats not listed keep only the common fields.
            default:
                break;
        }
        return config;
    }

    public int getPlacementId() {
        return placementId;
    }

    public int getFormat() {
        return format;
    }

    /** True when the server lists no ad unit for the placement. */
    public boolean isEmptyAdSource() {
        return emptyAdSource;
    }

    public int getShowAdAfteractivatedMinite() {
        return showAdAfteractivatedMinite;
    }

    public int getShowIntervalLimit() {
        return showIntervalLimit;
    }

    public int getRefreshInterval() {
        return refreshInterval;
    }

    public int getSplashArouseTime() {
        return splashArouseTime;
    }

    public int getSplashArouseLoadTimeout() {
        return splashArouseLoadTimeout;
    }

    public int getLaunchBannerShowTime() {
        return launchBannerShowTime;
    }

    public int getInterstitialStandbyTime() {
        return interstitialStandbyTime;
    }

    public int getInterstitialFirstTime() {
        return interstitialFirstTime;
    }

    public boolean getInterstitialFullViewClick() {
        return interstitialFullViewClick;
    }

    public int getInterstitialSkipButtonTime() {
        return interstitialSkipButtonTime;
    }

    /** The whole native ad, not only its button, opens the ad. */
    public boolean getNativeFullScreenClick() {
        return nativeFullScreenClick;
    }

    public int getRewardVideoGiveRewardTime() {
        return rewardVideoGiveRewardTime;
    }
}
