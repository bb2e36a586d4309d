/*
 * Fluent configuration contract for the network layer, in which each setter returns the config so
 * calls can be chained. It covers the base URL, debug and log flags, cookies, headers, timeouts,
 * retry, TLS certificates and hostname checks, proxy, DNS, event listeners, interceptors,
 * converter and call-adapter factories, the encryption type and keys, and the disk cache
 * directory, version, size, lifetime, mode and file system. Service implementations come from
 * create, which uses the configured client, or from createService, which uses an OkHttpClient
 * supplied by the caller. A few getters read back the values that other parts of the module need,
 * such as the cache time, the cache directory, the header and the encryption type.
 */
package com.tech.bbs.network;

import android.content.SharedPreferences;

import com.tech.bbs.network.cache.converter.CacheConverter;
import com.tech.bbs.network.cache.model.CacheMode;
import com.tech.bbs.network.encrypt.EncryptType;
import com.tech.bbs.network.header.BaseHeader;

import java.io.File;
import java.io.InputStream;
import java.net.Proxy;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;

import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.internal.io.FileSystem;

import retrofit2.CallAdapter;
import retrofit2.Converter;

public interface NetworkConfig {

    NetworkConfig setDebug(boolean debug);

    boolean isDebug();

    NetworkConfig setBaseUrl(String url);

    NetworkConfig setCookieEnabled(boolean enabled);

    NetworkConfig setSecretKey(String key);

    NetworkConfig setCacheConverter(CacheConverter converter);

    NetworkConfig setCacheDirectory(File directory);

    NetworkConfig setCacheVersion(int cacheVersion);

    NetworkConfig setCacheMaxSize(long cacheMaxSize);

    NetworkConfig setCacheTime(long cacheTime);

    /**
     * The promote link from the analytics start report; its TrackID is taken for requests.
     */
    NetworkConfig setPromoteUrl(String promoteUrl);

    NetworkConfig setAiolosInitialized(boolean initialized);

    /**
     * Privacy mode: on until the user allows privacy data to be collected.
     */
    NetworkConfig setPrivacyEnabled(boolean enabled);

    long getCacheTime();

    File getCacheDirectory();

    BaseHeader getHeader();

    NetworkConfig addHeader(BaseHeader header);

    NetworkConfig setHeaders(Map<String, String> headers);

    NetworkConfig setCacheMode(CacheMode cacheMode);

    NetworkConfig setLogEnabled(boolean enabled);

    /**
     * One getter for timeouts, while the read, write and connect timeouts are each set separately
     * below.
     */
    long getTimeout();

    NetworkConfig setReadTimeout(long timeout);

    NetworkConfig setWriteTimeout(long timeout);

    NetworkConfig setConnectTimeout(long timeout);

    NetworkConfig setRetryEnabled(boolean enabled);

    NetworkConfig setRetryDelay(long retryDelay);

    NetworkConfig setCertificates(InputStream certificate, String password, InputStream... bksFile);

    NetworkConfig addCertificates(InputStream... certificates);

    NetworkConfig setHostnameVerifier(HostnameVerifier hostnameVerifier);

    NetworkConfig setProxy(Proxy proxy);

    NetworkConfig setDns(Dns dns);

    NetworkConfig setEventListenerFactory(EventListener.Factory eventListenerFactory);

    NetworkConfig setCacheEnabled(boolean enabled);

    NetworkConfig setRemoteEnabled(boolean enabled);

    EncryptType getEncryptType();

    NetworkConfig setEncryptType(EncryptType encryptType);

    NetworkConfig setFileSystem(FileSystem fileSystem);

    NetworkConfig addInterceptor(Interceptor interceptor);

    NetworkConfig addNetworkInterceptor(Interceptor interceptor);

    NetworkConfig setXXteaKey(String key);

    /**
     * Takes a flag for the logging interceptor together with the preferences instance.
     */
    NetworkConfig initSharedPreferences(boolean isLogInterceptor, SharedPreferences sPreferences);

    <T> T create(final Class<T> service);

    <T> T createService(final Class<T> service, OkHttpClient okHttpClient);

    NetworkConfig addConverterFactory(Converter.Factory converterFactory);

    NetworkConfig addCallAdapterFactory(CallAdapter.Factory adapterFactory);

    NetworkConfig resetConfig();
}
