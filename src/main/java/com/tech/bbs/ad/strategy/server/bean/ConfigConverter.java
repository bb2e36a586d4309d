/*
 * Turns server config JSON strings into the typed ad-fill beans, with one static method per ad
 * format. Every method takes the same path: a null or empty string returns null at once; otherwise
 * JsonUtil parses the text into the bean type; and any exception during parsing is logged under
 * the SDK tag and becomes a null result. Callers therefore receive either a bean or null and must
 * check for null before reading fields.
 */
package com.tech.bbs.ad.strategy.server.bean;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tech.bbs.ad.core.internal.util.JsonUtil;
import com.tech.bbs.ad.core.internal.util.log.LogUtil;

public class ConfigConverter {

    private static final String TAG = "SDK";

    /**
     * A string of only spaces is not empty to TextUtils, so it skips the early return and goes to
     * the parser. If the parser throws on it, the method returns null through the catch.
     */
    public static AdFillBannerBean getAdFillBannerBean(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // The anonymous TypeToken subclass carries the bean class as a reflected Type for the
            // parser.
            return JsonUtil.fromJson(json, new TypeToken<AdFillBannerBean>() {
            }.getType());
        } catch (Exception e) {
            // The tag is passed as a lambda. The exception is logged and not rethrown, so control
            // falls through to the final return null.
            LogUtil.e(() -> TAG, e);
        }
        return null;
    }

    public static AdFillFloatingBannerBean getAdFillFloatingBannerBean(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JsonUtil.fromJson(json, new TypeToken<AdFillFloatingBannerBean>() {
            }.getType());
        } catch (Exception e) {
            LogUtil.e(() -> TAG, e);
        }
        return null;
    }

    public static AdFillFullVideoBean getAdFillFullVideoBean(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JsonUtil.fromJson(json, new TypeToken<AdFillFullVideoBean>() {
            }.getType());
        } catch (Exception e) {
            LogUtil.e(() -> TAG, e);
        }
        return null;
    }

    public static AdFillInterstitialBean getAdFillInterstitialBean(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JsonUtil.fromJson(json, new TypeToken<AdFillInterstitialBean>() {
            }.getType());
        } catch (Exception e) {
            LogUtil.e(() -> TAG, e);
        }
        return null;
    }

    public static AdFillNativeBean getAdFillNativeBean(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JsonUtil.fromJson(json, new TypeToken<AdFillNativeBean>() {
            }.getType());
        } catch (Exception e) {
            LogUtil.e(() -> TAG, e);
        }
        return null;
    }

    public static AdFillRewardedVideoBean getAdFillRewardedVideoBean(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JsonUtil.fromJson(json, new TypeToken<AdFillRewardedVideoBean>() {
            }.getType());
        } catch (Exception e) {
            LogUtil.e(() -> TAG, e);
        }
        return null;
    }

    public static AdFillSplashBean getAdFillSplashBean(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JsonUtil.fromJson(json, new TypeToken<AdFillSplashBean>() {
            }.getType());
        } catch (Exception e) {
            LogUtil.e(() -> TAG, e);
        }
        return null;
    }

    public static AdFillVideoPatchBean getAdFillVideoPatchBean(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JsonUtil.fromJson(json, new TypeToken<AdFillVideoPatchBean>() {
            }.getType());
        } catch (Exception e) {
            LogUtil.e(() -> TAG, e);
        }
        return null;
    }
}
