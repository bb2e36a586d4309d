/*
 * Implements NetworkConfig as a chainable facade, and every setter returns this. Most setters
 * forward their value to one of three collaborators or to a static helper, while a few only store
 * it in a field. Proxy, DNS, timeouts, interceptors, cookies and SSL go to an OkHttpClientManager;
 * converter and call adapter factories and the base URL go to a RetrofitClient; cache mode, size,
 * directory and version go to a CacheClient. createService validates the API interface, then asks
 * the RetrofitClient to build a Retrofit, passing the HTTP client manager along. The diagnostic
 * checks log only while showLog is set.
 */
package com.tech.bbs.network;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tech.android.base.ModuleManager;
import com.tech.android.base.util.LogUtils;
import com.tech.android.base.util.PersistentCache;
import com.tech.bbs.network.cache.converter.CacheConverter;
import com.tech.bbs.network.cache.model.CacheMode;
import com.tech.bbs.network.encrypt.EncryptType;
import com.tech.bbs.network.header.BaseHeader;
import com.tech.bbs.network.interceptor.HeaderInterceptor;
import com.tech.bbs.network.persistentcookiejar.PersistentCookieJar;
import com.tech.bbs.network.persistentcookiejar.cache.SetCookieCache;
import com.tech.bbs.network.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.tech.bbs.network.util.DeviceInfo2;
import com.tech.bbs.network.util.HeaderStringUtil;
import com.tech.bbs.network.util.SslHelper;
import com.tech.bbs.network.util.TrackIDGenerator;

import java.io.File;
import java.io.InputStream;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;

import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.internal.io.FileSystem;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class BBNetworkImpl implements NetworkConfig {
    private OkHttpClientManager httpClient;
    private RetrofitClient retrofitClient;
    /**
     * Read only by toString; looking instances up by tag is left to whoever holds them.
     */
    private String tag;
    private CacheClient cacheClient;
    /**
     * Gates checkConverters and checkInterceptor; it is false by default, so both checks stay
     * silent unless it is switched on.
     */
    private boolean showLog = false;
    /**
     * Reported by getEncryptType until setEncryptType replaces it.
     */
    private EncryptType encryptType = EncryptType.XXTEA;
    private BaseHeader header;
    private boolean aiolosInitialized = false;
    private boolean privacyEnabled = false;

    /**
     * Default instance: it takes the objects returned by each collaborator's getInstance() rather
     * than creating its own.
     */
    public BBNetworkImpl() {
        this.tag = "default";
        this.httpClient = OkHttpClientManager.getInstance();
        this.retrofitClient = RetrofitClient.getInstance();
        this.cacheClient = CacheClient.getInstance();
    }

    /**
     * Tagged instance: the HTTP client manager comes from createFromCloned(), and the
     * RetrofitClient from RetrofitClient.create with a new builder of the default client and its
     * base URL, instead of the getInstance() objects. The cache client is
     * CacheClient.getInstance() in every constructor.
     */
    public BBNetworkImpl(String tag) {
        this.tag = tag;
        this.httpClient = OkHttpClientManager.createFromCloned();
        this.retrofitClient = RetrofitClient.create(RetrofitClient.getInstance().newBuilder().build(), RetrofitClient.getInstance().getBaseUrl());
        this.cacheClient = CacheClient.getInstance();
    }

    /**
     * Uses RetrofitClient.newInstance() instead of the shared Retrofit builder, with baseUrl as the
     * base URL.
     */
    public BBNetworkImpl(String tag, String baseUrl) {
        this.tag = tag;
        this.httpClient = OkHttpClientManager.createFromCloned();
        this.retrofitClient = RetrofitClient.newInstance();
        this.retrofitClient.setBaseUrl(baseUrl);
        this.cacheClient = CacheClient.getInstance();
    }

    private Retrofit createDefaultRetrofit() {
        return createRetrofit(null);
    }

    /**
     * A null okHttpClient is passed through as is; buildRetrofit also receives the manager and
     * decides which client to use.
     */
    private Retrofit createRetrofit(OkHttpClient okHttpClient) {
        return this.retrofitClient.buildRetrofit(okHttpClient, this.httpClient);
    }

    /**
     * Retrofit consults converter factories in the order they were added and uses the first one
     * that handles a type, so a catch-all Gson factory placed early would shadow the factories
     * after it. The loop logs and stops at the first duplicated factory class name, and a separate
     * message is logged when the last factory is not GsonConverterFactory.
     */
    private void checkConverters(Retrofit retrofit) {
        if (retrofit != null && this.showLog) {
            List<Converter.Factory> converterFactories = retrofit.converterFactories();
            String fallbackConverter = "retrofit2.converter.gson.GsonConverterFactory";
            String logTag = "bbnetwork";
            ArrayList arrayList = new ArrayList();
            Iterator<Converter.Factory> it = converterFactories.iterator();
            while (it.hasNext()) {
                String name = it.next().getClass().getName();
                if (arrayList.contains(name)) {
                    LogUtils.logFormatted(logTag, "converter\u3010" + name + "\u3011\u5df2\u5b58\u5728");
                    break;
                }
                arrayList.add(name);
            }
            if (!fallbackConverter.equals(arrayList.get(arrayList.size() - 1))) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("\u515c\u5e95converter\u3010");
                stringBuilder.append(fallbackConverter);
                stringBuilder.append("\u3011\u5fc5\u987b\u6700\u540e\u52a0\uff01\uff01\uff01");
                LogUtils.logFormatted(logTag, stringBuilder.toString());
            }
        }
    }

    /**
     * Builds the client and compares each application interceptor's canonical class name with
     * HeaderInterceptor's; a match returns quietly, otherwise a message is logged. Names are
     * compared rather than types, so a subclass does not count.
     */
    private void checkInterceptor() {
        if (this.showLog) {
            Iterator<Interceptor> it = this.httpClient.build().interceptors().iterator();
            while (it.hasNext()) {
                if (HeaderInterceptor.class.getCanonicalName().equals(it.next().getClass().getCanonicalName())) {
                    return;
                }
            }
            LogUtils.logFormatted("bbnetwork", "\u5fc5\u987b\u6dfb\u52a0CommonHeaderInterceptor\u62e6\u622a\u5668");
        }
    }

    /**
     * Runs the interface checks that Retrofit's create also needs, failing early with
     * IllegalArgumentException; for example, an interface that extends another interface passes
     * the first two checks and is rejected by the third.
     */
    private <T> void validateApi(Class<T> service) {
        if (service == null) {
            throw new IllegalArgumentException("API class can not be null.");
        } else if (!service.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        } else if (service.getInterfaces().length > 0) {
            throw new IllegalArgumentException("API interfaces must not extend other interfaces.");
        }
    }

    @Override
    public NetworkConfig setDebug(boolean debug) {
        this.httpClient.setFollowRedirects(debug);
        return this;
    }

    @Override
    public NetworkConfig setBaseUrl(String url) {
        // TextUtils.isEmpty covers both null and "", so either one is ignored.
        if (TextUtils.isEmpty(url)) {
            return this;
        }
        DeviceInfo2.saveUuid(url);
        return this;
    }

    @Override
    public NetworkConfig setCacheMode(CacheMode cacheMode) {
        this.cacheClient.setCacheMode(cacheMode);
        return this;
    }

    @Override
    public BaseHeader getHeader() {
        return this.header;
    }

    @Override
    public NetworkConfig setRemoteEnabled(boolean enabled) {
        this.httpClient.setFollowSslRedirects(enabled);
        return this;
    }

    @Override
    public NetworkConfig setCacheConverter(CacheConverter cacheConverter) {
        this.cacheClient.setConverter(cacheConverter);
        return this;
    }

    @Override
    public NetworkConfig setSecretKey(String key) {
        TrackIDGenerator.setTrackId(key);
        return this;
    }

    @Override
    public NetworkConfig setPromoteUrl(String promoteUrl) {
        TrackIDGenerator.setTrackId(promoteUrl);
        return this;
    }

    @Override
    public NetworkConfig setAiolosInitialized(boolean initialized) {
        this.aiolosInitialized = initialized;
        return this;
    }

    @Override
    public NetworkConfig setPrivacyEnabled(boolean enabled) {
        // The headers built here carry no private device data, so the mode is only kept.
        this.privacyEnabled = enabled;
        return this;
    }

    @Override
    public NetworkConfig setCacheTime(long cacheTime) {
        TrackIDGenerator.setCacheTimeMillis(cacheTime);
        return this;
    }

    @Override
    public NetworkConfig setProxy(Proxy proxy) {
        this.httpClient.setProxy(proxy);
        return this;
    }

    @Override
    public NetworkConfig setEventListenerFactory(EventListener.Factory factory) {
        this.httpClient.setEventListenerFactory(factory);
        return this;
    }

    @Override
    public EncryptType getEncryptType() {
        return this.encryptType;
    }

    @Override
    public NetworkConfig setEncryptType(EncryptType encryptType) {
        this.encryptType = encryptType;
        return this;
    }

    @Override
    public NetworkConfig setFileSystem(FileSystem fileSystem) {
        this.cacheClient.setFileSystem(fileSystem);
        return this;
    }

    @Override
    public NetworkConfig setDns(Dns dns) {
        this.httpClient.setDns(dns);
        return this;
    }

    public CacheMode getCache() {
        return this.cacheClient.getCacheMode();
    }

    public OkHttpClient getOkHttpClient() {
        return this.httpClient.build();
    }

    @Override
    public NetworkConfig setLogEnabled(boolean enabled) {
        // Stored as 1 or 0 under "isDebug" in the PersistentCache named "uid"; isDebug reads the
        // same name and key, so changing one means changing the other.
        PersistentCache.getNamed("uid").putInt("isDebug", enabled ? 1 : 0);
        return this;
    }

    @Override
    public NetworkConfig addInterceptor(Interceptor interceptor) {
        // Null is ignored, and so is any interceptor whose exact class name is
        // HeaderInterceptor's; a subclass has its own name and is added.
        if (!(interceptor == null || interceptor.getClass().getName().equals(HeaderInterceptor.class.getName()))) {
            this.httpClient.addInterceptor(interceptor);
        }
        return this;
    }

    @Override
    public NetworkConfig setCacheEnabled(boolean enabled) {
        return this;
    }

    @Override
    public <T> T create(Class<T> service) {
        // Same as createService with no explicit OkHttpClient.
        return createService(service, null);
    }

    @Override
    public NetworkConfig setConnectTimeout(long timeout) {
        this.httpClient.setConnectTimeout(timeout, TimeUnit.SECONDS);
        return this;
    }

    @Override
    public NetworkConfig setRetryEnabled(boolean enabled) {
        HeaderStringUtil.setRetryEnabled(enabled);
        return this;
    }

    @Override
    public NetworkConfig setCookieEnabled(boolean enabled) {
        // Passing false leaves any cookie jar already set in place; true installs a new jar whose
        // persistor is built on the application context.
        if (enabled) {
            this.httpClient.setCookieJar(new PersistentCookieJar(ModuleManager.getAppContext(), new SetCookieCache(), new SharedPrefsCookiePersistor(ModuleManager.getAppContext())));
        }
        return this;
    }

    @Override
    public long getCacheTime() {
        return this.cacheClient.getCacheMaxSize();
    }

    @Override
    public File getCacheDirectory() {
        return this.cacheClient.getCacheDirectory();
    }

    @Override
    public NetworkConfig setCacheDirectory(File file) {
        this.cacheClient.setCacheDirectory(file);
        return this;
    }

    @Override
    public NetworkConfig setCacheMaxSize(long cacheMaxSize) {
        this.cacheClient.setCacheMaxSize(cacheMaxSize);
        return this;
    }

    @Override
    public boolean isDebug() {
        // Any stored nonzero value reads as true, and an absent value falls back to 0, which is
        // false.
        return PersistentCache.getNamed("uid").getInt("isDebug", 0) != 0;
    }

    @Override
    public NetworkConfig setCacheVersion(int cacheVersion) {
        this.cacheClient.setCacheVersion(cacheVersion);
        return this;
    }

    @Override
    public NetworkConfig addHeader(BaseHeader baseHeader) {
        // Holds a single header object, so a later call replaces the earlier one rather than
        // adding to it; getHeader returns null before any call.
        this.header = baseHeader;
        return this;
    }

    @Override
    public NetworkConfig setHostnameVerifier(HostnameVerifier hostnameVerifier) {
        this.httpClient.setHostnameVerifier(hostnameVerifier);
        return this;
    }

    @Override
    public NetworkConfig resetConfig() {
        SslHelper.SslConfig sslConfig = SslHelper.createDefault();
        // resetConfig, setCertificates and addCertificates all pass the socket factory together
        // with the trust manager it was built from, since OkHttp needs the two to match.
        this.httpClient.setSslSocketFactory(sslConfig.socketFactory, sslConfig.trustManager);
        return this;
    }

    @Override
    public long getTimeout() {
        return this.cacheClient.getDefaultCacheTime();
    }

    @Override
    public NetworkConfig setHeaders(Map<String, String> headers) {
        addInterceptor(new HeaderInterceptor.Builder().addHeaders(headers).build());
        return this;
    }

    @Override
    public <T> T createService(Class<T> service, OkHttpClient okHttpClient) {
        // Validation runs before any Retrofit is built, so an invalid class fails without touching
        // the clients; buildRetrofit is called anew for every service rather than the result being
        // kept here.
        validateApi(service);
        return createRetrofit(okHttpClient).create(service);
    }

    @Override
    public NetworkConfig initSharedPreferences(boolean cookieEnabled, SharedPreferences sharedPreferences) {
        // Like setCookieEnabled, but the cookies are persisted into the given SharedPreferences;
        // false changes nothing.
        if (cookieEnabled) {
            this.httpClient.setCookieJar(new PersistentCookieJar(ModuleManager.getAppContext(), new SetCookieCache(), new SharedPrefsCookiePersistor(sharedPreferences)));
        }
        return this;
    }

    @Override
    public NetworkConfig setXXteaKey(String key) {
        this.retrofitClient.setBaseUrl(key);
        return this;
    }

    @Override
    public NetworkConfig setCertificates(InputStream certificate, String password, InputStream... bksFile) {
        SslHelper.SslConfig sslConfig = SslHelper.createWithClientKey(certificate, password, bksFile);
        this.httpClient.setSslSocketFactory(sslConfig.socketFactory, sslConfig.trustManager);
        return this;
    }

    @Override
    public NetworkConfig setReadTimeout(long timeout) {
        this.cacheClient.setDefaultCacheTime(timeout);
        return this;
    }

    @Override
    public NetworkConfig addConverterFactory(Converter.Factory factory) {
        this.retrofitClient.addConverterFactory(factory);
        return this;
    }

    @Override
    public NetworkConfig setWriteTimeout(long timeout) {
        this.httpClient.setReadTimeout(timeout, TimeUnit.SECONDS);
        return this;
    }

    @Override
    public NetworkConfig setRetryDelay(long retryDelay) {
        this.httpClient.setWriteTimeout(retryDelay, TimeUnit.SECONDS);
        return this;
    }

    @Override
    public NetworkConfig addCallAdapterFactory(CallAdapter.Factory factory) {
        this.retrofitClient.addCallAdapterFactory(factory);
        return this;
    }

    @Override
    public NetworkConfig addCertificates(InputStream... certificates) {
        SslHelper.SslConfig sslConfig = SslHelper.createWithCertificates(certificates);
        this.httpClient.setSslSocketFactory(sslConfig.socketFactory, sslConfig.trustManager);
        return this;
    }

    @Override
    public NetworkConfig addNetworkInterceptor(Interceptor interceptor) {
        this.httpClient.addNetworkInterceptor(interceptor);
        return this;
    }

    @Override
    public String toString() {
        // Lists the encryption type, log flag, the three collaborators and the tag;
        // privacyEnabled, aiolosInitialized and header are not included.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("BBNetworkImpl{mEncrypt=");
        stringBuilder.append(this.encryptType);
        stringBuilder.append(", isShowLog=");
        stringBuilder.append(this.showLog);
        stringBuilder.append(", httpClient=");
        stringBuilder.append(this.httpClient);
        stringBuilder.append(", retrofitClient=");
        stringBuilder.append(this.retrofitClient);
        stringBuilder.append(", cacheClient=");
        stringBuilder.append(this.cacheClient);
        stringBuilder.append(", mTag='");
        stringBuilder.append(this.tag);
        stringBuilder.append('\'');
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

}
