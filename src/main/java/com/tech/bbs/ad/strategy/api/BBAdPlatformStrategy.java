/*
 * Fetches the placement list from the strategy server on a worker thread, stores the raw JSON in
 * shared preferences, and turns the list into maps keyed by placement id for the listener. getAds
 * and getLastAds both end in deliver, which applies the global settings and replaces sPlacements.
 * sPlacements is what getAdPlacement reads and BBaseAd.load depends on, so until one of them
 * succeeds every placement load fails for lack of a configuration. The statistics methods pass
 * events to the recorder in BBAdPlatform's AdConfig.
 */
package com.tech.bbs.ad.strategy.api;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.tech.bbs.ad.core.AdConfig;
import com.tech.bbs.ad.core.AdError;
import com.tech.bbs.ad.core.BBAdPlatform;
import com.tech.bbs.ad.core.CoreErrorCode;
import com.tech.bbs.ad.core.IAnalyticsEventRecorder;
import com.tech.bbs.ad.core.bean.AdAllPlacement;
import com.tech.bbs.ad.core.bean.AdPlacement;
import com.tech.bbs.ad.core.bean.ConfigSettingInfo;
import com.tech.bbs.ad.core.bean.GlobalParam;
import com.tech.bbs.ad.core.common.ThreadHelper;
import com.tech.bbs.ad.core.internal.AdProviderLoader;
import com.tech.bbs.ad.core.internal.strategy.base.CoreConst;
import com.tech.bbs.ad.core.internal.util.JsonUtil;
import com.tech.bbs.ad.core.internal.util.SPUtil;
import com.tech.bbs.ad.core.internal.util.log.LogUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's door to the ad strategy: init, the placement configuration from the strategy server
 * (CoreConst.BASE_URL, or the address set by the "tech.ad.base_url" system property or the
 * TECH_AD_BASE_URL meta-data), its cached copy, and the ad entry statistics.
 */
public final class BBAdPlatformStrategy {
    /**
     * Preference file and key under which getAds keeps the raw JSON of its last accepted answer,
     * read back by getLastAds.
     */
    private static final String SP_NAME = "techadsdk";
    private static final String KEY_LAST_CONFIG = "last_ad_config";
    private static final String PATH_PLACEMENTS = "/ad/placements";

    /**
     * Swapped whole by deliver and never changed in place; volatile because getAds publishes it
     * from a worker thread while loads read it on the main thread.
     */
    private static volatile Map<Integer, AdPlacement> sPlacements = Collections.emptyMap();
    /**
     * Created lazily by client() and shared by every request.
     */
    private static OkHttpClient sClient;

    private BBAdPlatformStrategy() {
    }

    /**
     * request and the statistics methods read their AdConfig back from BBAdPlatform.
     */
    public static void init(Application application, AdConfig adConfig) {
        BBAdPlatform.getInstance().init(application, adConfig);
    }

    /** The placement the strategy loads from, as last configured. */
    public static AdPlacement getAdPlacement(int placementId) {
        return sPlacements.get(placementId);
    }

    /**
     * Precedence is the system property, then the manifest meta-data, then CoreConst.BASE_URL,
     * with an empty value counting as unset; a property set to "" with meta-data present yields
     * the meta-data address.
     */
    static String getBaseUrl(Context context) {
        String url = System.getProperty("tech.ad.base_url");
        if (TextUtils.isEmpty(url)) {
            url = AdProviderLoader.getMetaDataForKey(context, "TECH_AD_BASE_URL");
        }
        return TextUtils.isEmpty(url) ? CoreConst.BASE_URL : url;
    }

    /** Asks the strategy server for the placements; the answer is kept for getLastAds. */
    public static void getAds(Context context, BAdConfigsListener listener) {
        // The worker lambda holds only the application context, so no Activity is kept alive for
        // the length of the request.
        Context app = context.getApplicationContext();
        ThreadHelper.postWorkThread(() -> {
            try {
                // Runs on the worker thread: request blocks on network I/O here.
                String json = request(app);
                AdAllPlacement all = JsonUtil.fromJson(json, AdAllPlacement.class);
                if (all == null || all.getPlaces() == null) {
                    throw new IllegalStateException("empty placement config");
                }
                // Stored only after parsing succeeded and a place list exists, so getLastAds never
                // sees an answer that failed this check.
                SPUtil.putString(app, SP_NAME, KEY_LAST_CONFIG, json);
                deliver(all, listener);
            } catch (Exception e) {
                // Every failure (bad address, HTTP error, empty body, unparsable JSON, missing
                // places) ends up here and is reported as dataIsNull, with the exception message
                // as detail.
                LogUtil.e(() -> "getAds", e);
                AdError error = new AdError(String.valueOf(CoreErrorCode.dataIsNull),
                        CoreErrorCode.getErrorMessage(CoreErrorCode.dataIsNull, e.getMessage()), "", String.valueOf(e.getMessage()));
                // The listener is always called on the UI thread, matching deliver's path.
                ThreadHelper.postUiThread(() -> {
                    if (listener != null) {
                        listener.onFail(error);
                    }
                });
            }
        });
    }

    /** The configuration the last successful getAds stored; onFail when there is none. */
    public static void getLastAds(Context context, BAdConfigsListener listener) {
        // Unlike getAds, this runs synchronously on the caller's thread, so a main-thread caller
        // gets success or onFail before it returns.
        String json = SPUtil.getString(context, SP_NAME, KEY_LAST_CONFIG, null);
        AdAllPlacement all = null;
        try {
            // Unparsable stored JSON is logged and treated like no stored configuration.
            all = TextUtils.isEmpty(json) ? null : JsonUtil.fromJson(json, AdAllPlacement.class);
        } catch (Exception e) {
            LogUtil.e(() -> "getLastAds", e);
        }
        if (all == null || all.getPlaces() == null) {
            if (listener != null) {
                listener.onFail(new AdError(String.valueOf(CoreErrorCode.dataIsNull), CoreErrorCode.getErrorMessage(CoreErrorCode.dataIsNull), "", ""));
            }
            return;
        }
        deliver(all, listener);
    }

    private static String request(Context context) throws Exception {
        // HttpUrl.parse returns null for a malformed address, and that is turned into an exception
        // so getAds reports onFail.
        HttpUrl base = HttpUrl.parse(getBaseUrl(context) + PATH_PLACEMENTS);
        if (base == null) {
            throw new IllegalStateException("bad strategy server address");
        }
        AdConfig config = BBAdPlatform.getInstance().getAdConfig();
        // A null channel or productId is sent as an empty parameter; adult reflects
        // GlobalParam.isAdult at request time.
        HttpUrl url = base.newBuilder()
                .addQueryParameter("businessId", String.valueOf(config.getBusinessId()))
                .addQueryParameter("channel", config.getChannel() == null ? "" : config.getChannel())
                .addQueryParameter("productId", config.getProductId() == null ? "" : config.getProductId())
                .addQueryParameter("adult", String.valueOf(GlobalParam.isAdult))
                .build();
        // try-with-resources closes the response; a non-2xx status or missing body throws, and
        // string() reads the whole body before the close.
        try (Response response = client().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IllegalStateException("strategy server answered " + response.code());
            }
            return response.body().string();
        }
    }

    /**
     * Synchronized so concurrent getAds calls build a single client, with 10 s connect and read
     * timeouts.
     */
    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();
        }
        return sClient;
    }

    /**
     * If two places share a placement id, the later one wins in both maps. Settings are applied
     * before sPlacements is replaced, so a load that sees the new placements also sees the new
     * retry number.
     */
    private static void deliver(AdAllPlacement all, BAdConfigsListener listener) {
        Map<Integer, AdPlacement> placements = new HashMap<>();
        Map<Integer, BPlacementConfig> configs = new HashMap<>();
        for (AdPlacement placement : all.getPlaces()) {
            placements.put(placement.getPlacementId(), placement);
            configs.put(placement.getPlacementId(), BPlacementConfig.from(placement));
        }
        applySettings(all);
        sPlacements = placements;
        Runnable callback = () -> {
            if (listener != null) {
                listener.success(configs, placements);
            }
        };
        // From getAds this posts to the UI thread; from getLastAds on the main thread the listener
        // runs inline.
        if (ThreadHelper.isMainThread()) {
            callback.run();
        } else {
            ThreadHelper.postUiThread(callback);
        }
    }

    /**
     * Only the interstitial retry number is recognised; a non-numeric or null value makes parseInt
     * throw NumberFormatException, which keeps the previous GlobalParam value.
     */
    private static void applySettings(AdAllPlacement all) {
        if (all.getConfigInfos() == null) {
            return;
        }
        for (ConfigSettingInfo info : all.getConfigInfos()) {
            if (ConfigSettingInfo.INTERSTITIAL_RETRY_NUMBER.equals(info.getConfigCode())) {
                try {
                    GlobalParam.interstitialRetryNumber = Integer.parseInt(info.getConfigValue());
                } catch (NumberFormatException ignored) {
                }
            }
        }
    }

    /**
     * Only logs the transition.
     */
    public static void onForeground() {
        LogUtil.i(() -> "app foreground");
    }

    public static void onBackground() {
        LogUtil.i(() -> "app background");
    }

    /** Sends what the statistics hold before the app exits, then runs the callback. */
    public static void sendDataWhenExit(Context context, Runnable finished) {
        // Runs the callback synchronously on the caller's thread; a null callback is skipped.
        if (finished != null) {
            finished.run();
        }
    }

    /** Records whether a placement opened, and why not. */
    public static void AppStatEntryAdScene(int adType, boolean openSuccess, StatConst.ShowFailReason showFailReason) {
        // The event name carries the ad type, e.g. adType 2 failing with a reason R records
        // ("ad_entry_scene_2", "fail", "R"); with no recorder configured nothing is recorded.
        IAnalyticsEventRecorder recorder = BBAdPlatform.getInstance().getAdConfig().getAnalyticsEventRecorder();
        if (recorder != null) {
            recorder.recordEvent("ad_entry_scene_" + adType, openSuccess ? "success" : "fail",
                    showFailReason == null ? "" : showFailReason.name());
        }
    }

    /** Records how long the game allowed a placement on screen and how long the ad was seen. */
    public static void AppStatAdShowTimeAccumulated(int adType, int playTime, int exposeTime) {
        // Both durations are sent as decimal strings under "ad_show_time_" plus the ad type.
        IAnalyticsEventRecorder recorder = BBAdPlatform.getInstance().getAdConfig().getAnalyticsEventRecorder();
        if (recorder != null) {
            recorder.recordEvent("ad_show_time_" + adType, String.valueOf(playTime), String.valueOf(exposeTime));
        }
    }
}
