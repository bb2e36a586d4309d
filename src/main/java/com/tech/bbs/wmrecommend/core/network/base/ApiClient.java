/*
 * Builds the single Retrofit ApiService used for all recommend traffic and derives every endpoint
 * URL from the configured domain, debug flag and HTTP mode. getService lazily configures the
 * shared NetworkManager2 default instance: encryption, the header-aware converter, optional
 * logging, and in demo mode the cache. It caches the result with double-checked locking, so later
 * config changes do not rebuild it. The URL helpers read NetworkImpl's config on every call, so
 * they, like getService, need NetworkImpl.init to have stored a config first.
 */
package com.tech.bbs.wmrecommend.core.network.base;

import android.text.TextUtils;

import com.tech.bbs.wmrecommend.base.WMRBaseConfig;
import com.tech.bbs.wmrecommend.base.utils.WMREncryptUtil;
import com.tech.bbs.wmrecommend.base.utils.WMRStringUtil;
import com.tech.bbs.wmrecommend.core.WMRCoreImpl;
import com.tech.bbs.wmrecommend.core.network.NetworkImpl;
import com.tech.bbs.network.NetworkManager2;
import com.tech.bbs.network.cache.model.CacheMode;
import com.tech.bbs.network.encrypt.EncryptType;

import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.OkHttpClient;
import okhttp3.OkHttpClientByCloned;

public class ApiClient {

    /**
     * Written only inside the synchronized block; volatile so the unsynchronized first null check
     * sees a fully built instance.
     */
    public static volatile ApiService service = null;
    /**
     * Decoded once when the class loads and handed to the network layer through
     * WMRHeader.getSecretKey.
     */
    public static String secretKey = "";

    static {
        try {
            secretKey = new String(
                    WMREncryptUtil.base64Decode("MDcwYjhiZTg4ZjA1NDM0YjkxMGVjYTU2YWFmODkxNTQ=".getBytes(StandardCharsets.UTF_8)),
                    StandardCharsets.UTF_8
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static ApiService getService() {
        if (service == null) {
            synchronized (ApiClient.class) {
                if (service == null) {
                    // A non-empty demo-mode header string selects the full setup (AES, debug,
                    // cache and base URL); otherwise only the converter is registered.
                    if (!TextUtils.isEmpty(WMRCoreImpl.getInstance().getConfig().getHeadInDemoMode())) {
                        // The cache size 10 * 1024 * 1024 evaluates to 10,485,760, and the long
                        // cache time 60 * 60 * 24 * 30L evaluates to 2,592,000.
                        NetworkManager2.getDefaultInstance()
                                .setEncryptType(EncryptType.AES)//保证sdk加密传输
                                .addConverterFactory(GsonHeaderConverterFactory.create(WMRHeader.class))
                                .setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
                                .setDebug(true)
                                .setCacheMode(CacheMode.DEFAULT)
                                .setCacheMaxSize(10 * 1024 * 1024)
                                .setCacheTime(60 * 60 * 24 * 30L)
                                .setCacheVersion(WMRStringUtil.getVersionCode("5.4.6"))
                                .setBaseUrl(getBaseUrl());
                    } else {
                        // No base URL is set on this path; if createService throws
                        // IllegalStateException, the catch below sets one and tries again.
                        NetworkManager2.getDefaultInstance()
                                .addConverterFactory(GsonHeaderConverterFactory.create(WMRHeader.class));
                    }

                    // Logging is added when either the SDK config is in debug or base logging is
                    // on. LogInterceptor's constructor reads the endpoint URLs, which also depend
                    // on the stored config.
                    if (NetworkImpl.getInstance().getConfig().isDebug() || WMRBaseConfig.isShowLog()) {
                        NetworkManager2.getDefaultInstance()
                                .addInterceptor(new LogInterceptor());
                    }

                    // Reuses a prepared builder when OkHttpClientByCloned has one, otherwise falls
                    // back to a default OkHttp builder.
                    OkHttpClient.Builder builder = OkHttpClientByCloned.getBuilder();
                    if (builder == null) {
                        builder = new OkHttpClient.Builder();
                    }
                    try {
                        service = NetworkManager2.getDefaultInstance().createService(ApiService.class, builder.build());
                    } catch (IllegalStateException exception) {
                        // Sets the base URL and retries once; an exception from the retry leaves
                        // getService with service still null, so the next call starts over.
                        NetworkManager2.getDefaultInstance()
                                .setBaseUrl(getBaseUrl());
                        service = NetworkManager2.getDefaultInstance().createService(ApiService.class, builder.build());
                        exception.printStackTrace();
                    }
                }
            }
        }
        return service;
    }

    public static String getBaseUrl() {
        // Plain http with no trailing slash, set only as the NetworkManager2 base URL;
        // RequestManager2 passes each endpoint's full URL to the service.
        return "http://appmange." + getDomain();
    }

    public static String getApiBaseUrl() {
        String basrUrl;
        // Debug selects the development host. The trailing slash lets the endpoint helpers append
        // paths such as AppPromote/Recommends directly.
        if (NetworkImpl.getInstance().getConfig().isDebug()) {
            basrUrl = "https://apppromoteapi.development.platform." + getDomain() + "/";
        } else {
            basrUrl = "https://apppromoteapi." + getDomain() + "/";
        }

        if (WMRCoreImpl.getInstance().isHttpMode()) {
            // HTTP mode only swaps the scheme; the host and path stay the same.
            basrUrl = basrUrl.replace("https:", "http:");
        }
        return basrUrl;
    }

    public static String getDomain() {
        return NetworkImpl.getInstance().getConfig().getDomainInfo();
    }

    public static String getStatsBaseUrl() {
        String basrUrl;
        // In debug, stats use the development API host rather than a separate stats host.
        if (NetworkImpl.getInstance().getConfig().isDebug()) {
            basrUrl = "https://apppromoteapi.development.platform." + getDomain() + "/";
        } else {
            basrUrl = "https://apppromotestats." + getDomain() + "/";
        }
        if (WMRCoreImpl.getInstance().isHttpMode()) {
            basrUrl = basrUrl.replace("https:", "http:");
        }
        return basrUrl;
    }

    public static String getBlockRecommendUrl() {
        return getApiBaseUrl() + "AppPromote/BlockRecommendInfo";
    }

    public static String getRecommendsUrl() {
        return getApiBaseUrl() + "AppPromote/Recommends";
    }

    public static String getStatsUrl() {
        return getStatsBaseUrl() + "AppPromote/Stats";
    }

    /**
     * 综合数据
     */
    public static String getAgdDataUrl() {
        return getApiBaseUrl() + "AppPromote/GetAppAgdData";
    }

}
