/*
 * Builds and caches the single Retrofit service used for market requests, and assembles the
 * endpoint URLs it is called with. getApiService configures the shared NetworkManager2 default
 * instance once. It picks a cached, AES-encrypted setup when a demo-mode header is present, then
 * creates the service from an OkHttp builder. The URL getters read the domain from the BBMNetwork
 * config on every call, so a changed config shows up in the next URL built, and the debug flag
 * swaps in development host prefixes.
 */
package com.tech.bbs.bbmarket.network.base;

import android.text.TextUtils;

import com.tech.bbs.bbmarket.network.BBMNetwork;
import com.tech.bbs.bbmarket.util.AesUtil;
import com.tech.bbs.bbmarket.util.BBMCoreUtil;
import com.tech.bbs.bbmarket.util.VersionUtil;
import com.tech.bbs.network.NetworkManager2;
import com.tech.bbs.network.cache.model.CacheMode;
import com.tech.bbs.network.encrypt.EncryptType;

import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.OkHttpClient;
import okhttp3.OkHttpClientByCloned;

public class ApiUrls {


    public static String decodedValue = "";
    static {
        try {
            decodedValue = new String(AesUtil.base64Decode("".getBytes(StandardCharsets.UTF_8)),StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Volatile so the double-checked lock in getApiService publishes a fully built service to
     * other threads.
     */
    public static volatile BBMProtocol apiService;

    public static BBMProtocol getApiService() {
        if (apiService == null) {
            synchronized (ApiUrls.class) {
                // The second check inside the lock stops two threads that both saw null from
                // configuring the shared manager twice.
                if (apiService == null) {
                    // A non-empty demo-mode header selects the full setup; the cache limits work
                    // out to 10,485,760 bytes (10 MiB) and 2,592,000, which is 30 days if counted
                    // in seconds.
                    if (!TextUtils.isEmpty(BBMCoreUtil.getHeadInDemoMode())) {
                        NetworkManager2.getDefaultInstance()
                                .setEncryptType(EncryptType.AES)
                                .addConverterFactory(DynamicHeaderConverterFactory.create(BBMHeader.class))
                                .setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
                                .setCacheEnabled(true)
                                .setCacheMode(CacheMode.DEFAULT)
                                .setCacheMaxSize(10 * 1024 * 1024L)
                                .setCacheTime(30 * 24 * 60 * 60L)
                                .setCacheVersion(VersionUtil.parseVersionCode("3.9.1"))
                                .setBaseUrl(getAppMangeUrl());
                    } else {
                        NetworkManager2.getDefaultInstance()
                                .addConverterFactory(DynamicHeaderConverterFactory.create(BBMHeader.class));
                    }
                    // Debug builds also get the encryption interceptor, added after either branch.
                    if (BBMCoreUtil.isDebug()) {
                        NetworkManager2.getDefaultInstance()
                                .addInterceptor(new EncryptionInterceptor());
                    }

                    OkHttpClient.Builder builder = OkHttpClientByCloned.getBuilder();
                    if (builder == null) {
                        // 没有可用的克隆Builder时新建一个
                        builder = new OkHttpClient.Builder();
                    }
                    try {
                        apiService = NetworkManager2.getDefaultInstance()
                                .createService(BBMProtocol.class, builder.build());

                    } catch (IllegalStateException illegalStateException) {
                        // The non-demo branch sets no base URL, so creation can fail; the retry
                        // sets it first, and a second failure propagates with apiService still
                        // null, so the next call runs the whole setup again.
                        NetworkManager2.getDefaultInstance()
                                .setBaseUrl(getAppMangeUrl());
                        apiService = NetworkManager2.getDefaultInstance().createService(BBMProtocol.class, builder.build());
                        illegalStateException.printStackTrace();
                    }
                }
            }
        }
        return apiService;
    }

    /**
     * Has no trailing slash, unlike the promote and data-config bases.
     */
    public static String getAppMangeUrl() {
        return "https://appmange." + getDomain();
    }

    /**
     * The result ends in a slash so a path can be appended directly, as getAppAgdDataUrl does.
     */
    public static String getAppPromoteUrl() {
        return (BBMNetwork.getInstance().getConfig().isDebug() ? "https://apppromoteapi.development.platform." : "https://apppromoteapi.")
                + getDomain() + "/";
    }

    public static String getDomain() {
        return BBMNetwork.getInstance().getConfig().getDomainInfo();
    }

    public static String getAppAgdDataUrl() {
        return getAppPromoteUrl() + "AppPromote/GetAppAgdData";
    }

    public static String getAppDataConfigUrl() {
        return (BBMNetwork.getInstance().getConfig().isDebug() ? "https://appdataconfig.development.platform." : "https://appdataconfig.")
                + getDomain() + "/";
    }

    public static String getAppDataUrl() {
        return getAppDataConfigUrl() + "AppData/GetAppData";
    }
}
