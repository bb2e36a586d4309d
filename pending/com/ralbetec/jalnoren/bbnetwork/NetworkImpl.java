/*
 * Per-task network client that wraps an INetworkClient from NetworkClientFactory and forwards
 * almost every setter to it, returning itself for chaining. The constructor applies a fixed
 * default setup once: AES encryption, retry, header and parameter interceptors, a hostname
 * verifier, an on-disk cache, pool size, timeouts, retries, a base URL on the delegate and
 * certificates. create and createWithClient record each service class name in taskNames, and
 * hasTask reads that list so NetworkManager can find which instance built a service. The URL
 * returned by getBaseHttpUrl is kept in this class, apart from the one given to the delegate.
 */
package com.ralbetec.jalnoren.bbnetwork;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ralbetec.android.base.BaseApp;
import com.ralbetec.jalnoren.base.AppContextHolder;
import com.ralbetec.jalnoren.bbnetwork.header.AppBusinessXXTeaHeader;
import com.ralbetec.jalnoren.bbnetwork.interceptor.HeaderInterceptor;
import com.ralbetec.jalnoren.bbnetwork.interceptor.RetryInterceptor;
import com.ralbetec.jalnoren.bbnetwork.interceptor.ParamInterceptor;
import com.ralbetec.jalnoren.bbnetwork.logging.NetworkLogger;
import com.ralbetec.jalnoren.bbnetwork.logging.NetworkLoggerFactory;
import com.ralbetec.jalnoren.bbnetwork.manager.ServerTimeManager;
import com.ralbetec.jalnoren.bbnetwork.util.NetworkUtil;
import com.ralbetec.jalnoren.network.INetworkClient;
import com.ralbetec.jalnoren.network.NetworkClientFactory;
import com.ralbetec.jalnoren.network.encrypt.EncryptType;
import com.ralbetec.jalnoren.network.header.BaseHeader;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;

class NetworkImpl implements INetwork {

    /**
     * Holds all transport settings; every setter below except setBaseUrl writes only here.
     */
    private final INetworkClient delegate;
    /**
     * Copy-on-write, so hasTask can read while create appends. add does not check for duplicates,
     * so a class created twice is listed twice.
     */
    private final CopyOnWriteArrayList<String> taskNames = new CopyOnWriteArrayList<>();
    /**
     * This flag is per instance, so every NetworkImpl gets the defaults below once.
     */
    private boolean initialized;
    /**
     * Written only by setBaseUrl; initClient gives its URL to the delegate, so this stays null
     * until setBaseUrl is called.
     */
    private HttpUrl baseUrl;
    /**
     * Non-null once a RetryInterceptor is installed; addRetryInterceptor uses it to add at most
     * one.
     */
    private RetryInterceptor retryInterceptor;

    public NetworkImpl(String taskName) {
        // The delegate must exist before initClient, which configures it.
        this.delegate = NetworkClientFactory.newClient();
        initClient();
    }

    /**
     * Applies the defaults once per instance. Values set by callers after construction override
     * them, as long as the delegate keeps the last value set.
     */
    private void initClient() {
        if (initialized) {
            return;
        }
        // The flag is set before configuring, so an exception part way through is not retried by
        // later calls on this instance.
        initialized = true;
        delegate.setEncryptType(EncryptType.AES);
        // The cache size 100 * 1024 * 1024 is 104857600 bytes (100 MiB). The max age 30 * 24 * 60
        // * 60 is 2592000, the number of seconds in 30 days. Interceptors are added in the order
        // retry, header, param.
        addRetryInterceptor().addHeaderInterceptor().addParamInterceptor()
                .useTrustAllHostnames()
                .setCacheEnabled(true)
                .setCacheDirectory(new File(BaseApp.getApp().getCacheDir(), "HttpCache"))
                .setCacheSize(100 * 1024 * 1024)
                .setCacheMaxAge(30 * 24 * 60 * 60)
                .setConnectionPoolSize(AppContextHolder.getConnectionPoolSize())
                .setConnectTimeout(30)
                .setMaxRetries(8);
        // Set on the delegate directly, not through setBaseUrl, so getBaseHttpUrl does not return
        // this value.
        delegate.setBaseUrl("https://www.123.com/");
        InputStream[] inputStreams = NetworkUtil.getClientCertificates();
        // Falls back to the delegate's default certificates when NetworkUtil supplies none.
        if (inputStreams == null) {
            setDefaultCertificates();
        } else {
            setCertificates(inputStreams);
        }
        if (AppContextHolder.isDebug()) {
            // In debug builds create and createWithClient also add the logger on every call, so it
            // can be added more than once.
            addInterceptor(NetworkLoggerFactory.getDefaultLogger());
        }
    }

    private static boolean verifyHostname(String hostname, SSLSession session) {
        // Hostnames are checked by the platform default verifier, whatever verifier name the
        // caller used.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

    @Override
    public INetwork addParamInterceptor() {
        // No guard here, unlike addRetryInterceptor: each call adds another ParamInterceptor.
        addInterceptor(new ParamInterceptor());
        return this;
    }

    @Override
    public INetwork setConnectionPoolSize(int connectPoolSize) {
        delegate.setConnectionPoolSize(connectPoolSize);
        return this;
    }

    @Override
    public INetwork setCacheEnabled(boolean cacheEnabled) {
        delegate.setCacheEnabled(cacheEnabled);
        return this;
    }

    @Override
    public INetwork setHostnameVerifier(HostnameVerifier verifier) {
        delegate.setHostnameVerifier(verifier);
        return this;
    }

    @Override
    public INetwork setDefaultCertificates() {
        delegate.setDefaultCertificates();
        return this;
    }

    @Override
    public long getConnectTimeout() {
        return delegate.getConnectTimeout();
    }

    @Override
    public void initWebData2(WebData webData) {
        // A fresh header object is built on every call; nothing is kept on this instance.
        new AppBusinessXXTeaHeader().initWebData(webData);
    }

    @Override
    public <T> T create(Class<T> clazz) {
        if (AppContextHolder.isDebug()) {
            addInterceptor(NetworkLoggerFactory.getDefaultLogger());
        }
        // Recorded before the delegate builds the proxy, so hasTask reports the class even if
        // create then throws.
        taskNames.add(clazz.getName());
        return delegate.create(clazz);
    }

    @Override
    public long currentTimeMillis() {
        long currentTimeMillis = ServerTimeManager.getServerTime();
        // A server time of 0 is taken to mean "not known yet", and the device clock is used
        // instead.
        if (currentTimeMillis == 0) {
            currentTimeMillis = System.currentTimeMillis();
        }
        return currentTimeMillis;
    }

    @Override
    public INetwork setCertificates(InputStream... inputStreams) {
        delegate.setCertificates(inputStreams);
        return this;
    }

    @Override
    public INetwork setDebug(boolean debug) {
        delegate.setDebug(debug);
        return this;
    }

    @Override
    public long getReadTimeout() {
        return delegate.getReadTimeout();
    }

    @Override
    public INetwork addNetworkInterceptor(Interceptor interceptor) {
        delegate.addNetworkInterceptor(interceptor);
        return this;
    }

    @Override
    public INetwork setDefaultHeaders(Map<String, String> headers) {
        delegate.setDefaultHeaders(headers);
        return this;
    }

    @Override
    public boolean hasTask(String task) {
        // Null or "" never matches, so getBaseUrl with an empty task name finds nothing.
        if (TextUtils.isEmpty(task)) {
            return false;
        }
        return taskNames.contains(task);
    }

    @Override
    public INetwork setFollowRedirects(boolean followRedirects) {
        delegate.setFollowRedirects(followRedirects);
        return this;
    }

    @Override
    public File getCacheDirectory() {
        return delegate.getCacheDirectory();
    }

    @Override
    public INetwork setCacheDirectory(File cacheDirectory) {
        delegate.setCacheDirectory(cacheDirectory);
        return this;
    }

    @Override
    public INetwork addInterceptor(Interceptor interceptor) {
        delegate.addInterceptor(interceptor);
        return this;
    }

    @Override
    public INetwork addRetryInterceptor() {
        // Makes repeated calls, including the one from initClient, add the interceptor only once.
        if (retryInterceptor != null) {
            return this;
        }
        retryInterceptor = new RetryInterceptor();
        addInterceptor(retryInterceptor);
        return this;
    }

    @Override
    public INetwork setBaseUrl(String url) {
        // HttpUrl.parse returns null for a malformed URL, which clears any earlier value. The
        // delegate is not updated here.
        baseUrl = HttpUrl.parse(url);
        return this;
    }

    @Override
    public INetwork addHeaderInterceptor() {
        addInterceptor(new HeaderInterceptor());
        return this;
    }

    @Override
    public INetwork useTrustAllHostnames() {
        setHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String s, SSLSession sslSession) {
                return verifyHostname(s, sslSession);
            }
        });
        return this;
    }

    @Override
    public boolean isDebug() {
        return delegate.isDebug();
    }

    @Override
    public INetwork setClientCertificate(InputStream p12, String password, InputStream... inputStreams) {
        delegate.setClientCertificate(p12, password, inputStreams);
        return this;
    }

    @Override
    public INetwork setMaxRetries(long maxRetries) {
        delegate.setMaxRetries(maxRetries);
        return this;
    }

    @Override
    public HttpUrl getBaseHttpUrl() {
        return baseUrl;
    }

    @Override
    public long getTimeOffset() {
        // Returns the same stored value as currentTimeMillis but without the device-clock
        // fallback, so it can be 0.
        return ServerTimeManager.getServerTime();
    }

    @Override
    @Deprecated
    public INetwork legacyConfig() {
        // Only returns this; NetworkManager.init still calls it in its chain.
        return this;
    }

    @Override
    public INetwork setCacheMaxAge(long cacheMaxAge) {
        delegate.setCacheMaxAge(cacheMaxAge);
        return this;
    }

    @Override
    public INetwork addConverterFactory(Converter.Factory factory) {
        delegate.addConverterFactory(factory);
        return this;
    }

    @Override
    public INetwork setConnectTimeout(long second) {
        delegate.setConnectTimeout(second);
        return this;
    }

    @Override
    public Map<String, String> getWebHeaders() {
        // A fresh header object is built on each call to produce the map.
        return new AppBusinessXXTeaHeader().getWebHeaderMap();
    }

    @Override
    public INetwork setBaseHeader(BaseHeader baseHeader) {
        delegate.setBaseHeader(baseHeader);
        return this;
    }

    @Override
    public INetwork setWriteTimeout(long second) {
        delegate.setWriteTimeout(second);
        return this;
    }

    @Override
    public INetwork setCacheSize(long cacheSize) {
        delegate.setCacheSize(cacheSize);
        return this;
    }

    @Override
    public <T> T createWithClient(Class<T> clazz, OkHttpClient okHttpClient) {
        if (AppContextHolder.isDebug()) {
            addInterceptor(NetworkLoggerFactory.getDefaultLogger());
        }
        taskNames.add(clazz.getName());
        return delegate.createWithClient(clazz, okHttpClient);
    }

    @Override
    public INetwork addCallAdapterFactory(CallAdapter.Factory factory) {
        delegate.addCallAdapterFactory(factory);
        return this;
    }

    @Override
    public Map<String, String> filterWebHeaders(String[] headerKeys) {
        // Only keys present with a non-empty string value are copied. For example, keys
        // ["a","b","c"] over {a=1, b=""} give {a=1}: b is empty and c is missing.
        Map<String, String> allWebHeader = new AppBusinessXXTeaHeader().getWebMergeHeaderMap();
        Map<String, String> headers = new HashMap<>(8);
        for (String headerKey : headerKeys) {
            Object value = allWebHeader.get(headerKey);
            if (value != null) {
                // Values are typed as Object here and turned into text with String.valueOf before
                // the emptiness check.
                String val = String.valueOf(value);
                if (!TextUtils.isEmpty(val)) {
                    headers.put(headerKey, val);
                }
            }
        }
        return headers;
    }

    @Override
    public INetwork setRetryOnFailure(boolean retryOnConnectionFailure) {
        delegate.setRetryOnFailure(retryOnConnectionFailure);
        return this;
    }

    @Override
    public NetworkLogger getLogger() {
        // Returns the shared default logger from NetworkLoggerFactory, not one held by this
        // instance.
        return NetworkLoggerFactory.getDefaultLogger();
    }

    @Override
    public INetwork setCookiePersistence(boolean cookiePersistence, SharedPreferences sharedPreferences) {
        delegate.setCookiePersistence(cookiePersistence, sharedPreferences);
        return this;
    }

}
