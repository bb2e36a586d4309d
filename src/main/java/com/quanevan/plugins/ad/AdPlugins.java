/*
 * Holds the app's ad slots as public static mutable fields. Each starts as a no-op default, so
 * callers can use a slot before any plug-in assigns a real implementation. The private constructor
 * leaves INSTANCE as the only instance.
 */
package com.quanevan.plugins.ad;

import com.tech.bbs.baseservice.plugins.ad.IAdPcInsert;
import com.tech.bbs.baseservice.plugins.ad.IAdShutdown;
import com.tech.bbs.baseservice.plugins.ad.IAdWelcomeActivity;
import com.tech.bbs.baseservice.plugins.ad.IAdWelcomeInsert;

// ==================== 广告组件入口 ====================

@SuppressWarnings("unused")
public final class AdPlugins {

    public static final AdPlugins INSTANCE = new AdPlugins();

    private AdPlugins() {
    }

    // ===== Banner =====
    public static AdBannerController primaryAd = AdBannerController.NoOpAdBanner.INSTANCE;
    /**
     * Secondary and tertiary slots start as the same shared object as the primary slot.
     */
    public static AdBannerController secondaryAd = AdBannerController.NoOpAdBanner.INSTANCE;
    public static AdBannerController tertiaryAd = AdBannerController.NoOpAdBanner.INSTANCE;

    // ===== 其它 =====
    public static InterstitialAd interstitialAd = InterstitialAd.NoOpInterstitialAd.INSTANCE;
    public static RewardVideoAd rewardVideoAd = RewardVideoAd.NoOpRewardVideoAd.INSTANCE;
    public static IAdWelcomeInsert welcomeInsertAd = IAdWelcomeInsert.DEFAULT.INSTANCE;
    public static IAdPcInsert pcInsertAd = IAdPcInsert.DEFAULT.INSTANCE;
    public static IAdWelcomeActivity welcomeActivityAd = IAdWelcomeActivity.DEFAULT.INSTANCE;
    public static IAdShutdown shutdownAd = IAdShutdown.DEFAULT.INSTANCE;
    public static StandbyInsertAd standbyInsertAd = StandbyInsertAd.NoOpStandbyInsertAd.INSTANCE;

    /** A full-screen ad closed: the banner plug-in's hideAd brings back the banners it hid. */
    public static void onInterstitialClosed() {
        // Reads primaryAd at call time, so a later reassignment of the field changes which
        // controller receives the call; the other two banner slots are not called.
        primaryAd.hideAd();
    }
}
