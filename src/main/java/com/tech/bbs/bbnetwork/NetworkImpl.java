/*
 * Implements the network contract by forwarding almost every setting to the NetworkConfig from
 * NetworkManager2.getDefaultInstance(), keeping only the base URL, the names of created services
 * and its header interceptor itself. The first instance built in the process also runs a fixed
 * setup chain on its delegate, and a static flag makes later instances skip it. Services made
 * through create or createWithClient are recorded by class name so NetworkManager.getBaseUrl can
 * map a service back to this instance's base URL. The name given to the constructor is not stored.
 */
package com.tech.bbs.bbnetwork;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tech.android.base.ModuleManager;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.bbnetwork.header.AppBusinessXXTeaHeader;
import com.tech.bbs.bbnetwork.interceptor.DynamicHeaderInterceptor;
import com.tech.bbs.bbnetwork.interceptor.EncryptedRequestInterceptor;
import com.tech.bbs.bbnetwork.interceptor.HttpsUpgradeInterceptor;
import com.tech.bbs.bbnetwork.logging.LogInterceptor;
import com.tech.bbs.bbnetwork.logging.LogManager;
import com.tech.bbs.bbnetwork.manager.ServerClock;
import com.tech.bbs.bbnetwork.util.DynamicHeaderUtil;
import com.tech.bbs.network.NetworkConfig;
import com.tech.bbs.network.NetworkManager2;
import com.tech.bbs.network.encrypt.EncryptType;
import com.tech.bbs.network.header.BaseHeader;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;

class NetworkImpl implements INetwork {
    /**
     * Static, so it is shared by all instances: once set, no later NetworkImpl runs the setup
     * chain in initialize.
     */
    private static boolean initialized = false;
    private final NetworkConfig delegate;
    /**
     * Set only by setBaseUrl; null until then, and null again when HttpUrl.parse rejects the
     * string.
     */
    private HttpUrl baseUrl;
    /**
     * Class names added by create and createWithClient; copy-on-write lets isRegistered read
     * without locking. Creating a class twice stores its name twice, which contains does not mind.
     */
    private final CopyOnWriteArrayList<String> registeredServices;
    /**
     * Remembers the one DynamicHeaderInterceptor so addHeaderInterceptor adds it at most once per
     * instance.
     */
    private DynamicHeaderInterceptor headerInterceptor;

    public NetworkImpl(String name) {
        this.registeredServices = new CopyOnWriteArrayList<>();
        // The delegate must be assigned before initialize, which configures it.
        this.delegate = NetworkManager2.getDefaultInstance();
        initialize();
    }

    private void initialize() {
        if (!initialized) {
            // The flag is set before the chain runs, so an exception inside the chain still leaves
            // setup marked done.
            initialized = true;
            this.delegate.setEncryptType(EncryptType.AES);
            // Interceptors reach the delegate in this order: DynamicHeaderInterceptor,
            // EncryptedRequestInterceptor, HttpsUpgradeInterceptor. The cache size is 100 * 1024 *
            // 1024 = 104857600. setRetryCount passes the template version code on to
            // setCacheVersion.
            addHeaderInterceptor().addCacheInterceptor().addLoggingInterceptor().setTrustAllHostnames().setCacheForced(true).setCacheDirectory(new File(ModuleManager.getAppContext().getCacheDir(), "HttpCache")).setCacheSize(100 * 1024 * 1024).setReadTimeout(2592000L).setRetryCount(BBHelper.getTemplateVersionCode()).setWriteTimeout(30L).setConnectTimeout(8L);
            this.delegate.setXXteaKey("https://www.123.com/");
            InputStream[] certificates = DynamicHeaderUtil.getCertificates();
            // resetConfig runs after all the settings above when no certificates are supplied;
            // otherwise they go to addCertificates.
            if (certificates == null) {
                useDebugDefaults();
            } else {
                setCertificates(certificates);
            }
            if (BBHelper.isDebugMode()) {
                // In debug mode LogInterceptor is added here and again on each create or
                // createWithClient call.
                addInterceptor(LogInterceptor.getInstance());
            }
        }
    }

    @Override
    public boolean isRegistered(String serviceName) {
        // A null or empty name is never registered.
        if (TextUtils.isEmpty(serviceName)) {
            return false;
        }
        return this.registeredServices.contains(serviceName);
    }

    @Override
    public HttpUrl getBaseUrl() {
        return this.baseUrl;
    }

    // 返回服务器校准时间
    @Override
    public long getServerTime() {
        // Returns ServerClock's value as is, 0 included; currentTimeMillis substitutes the device
        // clock for 0.
        return ServerClock.getServerTime();
    }

    @Override
    public INetwork addLoggingInterceptor() {
        // Adds a new HttpsUpgradeInterceptor on each call; LogInterceptor is added separately, and
        // only in debug mode.
        addInterceptor(new HttpsUpgradeInterceptor());
        return this;
    }

    @Override
    public Map<String, String> getWebHeaders() {
        // A new AppBusinessXXTeaHeader is built on each call, so every call builds a fresh map.
        return new AppBusinessXXTeaHeader().getWebHeaderMap();
    }

    @Override
    public LogManager getLogger() {
        return LogInterceptor.getInstance();
    }

    @Override
    public INetwork setTrustAllHostnames() {
        // Installs the platform default HostnameVerifier from HttpsURLConnection on the delegate.
        setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        return this;
    }

    @Override
    @Deprecated
    public INetwork noOpDeprecated() {
        // Changes nothing; NetworkManager.init ends its setup chain with it.
        return this;
    }

    @Override
    public Map<String, String> getHeaders(String[] names) {
        // names must not be null. Only requested names with a non-empty value are copied; missing
        // names are left out rather than mapped to null.
        Map<String, String> webMergeHeaderMap = new AppBusinessXXTeaHeader().getWebMergeHeaderMap();
        HashMap hashMap = new HashMap(8);
        for (String name : names) {
            Object value = webMergeHeaderMap.get(name);
            if (value != null) {
                String stringValue = String.valueOf(value);
                if (!TextUtils.isEmpty(stringValue)) {
                    hashMap.put(name, stringValue);
                }
            }
        }
        return hashMap;
    }

    @Override
    public INetwork addHeaderInterceptor() {
        // A second call returns without adding another header interceptor.
        if (this.headerInterceptor != null) {
            return this;
        }
        DynamicHeaderInterceptor dynamicHeaderInterceptor = new DynamicHeaderInterceptor();
        this.headerInterceptor = dynamicHeaderInterceptor;
        addInterceptor(dynamicHeaderInterceptor);
        return this;
    }

    @Override
    public INetwork addCacheInterceptor() {
        // Unlike the header interceptor, there is no guard, so each call adds another
        // EncryptedRequestInterceptor.
        addInterceptor(new EncryptedRequestInterceptor());
        return this;
    }

    @Override
    public void initWebData(WebData webData) {
        new AppBusinessXXTeaHeader().initWebData(webData);
    }

    @Override
    public INetwork setDebug(boolean enabled) {
        this.delegate.setDebug(enabled);
        return this;
    }

    @Override
    public INetwork addInterceptor(Interceptor interceptor) {
        this.delegate.addInterceptor(interceptor);
        return this;
    }

    @Override
    public INetwork setRetryOnFailure(boolean enabled) {
        this.delegate.setRetryEnabled(enabled);
        return this;
    }

    @Override
    public <T> T create(Class<T> service) {
        if (BBHelper.isDebugMode()) {
            addInterceptor(LogInterceptor.getInstance());
        }
        // The name is recorded before delegate.create runs, so it stays registered even if
        // creation throws.
        this.registeredServices.add(service.getName());
        return this.delegate.create(service);
    }

    @Override
    public long currentTimeMillis() {
        long serverTime = ServerClock.getServerTime();
        // Example: ServerClock returns 0 → System.currentTimeMillis(); returns 1700 → 1700.
        return serverTime == 0 ? System.currentTimeMillis() : serverTime;
    }

    @Override
    public INetwork setConnectTimeout(long value) {
        this.delegate.setConnectTimeout(value);
        return this;
    }

    @Override
    public INetwork setCacheEnabled(boolean enabled) {
        this.delegate.setCacheEnabled(enabled);
        return this;
    }

    @Override
    public INetwork setCacheForced(boolean enabled) {
        // setCacheForced(true) in initialize turns this delegate setting on.
        this.delegate.setRemoteEnabled(enabled);
        return this;
    }

    @Override
    public long getTimeout() {
        return this.delegate.getTimeout();
    }

    @Override
    public File getCacheDirectory() {
        return this.delegate.getCacheDirectory();
    }

    @Override
    public INetwork setCacheDirectory(File file) {
        this.delegate.setCacheDirectory(file);
        return this;
    }

    @Override
    public INetwork setCacheSize(long value) {
        this.delegate.setCacheMaxSize(value);
        return this;
    }

    @Override
    public boolean isDebug() {
        return this.delegate.isDebug();
    }

    @Override
    public INetwork setRetryCount(int count) {
        // count becomes the delegate's cache version, not a retry count.
        this.delegate.setCacheVersion(count);
        return this;
    }

    @Override
    public INetwork addHeader(BaseHeader baseHeader) {
        this.delegate.addHeader(baseHeader);
        return this;
    }

    @Override
    public INetwork setHostnameVerifier(HostnameVerifier hostnameVerifier) {
        this.delegate.setHostnameVerifier(hostnameVerifier);
        return this;
    }

    @Override
    public INetwork useDebugDefaults() {
        // Delegates to resetConfig; initialize calls it when DynamicHeaderUtil supplies no
        // certificates.
        this.delegate.resetConfig();
        return this;
    }

    @Override
    public long getReadTimeout() {
        // Reports the delegate's cache time, not the value passed to setReadTimeout.
        return this.delegate.getCacheTime();
    }

    @Override
    public INetwork setHeaders(Map<String, String> headers) {
        this.delegate.setHeaders(headers);
        return this;
    }

    @Override
    public <T> T createWithClient(Class<T> service, OkHttpClient okHttpClient) {
        if (BBHelper.isDebugMode()) {
            addInterceptor(LogInterceptor.getInstance());
        }
        this.registeredServices.add(service.getName());
        // Same registration as create, but the delegate builds the service with the given
        // OkHttpClient.
        return this.delegate.createService(service, okHttpClient);
    }

    @Override
    public INetwork setCookieEnabled(boolean enabled, SharedPreferences sharedPreferences) {
        this.delegate.initSharedPreferences(enabled, sharedPreferences);
        return this;
    }

    @Override
    public INetwork setBaseUrl(String url) {
        // HttpUrl.parse returns null for a string it cannot parse, so getBaseUrl and
        // NetworkManager.getBaseUrl then return null.
        this.baseUrl = HttpUrl.parse(url);
        return this;
    }

    @Override
    public INetwork setSslCertificates(InputStream certificate, String password, InputStream... bksFile) {
        // Differs from setCertificates, which calls addCertificates without a password.
        this.delegate.setCertificates(certificate, password, bksFile);
        return this;
    }

    @Override
    public INetwork setReadTimeout(long value) {
        this.delegate.setReadTimeout(value);
        return this;
    }

    @Override
    public INetwork addConverterFactory(Converter.Factory factory) {
        this.delegate.addConverterFactory(factory);
        return this;
    }

    @Override
    public INetwork setWriteTimeout(long value) {
        this.delegate.setWriteTimeout(value);
        return this;
    }

    @Override
    public INetwork setCallTimeout(long value) {
        // value goes to the delegate's retry delay, not a call timeout.
        this.delegate.setRetryDelay(value);
        return this;
    }

    @Override
    public INetwork addCallAdapterFactory(CallAdapter.Factory factory) {
        this.delegate.addCallAdapterFactory(factory);
        return this;
    }

    @Override
    public INetwork setCertificates(InputStream... certificates) {
        this.delegate.addCertificates(certificates);
        return this;
    }

    @Override
    public INetwork addNetworkInterceptor(Interceptor interceptor) {
        // Kept apart from addInterceptor; the delegate receives it through its own
        // addNetworkInterceptor.
        this.delegate.addNetworkInterceptor(interceptor);
        return this;
    }
}
