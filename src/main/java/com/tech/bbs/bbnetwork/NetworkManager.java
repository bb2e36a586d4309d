/*
 * Static entry point for the network layer. It keeps networks in NetWorkTaskPool by name and
 * creates a NetworkImpl the first time a name is asked for; almost everything here goes through
 * the one named "platform". init configures that network with call adapters, a converter factory
 * and a custom header, create forwards service creation to it, and getBaseUrl searches every
 * pooled network for a service class name. getStringInstance returns a separate stub that does
 * nothing.
 */
package com.tech.bbs.bbnetwork;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tech.bbs.bbnetwork.factory.DynamicHeaderConverterFactory;
import com.tech.bbs.bbnetwork.header.AppBusinessXXTeaHeader;
import com.tech.bbs.bbnetwork.logging.LogManager;
import com.tech.bbs.bbnetwork.util.AppInfoUtil;
import com.tech.bbs.bbnetwork.util.DynamicHeaderUtil;
import com.tech.bbs.network.header.BaseHeader;
import com.tech.bbs.network.util.ProjectHelper;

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
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class NetworkManager {
    /**
     * Pool key of the network that create, the no-argument getInstance, init and addCustomHeader
     * all use.
     */
    public static final String NETWORK_TASK_COMMON_RX_JSON = "platform";

    public static void addCustomHeader() {
        // NetworkImpl.addHeader has no guard, so each call, and so each init, adds the same header
        // singleton again.
        getInstance(NETWORK_TASK_COMMON_RX_JSON).addHeader(AppBusinessXXTeaHeader.getInstance());
    }

    /**
     * Also records service in the "platform" network so getBaseUrl(service.getName()) can find it.
     */
    public static <T> T create(Class<T> service) {
        return getInstance(NETWORK_TASK_COMMON_RX_JSON).create(service);
    }

    /**
     * serviceName is a service class name as recorded by create. Networks are searched in map order, so if
     * several registered the same class, which base URL wins is not fixed. Returns null when none
     * matches or the base URL was never set.
     */
    public static HttpUrl getBaseUrl(String serviceName) {
        // getAll is the pool's live map, so a network registered during the loop may or may not be
        // seen.
        for (INetwork iNetwork : NetWorkTaskPool.getInstance().getAll().values()) {
            if (iNetwork != null && iNetwork.isRegistered(serviceName)) {
                return iNetwork.getBaseUrl();
            }
        }
        return null;
    }

    @NonNull
    public static INetwork getInstance() {
        return getInstance(NETWORK_TASK_COMMON_RX_JSON);
    }

    public static int getVersion() {
        // Reads sdkVersionCode from this package's BuildConfig, fixed when the module is built.
        return BuildConfig.sdkVersionCode;
    }

    /**
     * The channel code is set before the init parameter is stored, and the product and project ids
     * are read only after it. A null or empty initParam keeps the previous parameter. Ids of 0 leave
     * ProjectHelper unchanged.
     */
    public static void init(String initParam, InitCallback initCallback) {
        String channelCode = AppInfoUtil.getChannelCode();
        if (!TextUtils.isEmpty(channelCode)) {
            ProjectHelper.setChannelCode(channelCode);
        }
        if (!TextUtils.isEmpty(initParam)) {
            AppInfoUtil.setInitParam(initParam);
        }
        int businessProductId = AppInfoUtil.getBusinessProductId();
        if (businessProductId != 0) {
            ProjectHelper.setBusinessProductId(businessProductId);
        }
        int baseProjectId = AppInfoUtil.getBaseProjectId();
        if (baseProjectId != 0) {
            ProjectHelper.setBaseProjectId(baseProjectId);
        }
        // Receives the callback only after ProjectHelper holds this call's channel code and ids.
        DynamicHeaderUtil.init(initCallback);
        // Each call to init adds the call adapter and converter factories again. The services of
        // this network answer both rx.Observable and io.reactivex.Observable.
        getInstance(NETWORK_TASK_COMMON_RX_JSON).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(DynamicHeaderConverterFactory.create()).noOpDeprecated();
        // Runs last, after the adapters and converter factory have been added.
        addCustomHeader();
    }

    @Deprecated
    @NonNull
    public static INetwork getStringInstance() {
        // Returns a new stub on each call. Every builder method returns the stub itself, getters
        // return null, 0 or false, and create and createWithClient return null, so a service from
        // it must be null-checked. It is never put in the pool, so getBaseUrl never finds it.
        return new INetwork() {
            @Override
            public INetwork noOpDeprecated() {
                return this;
            }

            @Override
            public INetwork setBaseUrl(String url) {
                return this;
            }

            @Override
            public INetwork setCacheDirectory(File file) {
                return this;
            }

            @Override
            public INetwork setCacheEnabled(boolean enabled) {
                return this;
            }

            @Override
            public INetwork setCacheForced(boolean enabled) {
                return this;
            }

            @Override
            public INetwork setCacheSize(long value) {
                return this;
            }

            @Override
            public INetwork setCallTimeout(long value) {
                return this;
            }

            @Override
            public INetwork setConnectTimeout(long value) {
                return this;
            }

            @Override
            public INetwork setCookieEnabled(boolean enabled, SharedPreferences sharedPreferences) {
                return this;
            }

            @Override
            public INetwork setDebug(boolean enabled) {
                return this;
            }

            @Override
            public INetwork setHeaders(Map<String, String> headers) {
                return this;
            }

            @Override
            public INetwork setHostnameVerifier(HostnameVerifier hostnameVerifier) {
                return this;
            }

            @Override
            public INetwork setReadTimeout(long value) {
                return this;
            }

            @Override
            public INetwork setRetryCount(int count) {
                return this;
            }

            @Override
            public INetwork setRetryOnFailure(boolean enabled) {
                return this;
            }

            @Override
            public INetwork setSslCertificates(InputStream certificate, String password, InputStream... bksFile) {
                return this;
            }

            @Override
            public INetwork setTrustAllHostnames() {
                return this;
            }

            @Override
            public INetwork setWriteTimeout(long value) {
                return this;
            }

            @Override
            public INetwork useDebugDefaults() {
                return this;
            }

            // Unlike NetworkImpl, getHeaders and getWebHeaders here return null, not a map.
            @Override
            public HttpUrl getBaseUrl() {
                return null;
            }

            @Override
            public File getCacheDirectory() {
                return null;
            }

            @Override
            public Map<String, String> getHeaders(String[] names) {
                return null;
            }

            @Override
            public LogManager getLogger() {
                return null;
            }

            @Override
            public long getReadTimeout() {
                return 0L;
            }

            @Override
            public long getServerTime() {
                return 0L;
            }

            @Override
            public long getTimeout() {
                return 0L;
            }

            @Override
            public Map<String, String> getWebHeaders() {
                return null;
            }

            // Does nothing, so a WebData never reaches this stub.
            @Override
            public void initWebData(WebData webData) {
            }

            @Override
            public boolean isDebug() {
                return false;
            }

            @Override
            public boolean isRegistered(String serviceName) {
                return false;
            }

            // Returns null and records nothing.
            @Override
            public <T> T create(Class<T> service) {
                return null;
            }

            @Override
            public INetwork addCacheInterceptor() {
                return this;
            }

            @Override
            public INetwork addCallAdapterFactory(CallAdapter.Factory factory) {
                return this;
            }

            @Override
            public INetwork addConverterFactory(Converter.Factory factory) {
                return this;
            }

            @Override
            public INetwork addHeader(BaseHeader baseHeader) {
                return this;
            }

            @Override
            public INetwork addHeaderInterceptor() {
                return this;
            }

            @Override
            public INetwork addInterceptor(Interceptor interceptor) {
                return this;
            }

            @Override
            public INetwork addLoggingInterceptor() {
                return this;
            }

            @Override
            public INetwork addNetworkInterceptor(Interceptor interceptor) {
                return this;
            }

            // Returns 0, not the device clock that NetworkImpl falls back to.
            @Override
            public long currentTimeMillis() {
                return 0L;
            }

            @Override
            public <T> T createWithClient(Class<T> service, OkHttpClient okHttpClient) {
                return null;
            }

            @Override
            public INetwork setCertificates(InputStream... certificates) {
                return this;
            }
        };
    }

    @NonNull
    public static INetwork getInstance(String name) {
        // NetWorkTaskPool.get returns null when the pool is empty or has no network under the
        // name.
        INetwork iNetwork = NetWorkTaskPool.getInstance().get(name);
        if (iNetwork != null) {
            return iNetwork;
        }
        // Only the first NetworkImpl in the process runs its setup chain, so a network made under
        // a second name starts without it.
        NetworkImpl networkImpl = new NetworkImpl(name);
        // Not atomic with the lookup above: two threads asking for a new name at once can each
        // build a network, and the later put wins in the pool.
        NetWorkTaskPool.getInstance().register(name, networkImpl);
        return networkImpl;
    }
}
