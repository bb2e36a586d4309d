/*
 * Fills in common request headers before each call and records the response date afterwards.
 * intercept lets the request's HeaderProvider rewrite the request first. It then applies
 * extraHeaders, normalizes a gzip Content-Encoding, defaults Content-Type, and sets the time-zone
 * offset in seconds, the language and, when absent, a User-Agent. getUserAgent takes the WebView
 * default user agent and keeps it in memory and in PersistentCache with a one-day lifetime.
 * extraHeaders is filled through the constructors or the nested Builder.
 */
package com.tech.bbs.network.interceptor;

import android.text.TextUtils;
import android.webkit.WebSettings;

import com.tech.android.base.ModuleManager;
import com.tech.android.base.util.LanguageUtils;
import com.tech.android.base.util.PersistentCache;
import com.tech.bbs.network.HeaderProvider;
import com.tech.bbs.network.util.DateHeaderHolder;
import com.tech.bbs.network.util.HeaderStringUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    //==============================================================================================
    // 常量
    //==============================================================================================
    private static final String TAG = "b";
    private static final String GZIP = "gzip";
    public static final String CONTENT_ENCODING = "Content-Encoding";
    //==============================================================================================
    // 成员变量
    //==============================================================================================
    private Map<String, String> extraHeaders;
    /**
     * One day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000.
     */
    private static final long USER_AGENT_TTL_MS = 24 * 60 * 60 * 1000L;
    /**
     * Volatile so threads on the unlocked fast path see the value set under userAgentLock.
     */
    private volatile String cachedUserAgent;
    private volatile long userAgentTimestamp;
    private final Object userAgentLock = new Object();

    public HeaderInterceptor() {
        extraHeaders = new HashMap<>();
        cachedUserAgent = "";
    }

    //==============================================================================================
    // 私有方法
    //==============================================================================================

    private String getUserAgent() {
        // Once the in-memory value is non-empty it is returned without any age check, so the
        // one-day limit applies only when loading from PersistentCache.
        if (TextUtils.isEmpty(cachedUserAgent)) {
            cachedUserAgent = PersistentCache.getNamed("uid").getString("sp_key_head_ua", "");
            userAgentTimestamp = PersistentCache.getNamed("uid").getLong("sp_key_head_ua_ut", 0L);
            // A missing timestamp reads as 0, which is always more than a day old, so a stored
            // agent without a time is discarded too.
            if ((System.currentTimeMillis() - userAgentTimestamp) >= USER_AGENT_TTL_MS) {
                cachedUserAgent = "";
                userAgentTimestamp = 0;
            }
            if (TextUtils.isEmpty(cachedUserAgent)) {
                // The second check under the lock keeps threads that waited from calling
                // WebSettings again after one of them has filled the value.
                synchronized (userAgentLock) {
                    if (TextUtils.isEmpty(cachedUserAgent)) {
                        // Any failure here is swallowed, leaving the value empty so a later call
                        // retries.
                        try {
                            String webViewUA = WebSettings.getDefaultUserAgent(ModuleManager.getAppContext());
                            // A null result is kept as an empty string, which makes the next call
                            // try again.
                            cachedUserAgent = webViewUA != null ? webViewUA : "";
                            userAgentTimestamp = System.currentTimeMillis();

                            PersistentCache.getNamed("uid").putString("sp_key_head_ua", cachedUserAgent);
                            PersistentCache.getNamed("uid").putLong("sp_key_head_ua_ut", userAgentTimestamp);
                        } catch (Throwable throwable) {
                        }
                    }
                }
            }
        }
        return cachedUserAgent;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HeaderProvider provider = HeaderStringUtil.getHeaderProvider(request);
        if (provider != null) {
            // The provider returns a new request that replaces the original for every step below.
            request = provider.getHeaderStr(request);
        }

        Request.Builder builder = request.newBuilder();
        builder.method(request.method(), request.body());

        // 添加自定义头
        if (extraHeaders.size() > 0) {
            for (Map.Entry<String, String> entry : extraHeaders.entrySet()) {
                // header() replaces any existing value with the same name, so extra headers
                // override those already on the request; HashMap iteration order is unspecified.
                builder.header(entry.getKey(), entry.getValue());
            }
        }

        // 设置gzip头（如果存在）
        String encoding = request.header(CONTENT_ENCODING);
        // Rewriting the header with the lowercase constant turns a value such as GZIP into gzip;
        // bodyless requests keep whatever they had.
        if (request.body() != null && !TextUtils.isEmpty(encoding) && GZIP.equalsIgnoreCase(encoding)) {
            builder.header(CONTENT_ENCODING, GZIP);
        }

        // 设置Content-Type
        if (TextUtils.isEmpty(request.header("Content-Type"))) {
            // Applied only when the request has no Content-Type header of its own.
            builder.header("Content-Type", "application/octet-stream");
        }

        // 时区
        builder.header("Accept-TimeZone", String.valueOf(TimeZone.getDefault().getRawOffset() / 1000));

        // 语言
        String lang = LanguageUtils.getAcceptLanguage();
        // An empty language leaves Accept-Language unset.
        if (!TextUtils.isEmpty(lang)) {
            builder.header("Accept-Language", lang);
        }

        try {
            // A caller-supplied User-Agent is kept; an error while fetching the default is printed
            // and the request goes on without one, and an empty default is sent as an empty value.
            if (TextUtils.isEmpty(request.header("User-Agent"))) {
                builder.header("User-Agent", getUserAgent());
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        Request newRequest = builder.build();
        Response response = chain.proceed(newRequest);
        // Every response that reaches this point is handed to DateHeaderHolder before being
        // returned.
        DateHeaderHolder.cacheResponseDate(response);
        return response;
    }

    //==============================================================================================
    // 构造函数
    //==============================================================================================

    public HeaderInterceptor(Map<String, String> extraHeaders) {
        // The caller's map is stored itself, not copied, so later changes to it apply to later
        // requests.
        this.extraHeaders = extraHeaders;
        cachedUserAgent = "";
    }

    //==============================================================================================
    // 构建器
    //==============================================================================================

    public static class Builder {
        HeaderInterceptor headerInterceptor;

        public Builder() {
            headerInterceptor = new HeaderInterceptor();
        }

        public Builder addHeaders(Map<String, String> headers) {
            // Entries replace existing ones with the same key.
            if (headers.size() > 0) {
                headerInterceptor.extraHeaders.putAll(headers);
            }
            return this;
        }

        public Builder putDouble(String key, double value) {
            // Numbers become text through String.valueOf, e.g. putDouble("v", 1.0) stores 1.0.
            return addHeader(key, String.valueOf(value));
        }

        public Builder putFloat(String key, float value) {
            return addHeader(key, String.valueOf(value));
        }

        public Builder putInt(String key, int value) {
            return addHeader(key, String.valueOf(value));
        }

        public Builder putLong(String key, long value) {
            return addHeader(key, String.valueOf(value));
        }

        public Builder addHeader(String key, String value) {
            headerInterceptor.extraHeaders.put(key, value);
            return this;
        }

        public HeaderInterceptor build() {
            // Returns the same instance each time, so headers added after build still reach that
            // interceptor.
            return this.headerInterceptor;
        }
    }
}
