/*
 * Fluent configuration contract for one named network: every setter and adder returns the instance
 * so calls can be chained, and create or createWithClient build service objects from the
 * configuration. NetworkImpl forwards nearly all of it to a NetworkConfig, while
 * NetworkManager.getStringInstance returns a stub where each method does nothing. Several
 * NetworkImpl methods map to differently named delegate settings, noted on the members below.
 */
package com.tech.bbs.bbnetwork;

import android.content.SharedPreferences;

import com.tech.bbs.bbnetwork.logging.LogManager;
import com.tech.bbs.network.header.BaseHeader;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;

public interface INetwork {
    /**
     * NetworkImpl adds a new EncryptedRequestInterceptor on each call.
     */
    INetwork addCacheInterceptor();

    INetwork addCallAdapterFactory(CallAdapter.Factory factory);

    INetwork addConverterFactory(Converter.Factory factory);

    INetwork addHeader(BaseHeader baseHeader);

    INetwork addHeaderInterceptor();

    INetwork addInterceptor(Interceptor interceptor);

    /**
     * NetworkImpl adds a new HttpsUpgradeInterceptor on each call.
     */
    INetwork addLoggingInterceptor();

    INetwork addNetworkInterceptor(Interceptor interceptor);

    <T> T create(Class<T> service);

    <T> T createWithClient(Class<T> service, OkHttpClient okHttpClient);

    long currentTimeMillis();

    File getCacheDirectory();

    HttpUrl getBaseUrl();

    Map<String, String> getHeaders(String[] names);

    LogManager getLogger();

    /**
     * NetworkImpl returns the delegate's getCacheTime, not the value given to setReadTimeout.
     */
    long getReadTimeout();

    long getServerTime();

    long getTimeout();

    Map<String, String> getWebHeaders();

    void initWebData(WebData webData);

    boolean isDebug();

    boolean isRegistered(String serviceName);

    INetwork noOpDeprecated();

    INetwork setBaseUrl(String url);

    INetwork setCacheDirectory(File file);

    INetwork setCacheEnabled(boolean enabled);

    /**
     * NetworkImpl passes this to the delegate's setRemoteEnabled.
     */
    INetwork setCacheForced(boolean enabled);

    INetwork setCacheSize(long value);

    /**
     * NetworkImpl passes this to the delegate's setRetryDelay.
     */
    INetwork setCallTimeout(long value);

    INetwork setCertificates(InputStream... certificates);

    INetwork setConnectTimeout(long value);

    INetwork setCookieEnabled(boolean enabled, SharedPreferences sharedPreferences);

    INetwork setDebug(boolean enabled);

    INetwork setHeaders(Map<String, String> headers);

    INetwork setHostnameVerifier(HostnameVerifier hostnameVerifier);

    INetwork setReadTimeout(long value);

    /**
     * NetworkImpl passes this to the delegate's setCacheVersion.
     */
    INetwork setRetryCount(int count);

    INetwork setRetryOnFailure(boolean enabled);

    INetwork setSslCertificates(InputStream certificate, String password, InputStream... bksFile);

    /**
     * NetworkImpl installs the platform default HostnameVerifier from HttpsURLConnection.
     */
    INetwork setTrustAllHostnames();

    INetwork setWriteTimeout(long value);

    /**
     * NetworkImpl calls the delegate's resetConfig.
     */
    INetwork useDebugDefaults();
}
