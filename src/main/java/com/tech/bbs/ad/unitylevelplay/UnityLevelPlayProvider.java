/*
 * Sets up Unity LevelPlay mediation and maps each ad request to the helper class that serves it.
 * init optionally starts the ad-quality SDK and registers one impression listener that routes each
 * impression's revenue to the callback stored for its ad unit id. It then passes fixed metadata
 * and consent to IronSource and starts LevelPlay under a 30-second timeout guard. Helpers register
 * revenue callbacks through addShowRevenueCallback after a load and drop them on destroy, so the
 * static map is the state this provider shares with every helper. getHelperClass picks the helper
 * by hybrid type and parameter class.
 */
package com.tech.bbs.ad.unitylevelplay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ironsource.adqualitysdk.sdk.ISAdQualityConfig;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.tech.bbs.ad.core.AdConfig;
import com.tech.bbs.ad.core.AdParam;
import com.tech.bbs.ad.core.BBAdPlatform;
import com.tech.bbs.ad.core.BaseAdProvider;
import com.tech.bbs.ad.core.bean.GlobalParam;
import com.tech.bbs.ad.core.common.ThreadHelper;
import com.tech.bbs.ad.core.internal.util.StackTraceUtil;
import com.tech.bbs.ad.core.internal.util.log.LogUtil;
import com.tech.bbs.ad.unitylevelplay.helper.UnityLevelPlayBannerHelper;
import com.tech.bbs.ad.unitylevelplay.helper.UnityLevelPlayInterstitialHelper;
import com.tech.bbs.ad.unitylevelplay.helper.UnityLevelPlayNativeHelper;
import com.tech.bbs.ad.unitylevelplay.helper.UnityLevelPlayRewardVideoHelper;
import com.tech.bbs.ad.unitylevelplay.helper.hybrid.UnityLevelPlayBannerHybridNativeHelper;
import com.tech.bbs.ad.unitylevelplay.helper.hybrid.UnityLevelPlayInterstitialHybridNativeHelper;
import com.tech.bbs.ad.unitylevelplay.helper.hybrid.UnityLevelPlayRewardVideoHybridNativeHelper;
import com.tech.bbs.ad.unitylevelplay.helper.hybrid.UnityLevelPlaySplashHybridNativeHelper;
import com.tech.bbs.ad.unitylevelplay.helper.hybrid.UnityLevelPlayVideoPatchHybridNativeHelper;
import com.tech.bbs.ad.unitylevelplay.ifs.IShowRevenue;
import com.unity3d.mediation.LevelPlay;
import com.unity3d.mediation.LevelPlayConfiguration;
import com.unity3d.mediation.LevelPlayInitError;
import com.unity3d.mediation.LevelPlayInitListener;
import com.unity3d.mediation.LevelPlayInitRequest;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class UnityLevelPlayProvider extends BaseAdProvider {

    @Override
    public void init(@NonNull Context context, @NonNull AdConfig config) {

    }

    /**
     * Static, so it is shared by all provider instances and helpers: it holds one revenue callback
     * per ad unit id, and the impression listener built in init reads it.
     */
    private static final Map<String, IShowRevenue> showRevenueMap = new HashMap<>();

    /**
     * Null callbacks and empty ids are ignored. A second registration for the same id replaces the
     * first, so only the latest helper for a unit receives revenue.
     */
    public static void addShowRevenueCallback(String adUnitId, IShowRevenue callback) {
        if (callback != null && !TextUtils.isEmpty(adUnitId)) {
            showRevenueMap.put(adUnitId, callback);
        }
    }

    /**
     * The callback is only checked for null; the entry for the id is dropped whatever callback it
     * holds.
     */
    public static void removeShowRevenueCallback(String adUnitId, IShowRevenue callback) {
        if (callback != null && !TextUtils.isEmpty(adUnitId)) {
            showRevenueMap.remove(adUnitId);
        }
    }

    /**
     * Hybrid type 0 has no Splash, VideoPatch or Native helper, so those requests also fall
     * through to null.
     */
    @Override
    public Class getHelperClass(Context context, AdParam.Base adPrams) {
        // Hybrid type 0 uses LevelPlay's own formats; hybrid type 1 fills the slot with a
        // LevelPlay native ad. Any other combination returns null.
        if (adPrams.getHybridType() == 0) {
            if (adPrams instanceof AdParam.Banner) {
                return UnityLevelPlayBannerHelper.class;
            } else if (adPrams instanceof AdParam.Interstitial) {
                return UnityLevelPlayInterstitialHelper.class;
            } else if (adPrams instanceof AdParam.RewardVideo) {
                return UnityLevelPlayRewardVideoHelper.class;
            }
        } else if (adPrams.getHybridType() == 1) {
            if (adPrams instanceof AdParam.Banner) {
                return UnityLevelPlayBannerHybridNativeHelper.class;
            } else if (adPrams instanceof AdParam.Interstitial) {
                return UnityLevelPlayInterstitialHybridNativeHelper.class;
            } else if (adPrams instanceof AdParam.RewardVideo) {
                return UnityLevelPlayRewardVideoHybridNativeHelper.class;
            } else if (adPrams instanceof AdParam.Splash) {
                return UnityLevelPlaySplashHybridNativeHelper.class;
            } else if (adPrams instanceof AdParam.VideoPatch) {
                return UnityLevelPlayVideoPatchHybridNativeHelper.class;
            } else if (adPrams instanceof AdParam.Native) {
                return UnityLevelPlayNativeHelper.class;
            }
        }
        return null;
    }

    @Override
    public String getVersion() {
        return "8.6.0";
    }

    @Override
    public void updatePersonalData(boolean isPersonalData) {
    }

    @Override
    public void init(@NonNull Context context, Activity activity, @NonNull String appKey,
                     String configJson, IInitCallback initCallback) {


        // Shared by the timeout and both LevelPlay init callbacks. Only the one that first flips
        // it from false to true reports to initCallback, so a late success after a timeout, or a
        // timeout after success, stays silent.
        final AtomicBoolean reported = new AtomicBoolean(false);
        Runnable timeOutRunnable = () -> {
            if (!reported.compareAndSet(false, true)) {
                return;
            }
            setInited(appKey);
            if (initCallback != null) {
                mInitStatus = 4;
                mInitFailMessage = "初始化错误 超时";
                initCallback.onFail();
            }
        };
        // Fires after 30 000 ms unless onInitSuccess, onInitFailed or the catch block below
        // removes it first.
        ThreadHelper.postWorkHandleThread(timeOutRunnable, 30 * 1000);

        try {
            // Marks the provider as initializing before any SDK call, so the state is set even if
            // a later call throws into the outer catch.
            setIniting();

            // Ad-quality setup has its own catch, so an exception there is swallowed and mediation
            // init still proceeds.
            try {
                if (GlobalParam.isAdQualitySDKSwitch) {

                    ISAdQualityConfig.Builder builder = new ISAdQualityConfig.Builder();

                    ISAdQualityInitListener adQualityInitListener = new ISAdQualityInitListener() {
                        @Override
                        public void adQualitySdkInitSuccess() {
                            LogUtil.i(() -> "adQualitySdkInitSuccess AdQualityInitListener ");
                        }

                        @Override
                        public void adQualitySdkInitFailed(ISAdQualityInitError error, String message) {
                            LogUtil.e(() -> "adQualitySdkInitFailed " + error + " message: " + message);
                        }
                    };
                    builder.setAdQualityInitListener(adQualityInitListener);

                    ISAdQualityLogLevel logLevel = ISAdQualityLogLevel.INFO;
                    builder.setLogLevel(logLevel);

                    // Test mode follows the platform debug flag, the same flag that turns on the
                    // test suite further down.
                    builder.setTestMode(BBAdPlatform.getInstance().getAdConfig().isDebug());

                    ISAdQualityConfig adQualityConfig = builder.build();
                    // configJson is passed through unchanged as the second argument.
                    IronSourceAdQuality.getInstance().initialize(context,
                            configJson,
                            adQualityConfig);
                }
            } catch (Exception ignored) {
            }

            // Registered on each init call. It matches impressions to helpers by instance id,
            // which must equal the ad unit id a helper passed to addShowRevenueCallback.
            // Impressions with a null id or no registered callback are dropped.
            ImpressionDataListener callback = new ImpressionDataListener() {

                @Override
                public void onImpressionSuccess(ImpressionData impressionData) {
                    if (impressionData == null) {
                        return;
                    }
                    Double revenue = impressionData.getRevenue();
                    String adUnitId = impressionData.getInstanceId();
                    if (adUnitId != null && showRevenueMap.containsKey(adUnitId)) {
                        showRevenueMap.get(adUnitId).callback(revenue); //设置收益
                    }
                }


            };
            IronSource.addImpressionDataListener(callback);

            // These fixed metadata flags and the false consent value are all set before
            // LevelPlay.init below, whatever updatePersonalData was called with, since that method
            // does nothing here.
            IronSource.setMetaData("AdMob_TFCD", "true");
            IronSource.setMetaData("AdMob_TFUA", "true");
            IronSource.setMetaData("is_deviceid_optout", "true");
            IronSource.setMetaData("is_child_directed", "true");
            IronSource.setMetaData("UnityAds_coppa", "true");
            IronSource.setMetaData("InMobi_AgeRestricted", "true");
            IronSource.setMetaData("do_not_sell", "true");
            IronSource.setConsent(false);

            if (BBAdPlatform.getInstance().getAdConfig().isDebug()) {
                IronSource.setMetaData("is_test_suite", "true");
            }

            // Legacy formats keep the older IronSource static APIs working.
            List<LevelPlay.AdFormat> legacyAdFormats = Arrays.asList(LevelPlay.AdFormat.REWARDED, LevelPlay.AdFormat.INTERSTITIAL, LevelPlay.AdFormat.BANNER);

            // The app key doubles as the user id. The listener runs later, but an exception thrown
            // synchronously by this call lands in the outer catch.
            LevelPlay.init(context, new LevelPlayInitRequest.Builder(appKey)
                            .withLegacyAdFormats(legacyAdFormats)
                            .withUserId(appKey)
                            .build(),
                    new LevelPlayInitListener() {
                        @Override
                        public void onInitFailed(@NonNull LevelPlayInitError error) {
                            // Cancels the timeout first. If it has already run, reported is set,
                            // and the compareAndSet below keeps onFail from firing a second time.
                            if (timeOutRunnable != null) {
                                ThreadHelper.removeWorkHandleThread(timeOutRunnable);
                            }
                            mInitStatus = 4;
                            // The failure message joins the SDK error code and error message with
                            // an underscore.
                            mInitFailMessage = "初始化错误 " + error.getErrorCode() + "_" + error.getErrorMessage();
                            if (initCallback != null && reported.compareAndSet(false, true)) {
                                initCallback.onFail();
                            }
                        }

                        @Override
                        public void onInitSuccess(LevelPlayConfiguration configuration) {
                            if (timeOutRunnable != null) {
                                ThreadHelper.removeWorkHandleThread(timeOutRunnable);
                            }
                            // Success marks the key as inited and, in debug builds, opens the
                            // IronSource test suite before reporting.
                            setInited(appKey);
                            if (BBAdPlatform.getInstance().getAdConfig().isDebug()) {
                                IronSource.launchTestSuite(context);
                            }
                            if (initCallback != null && reported.compareAndSet(false, true)) {
                                initCallback.onSuccess();
                            }
                        }
                    });
        } catch (Exception e) {
            // Synchronous failure path: it cancels the timeout and reports failure with the stack
            // trace text as the message, calling initCallback directly rather than through
            // reported.
            LogUtil.e(() -> "UnityLevelPlayProvider init", e);
            ThreadHelper.removeWorkHandleThread(timeOutRunnable);
            mInitStatus = 4;
            mInitFailMessage = "初始化错误 " + StackTraceUtil.getString(e);
            if (initCallback != null) {
                initCallback.onFail();
            }
        }
    }
}
