package com.tech.bbs.bbnetwork.util;

import android.text.TextUtils;

import com.tech.bbs.bbnetwork.InitCallback;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * State set by NetworkManager.init: the init callback (certificates, success and error reports)
 * and the headers added to WebView requests.
 */
public final class DynamicHeaderUtil {

    private static volatile InitCallback initCallback;

    private DynamicHeaderUtil() {
    }

    /**
     * Keeps the callback and hands it the dynamic headers.
     */
    public static void init(InitCallback callback) {
        initCallback = callback;
        if (callback != null) {
            Map<String, String> headers = new HashMap<>();
            injectHeaders(headers);
            callback.onInitSuccess(headers);
        }
    }

    public static boolean isEnabled() {
        return initCallback != null;
    }

    public static InputStream[] getCertificates() {
        InitCallback callback = initCallback;
        return callback == null ? null : callback.getCertificates();
    }

    /**
     * The raw offset of the default time zone in seconds, e.g. "28800" for UTC+8.
     */
    public static String getTimeZone() {
        return String.valueOf(TimeZone.getDefault().getRawOffset() / 1000);
    }

    public static void injectHeaders(Map<String, String> headers) {
        if (headers == null) {
            return;
        }
        headers.put("Accept-TimeZone", getTimeZone());
        String i18n = AppInfoUtil.getAcceptI18n();
        if (!TextUtils.isEmpty(i18n)) {
            headers.put("Accept-I18N", i18n);
        }
    }

    public static void logError(String tag, Throwable throwable) {
        LogUtil2.error(throwable);
    }
}
