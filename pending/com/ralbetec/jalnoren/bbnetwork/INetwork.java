/*
 * Fluent configuration contract for a network client. Setters return INetwork so calls can be
 * chained, getters expose the resulting settings, and create or createWithClient build service
 * proxies. NetworkImpl forwards most calls to an underlying client.
 * NetworkManager.getStringInstance returns an implementation where every call does nothing.
 */
package com.ralbetec.jalnoren.bbnetwork;

import android.content.SharedPreferences;

import com.ralbetec.jalnoren.bbnetwork.logging.NetworkLogger;
import com.ralbetec.jalnoren.network.header.BaseHeader;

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

    INetwork addParamInterceptor();

    INetwork setConnectionPoolSize(int connectPoolSize);

    INetwork setCacheEnabled(boolean cacheEnabled);

    INetwork setHostnameVerifier(HostnameVerifier verifier);

    INetwork setDefaultCertificates();

    long getConnectTimeout();

    /**
     * NetworkImpl passes the WebData to a new AppBusinessXXTeaHeader; WebData's constructor calls
     * this on the default instance.
     */
    void initWebData2(WebData webData);

    <T> T create(Class<T> clazz);

    /**
     * NetworkImpl returns the server time, or the device clock while the server time is still 0.
     */
    long currentTimeMillis();

    INetwork setCertificates(InputStream... inputStreams);

    INetwork setDebug(boolean debug);

    long getReadTimeout();

    INetwork addNetworkInterceptor(Interceptor interceptor);

    INetwork setDefaultHeaders(Map<String, String> headers);

    /**
     * NetworkImpl answers true only for class names already passed to create or createWithClient;
     * NetworkManager.getBaseUrl uses this to find the owning instance.
     */
    boolean hasTask(String task);

    INetwork setFollowRedirects(boolean followRedirects);

    File getCacheDirectory();

    INetwork setCacheDirectory(File cacheDirectory);

    INetwork addInterceptor(Interceptor interceptor);

    INetwork addRetryInterceptor();

    INetwork setBaseUrl(String url);

    INetwork addHeaderInterceptor();

    /**
     * NetworkImpl installs a verifier that delegates to the platform's default hostname verifier.
     */
    INetwork useTrustAllHostnames();

    boolean isDebug();

    INetwork setClientCertificate(InputStream bks, String password, InputStream... inputStreams);

    INetwork setMaxRetries(long maxRetries);

    /**
     * NetworkImpl returns the value stored by setBaseUrl, which may be null.
     */
    HttpUrl getBaseHttpUrl();

    /**
     * NetworkImpl returns the raw server time from ServerTimeManager, with no fallback to the
     * device clock.
     */
    long getTimeOffset();

    /**
     * NetworkImpl and the no-op implementation both just return this.
     */
    INetwork legacyConfig();

    INetwork setCacheMaxAge(long cacheMaxAge);

    INetwork addConverterFactory(Converter.Factory factory);

    INetwork setConnectTimeout(long second);

    Map<String, String> getWebHeaders();

    INetwork setBaseHeader(BaseHeader baseHeader);

    INetwork setWriteTimeout(long second);

    INetwork setCacheSize(long cacheSize);

    <T> T createWithClient(Class<T> clazz, OkHttpClient okHttpClient);

    INetwork addCallAdapterFactory(CallAdapter.Factory factory);

    Map<String, String> filterWebHeaders(String[] headerKeys);

    INetwork setRetryOnFailure(boolean retryOnConnectionFailure);

    NetworkLogger getLogger();

    INetwork setCookiePersistence(boolean cookiePersistence, SharedPreferences sharedPreferences);
}
