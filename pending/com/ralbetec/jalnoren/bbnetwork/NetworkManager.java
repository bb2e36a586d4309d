/*
 * Static entry point that hands out INetwork instances keyed by task name in NetWorkTaskPool and
 * creates each one lazily on first request. init fills NetworkConfig from NetworkSettings, stores
 * the init callback, and then configures the "platform" instance with an RxJava call adapter, the
 * default converter factory and the shared custom header. create and getInstance() both go through
 * that "platform" instance. getBaseUrl scans the pool for the instance that created a given
 * service class, and getStringInstance returns an INetwork on which every call does nothing.
 */
package com.ralbetec.jalnoren.bbnetwork;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.ralbetec.jalnoren.bbnetwork.factory.ConverterFactoryProvider;
import com.ralbetec.jalnoren.bbnetwork.header.AppBusinessXXTeaHeader;
import com.ralbetec.jalnoren.bbnetwork.logging.NetworkLogger;
import com.ralbetec.jalnoren.bbnetwork.util.NetworkSettings;
import com.ralbetec.jalnoren.bbnetwork.util.NetworkUtil;
import com.ralbetec.jalnoren.network.header.BaseHeader;
import com.ralbetec.jalnoren.network.util.NetworkConfig;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Description:网络请求管理类
 */
public class NetworkManager {

    /**
     * Pool key of the default instance used by create, getInstance() and init.
     */
    public static final String NETWORK_TASK_COMMON_RX_JSON = "platform";

    public static void addCustomHeader() {
        // Gives the default instance the shared AppBusinessXXTeaHeader singleton, creating the
        // instance first if needed.
        getInstance(NETWORK_TASK_COMMON_RX_JSON).setBaseHeader(
                AppBusinessXXTeaHeader.getInstance());
    }

    public static <T> T create(Class<T> clazz) {
        return getInstance(NETWORK_TASK_COMMON_RX_JSON).create(clazz);
    }

    public static HttpUrl getBaseUrl(String taskName) {
        // Looks at every pooled instance, so services made through any task name can be found by
        // class name.
        Map<String, INetwork> networkMap = NetWorkTaskPool.getInstance().getNetworkMap();
        for (INetwork network : networkMap.values()) {
            // Null entries and instances that never created this class are skipped.
            if (network == null || !network.hasTask(taskName)) {
                continue;
            }
            // The first match wins, in the map's iteration order. The result may still be null if
            // that instance never had setBaseUrl called.
            return network.getBaseHttpUrl();
        }
        // Also reached for a null or empty name, because hasTask rejects those.
        return null;
    }

    @NonNull
    public static INetwork getInstance() {
        return getInstance(NETWORK_TASK_COMMON_RX_JSON);
    }

    @NonNull
    @Deprecated
    public static INetwork getStringInstance() {
        // Setters return this, numeric getters return 0, isDebug returns false, and create,
        // createWithClient and the map getters return null, so callers must check for null.
        return new INetwork() {
            @Override
            public boolean hasTask(String task) {
                return false;
            }

            @Override
            public <T> T create(Class<T> clazz) {
                return null;
            }

            @Override
            public INetwork addParamInterceptor() {
                return this;
            }

            @Override
            public INetwork setConnectionPoolSize(int connectPoolSize) {
                return this;
            }

            @Override
            public INetwork setCacheEnabled(boolean cacheEnabled) {
                return this;
            }

            @Override
            public INetwork setHostnameVerifier(HostnameVerifier verifier) {
                return this;
            }

            @Override
            public INetwork setDefaultCertificates() {
                return this;
            }

            @Override
            public long getConnectTimeout() {
                return 0;
            }

            @Override
            public void initWebData2(WebData webData) {

            }

            @Override
            public long currentTimeMillis() {
                return 0;
            }

            @Override
            public INetwork setCertificates(InputStream... inputStreams) {
                return this;
            }

            @Override
            public INetwork setDebug(boolean debug) {
                return this;
            }

            @Override
            public long getReadTimeout() {
                return 0;
            }

            @Override
            public INetwork addNetworkInterceptor(Interceptor interceptor) {
                return this;
            }

            @Override
            public INetwork setDefaultHeaders(Map<String, String> headers) {
                return this;
            }

            @Override
            public INetwork setFollowRedirects(boolean followRedirects) {
                return this;
            }

            @Override
            public File getCacheDirectory() {
                return null;
            }

            @Override
            public INetwork setCacheDirectory(File cacheDirectory) {
                return this;
            }

            @Override
            public INetwork addInterceptor(Interceptor interceptor) {
                return this;
            }

            @Override
            public INetwork addRetryInterceptor() {
                return this;
            }

            @Override
            public INetwork setBaseUrl(String url) {
                return this;
            }

            @Override
            public INetwork addHeaderInterceptor() {
                return this;
            }

            @Override
            public INetwork useTrustAllHostnames() {
                return this;
            }

            @Override
            public boolean isDebug() {
                return false;
            }

            @Override
            public INetwork setClientCertificate(InputStream p12, String password, InputStream... inputStreams) {
                return this;
            }

            @Override
            public INetwork setMaxRetries(long maxRetries) {
                return this;
            }

            @Override
            public HttpUrl getBaseHttpUrl() {
                return null;
            }

            @Override
            public long getTimeOffset() {
                return 0;
            }

            @Override
            public INetwork legacyConfig() {
                return this;
            }

            @Override
            public INetwork setCacheMaxAge(long cacheMaxAge) {
                return this;
            }

            @Override
            public INetwork addConverterFactory(Converter.Factory factory) {
                return this;
            }

            @Override
            public INetwork setConnectTimeout(long second) {
                return this;
            }

            @Override
            public Map<String, String> getWebHeaders() {
                return null;
            }

            @Override
            public INetwork setBaseHeader(BaseHeader baseHeader) {
                return this;
            }

            @Override
            public INetwork setWriteTimeout(long second) {
                return this;
            }

            @Override
            public INetwork setCacheSize(long cacheSize) {
                return this;
            }

            @Override
            public <T> T createWithClient(Class<T> clazz, OkHttpClient okHttpClient) {
                return null;
            }

            @Override
            public INetwork addCallAdapterFactory(CallAdapter.Factory factory) {
                return this;
            }

            @Override
            public Map<String, String> filterWebHeaders(String[] headerKeys) {
                return null;
            }

            @Override
            public INetwork setRetryOnFailure(boolean retryOnConnectionFailure) {
                return this;
            }

            @Override
            public NetworkLogger getLogger() {
                return null;
            }

            @Override
            public INetwork setCookiePersistence(boolean cookiePersistence, SharedPreferences sharedPreferences) {
                return this;
            }
        };
    }

    public static int getVersion() {
        return BuildConfig.sdkVersionCode;
    }

    public static void init(String token, InitCallback initCallback) {
        // NetworkConfig is filled before the default instance is requested below.
        NetworkConfig.setAppKey(NetworkSettings.getAppKey());
        NetworkConfig.setAppSecret(NetworkSettings.getAppSecret());
        // The token argument is stored as the app name.
        NetworkSettings.setAppName(token);
        NetworkConfig.setChannel(NetworkSettings.getChannel());
        NetworkConfig.setDeviceId(NetworkSettings.getDeviceId());
        NetworkUtil.setInitCallback(initCallback);
        // Creates the default instance if absent, which applies NetworkImpl's defaults, and then
        // adds the call adapter and converter factory on top of them.
        NetworkManager.getInstance(NETWORK_TASK_COMMON_RX_JSON)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(ConverterFactoryProvider.getDefaultFactory())
                .legacyConfig();
        NetworkManager.addCustomHeader();
    }

    @NonNull
    public static INetwork getInstance(String taskName) {
        // Returns the pooled instance for this name when present, so each name is configured only
        // once.
        INetwork instance = NetWorkTaskPool.getInstance().get(taskName);
        if (instance != null) {
            return instance;
        }
        // New instances are put into the pool, so later lookups and getBaseUrl can see them.
        instance = new NetworkImpl(taskName);
        NetWorkTaskPool.getInstance().put(taskName, instance);
        return instance;
    }
}
