/*
 * Holds one shared OkHttpClient.Builder and hands out OkHttpClient instances built from it, one
 * per caching style, stored in a map keyed by a small integer. build reads the current CacheMode
 * from CacheClient and maps it to key 1 (HTTP disk cache), 2 (no cache) or 3 (the app-level cache
 * modes). On a miss, it builds a client from a copy of the shared builder, adding the interceptors
 * that style needs plus a HeaderInterceptor. Every setter that changes the shared builder empties
 * the map, so the next build picks up the change. Interceptors are deduplicated by class name.
 */
package com.tech.bbs.network;

import com.tech.android.base.ModuleManager;
import com.tech.bbs.network.cache.model.CacheMode;
import com.tech.bbs.network.interceptor.CacheSignInterceptor;
import com.tech.bbs.network.interceptor.CacheTimeInterceptor;
import com.tech.bbs.network.interceptor.HeaderInterceptor;
import com.tech.bbs.network.interceptor.NoCacheInterceptor;

import java.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.Proxy;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.CookieJar;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.OkHttpClientByCloned;
import okhttp3.internal.io.FileSystem;

class OkHttpClientManager {

    /**
     * In seconds; only the private no-argument constructor applies these, so instances from
     * createFromCloned keep the cloned builder's timeouts.
     */
    private static final int DEFAULT_READ_TIMEOUT = 10;
    private static final int DEFAULT_WRITE_TIMEOUT = 10;
    private static final int DEFAULT_CONNECT_TIMEOUT = 10;
    private static volatile OkHttpClientManager instance;
    private final OkHttpClient.Builder builder;
    /**
     * Built clients keyed 1, 2 or 3 by build; the map is emptied whenever the shared builder
     * changes.
     */
    private final Map<Integer, OkHttpClient> clients;
    /**
     * HTTP disk cache created lazily for key 1 and reused across rebuilds, so clearing the clients
     * does not replace it.
     */
    private Cache cache;

    private OkHttpClientManager() {
        this.builder = new OkHttpClient.Builder();
        this.builder.readTimeout(DEFAULT_READ_TIMEOUT, TimeUnit.SECONDS);
        this.builder.writeTimeout(DEFAULT_WRITE_TIMEOUT, TimeUnit.SECONDS);
        this.builder.connectTimeout(DEFAULT_CONNECT_TIMEOUT, TimeUnit.SECONDS);
        this.clients = new ConcurrentHashMap();
    }

    /**
     * Skips null, the same instance, or any interceptor whose class name matches one already
     * registered, so at most one interceptor per class is added. Example: a second
     * HeaderInterceptor is ignored even if it is configured differently.
     */
    private void addInterceptorIfAbsent(OkHttpClient.Builder builder, Interceptor interceptor) {
        if (interceptor != null && !builder.interceptors().contains(interceptor)) {
            Iterator iterator = builder.interceptors().iterator();

            while(iterator.hasNext()) {
                Interceptor resultInterceptor = (Interceptor)iterator.next();
                if (resultInterceptor.getClass().getName().equals(interceptor.getClass().getName())) {
                    return;
                }
            }

            builder.addInterceptor(interceptor);
        }
    }

    /**
     * Same rule as addInterceptorIfAbsent, applied to the network interceptor list.
     */
    private void addNetworkInterceptorIfAbsent(OkHttpClient.Builder builder, Interceptor interceptor) {
        if (interceptor != null && !builder.networkInterceptors().contains(interceptor)) {
            Iterator iterator = builder.networkInterceptors().iterator();

            while(iterator.hasNext()) {
                Interceptor resultInterceptor = (Interceptor)iterator.next();
                if (resultInterceptor.getClass().getName().equals(interceptor.getClass().getName())) {
                    return;
                }
            }

            builder.addNetworkInterceptor(interceptor);
        }
    }

    private void clearClients() {
        this.clients.clear();
    }

    public static OkHttpClientManager getInstance() {
        if (instance == null) {
            synchronized(OkHttpClientManager.class) {
                if (instance == null) {
                    instance = new OkHttpClientManager();
                }
            }
        }

        return instance;
    }

    /**
     * Starts from a builder supplied by OkHttpClientByCloned instead of a fresh one; the result is
     * separate from the singleton and has its own client map.
     */
    public static OkHttpClientManager createFromCloned() {
        OkHttpClient.Builder builder = OkHttpClientByCloned.getBuilder();
        return new OkHttpClientManager(builder);
    }

    /**
     * Adds the interceptor to the shared builder only if no interceptor of the same class is
     * already there, and clears cached clients only when it actually adds one, so repeated calls
     * do not force rebuilds.
     */
    public synchronized OkHttpClientManager addInterceptor(Interceptor interceptor) {
        if (interceptor == null) {
            return this;
        } else if (this.builder.interceptors().contains(interceptor)) {
            return this;
        } else {
            Iterator iterator = this.builder.interceptors().iterator();

            while(iterator.hasNext()) {
                Interceptor existing = (Interceptor)iterator.next();
                if (existing.getClass().getName().equals(interceptor.getClass().getName())) {
                    return this;
                }
            }

            this.builder.addInterceptor(interceptor);
            this.clearClients();
            return this;
        }
    }

    public synchronized OkHttpClientManager addNetworkInterceptor(Interceptor interceptor) {
        if (interceptor == null) {
            return this;
        } else if (this.builder.networkInterceptors().contains(interceptor)) {
            return this;
        } else {
            Iterator iterator = this.builder.networkInterceptors().iterator();

            while(iterator.hasNext()) {
                Interceptor existing = (Interceptor)iterator.next();
                if (existing.getClass().getName().equals(interceptor.getClass().getName())) {
                    return this;
                }
            }

            this.builder.addNetworkInterceptor(interceptor);
            this.clearClients();
            return this;
        }
    }

    public synchronized OkHttpClientManager setCache(Cache cache) {
        this.builder.cache(cache);
        this.clearClients();
        return this;
    }

    public synchronized OkHttpClientManager setConnectTimeout(long timeout, TimeUnit unit) {
        this.builder.connectTimeout(timeout, unit);
        this.clearClients();
        return this;
    }

    public synchronized OkHttpClientManager setCookieJar(CookieJar cookieJar) {
        this.builder.cookieJar(cookieJar);
        this.clearClients();
        return this;
    }

    public synchronized OkHttpClientManager setDns(Dns dns) {
        this.builder.dns(dns);
        this.clearClients();
        return this;
    }

    public synchronized OkHttpClientManager setEventListenerFactory(EventListener.Factory eventListenerFactory) {
        // A null factory is ignored, and the cached clients stay valid.
        if (eventListenerFactory == null) {
            return this;
        } else {
            this.builder.eventListenerFactory(eventListenerFactory);
            this.clearClients();
            return this;
        }
    }

    public synchronized OkHttpClientManager setFollowRedirects(boolean followRedirects) {
        this.builder.followRedirects(followRedirects);
        this.clearClients();
        return this;
    }

    public synchronized OkHttpClientManager setFollowSslRedirects(boolean followProtocolRedirects) {
        this.builder.followSslRedirects(followProtocolRedirects);
        this.clearClients();
        return this;
    }

    /**
     * Reads the map without locking first, then checks again under the instance lock that the
     * setters also hold, so concurrent callers for one key build at most one client between
     * clears.
     */
    public OkHttpClient build() {
        CacheMode cacheMode = CacheClient.getInstance().getCacheMode();
        // If the mode matches none of the cases, the key stays 0 and that client gets only the
        // HeaderInterceptor.
        int clientKey = 0;
        // Example: ONLYCACHE and FIRSTREMOTE share key 3, so switching between them reuses the
        // same client.
        switch(cacheMode) {
        case DEFAULT:
            clientKey = 1;
            break;
        case NO_CACHE:
            clientKey = 2;
            break;
        case FIRSTCACHE:
        case FIRSTREMOTE:
        case ONLYCACHE:
        case ONLYREMOTE:
        case CACHEANDREMOTE:
        case CACHEANDREMOTEDISTINCT:
        case FIRSTREMOTEWITHCACHECHECK:
        case SPECIALCACHE:
            clientKey = 3;
        }

        OkHttpClient client = this.clients.get(clientKey);
        if (client != null) {
            return client;
        } else {
            synchronized(this) {
                client = this.clients.get(clientKey);
                if (client == null) {
                    // newBuilder copies the shared builder's settings, so the interceptors added
                    // below go only to this client and never pile up on the shared builder.
                    OkHttpClient.Builder clientBuilder = this.builder.build().newBuilder();
                    switch(clientKey) {
                    case 1:
                        if (this.cache == null) {
                            File diskCache = new File(ModuleManager.getAppContext().getCacheDir(), "rxHttpCacheData");
                            if (diskCache.isDirectory()) {
                                if (!diskCache.exists()) {
                                    diskCache.mkdirs();
                                }
                            }

                            FileSystem fileSystem = CacheClient.getInstance().getFileSystem();
                            if (fileSystem == null) {
                                // Math.max keeps the Cache size from ever falling below 5242880
                                // bytes.
                                this.cache = new Cache(diskCache, Math.max(5242880L, NetworkManager2.getDefaultInstance().getCacheTime()));
                            } else {
                                try {
                                    // Reflection reaches a Cache constructor that also takes a
                                    // FileSystem; if that call fails, the error is printed and the
                                    // finally block falls back to the public two-argument
                                    // constructor, so this.cache is still set.
                                    Class<Cache> cacheClass = Cache.class;

                                    Constructor<Cache> constructor = cacheClass.getDeclaredConstructor(File.class,
                                            long.class, FileSystem.class);
                                    constructor.setAccessible(true);
                                    this.cache = constructor.newInstance(diskCache,
                                            Math.max(5242880L, NetworkManager2.getDefaultInstance().getCacheTime()), fileSystem);
                                } catch (NoSuchMethodException e) {
                                    e.printStackTrace();
                                } catch (InvocationTargetException e) {
                                    e.printStackTrace();
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                } catch (InstantiationException e) {
                                    e.printStackTrace();
                                } finally {
                                    if (this.cache == null) {
                                        this.cache = new Cache(diskCache, Math.max(5242880L, NetworkManager2.getDefaultInstance().getCacheTime()));
                                    }

                                }
                            }
                        }

                        // Key 1 pairs the disk cache with a network interceptor built from
                        // CacheClient's default lifetime, read at build time; a later change to
                        // that lifetime reaches the client only after some setter clears the map.
                        this.addNetworkInterceptorIfAbsent(clientBuilder, new CacheTimeInterceptor(CacheClient.getInstance().getDefaultCacheTime()));
                        clientBuilder.cache(this.cache);
                        break;
                    case 2:
                        // Key 2 adds only the NoCacheInterceptor.
                        this.addNetworkInterceptorIfAbsent(clientBuilder, new NoCacheInterceptor());
                        break;
                    case 3:
                        // Key 3 adds the NoCacheInterceptor at network level and the
                        // CacheSignInterceptor at application level.
                        this.addNetworkInterceptorIfAbsent(clientBuilder, new NoCacheInterceptor());
                        this.addInterceptorIfAbsent(clientBuilder, new CacheSignInterceptor());
                    }

                    // Every client gets a HeaderInterceptor, unless the shared builder already
                    // holds an interceptor of that class.
                    this.addInterceptorIfAbsent(clientBuilder, new HeaderInterceptor());
                    client = clientBuilder.build();
                    this.clients.put(clientKey, client);
                }

                return client;
            }
        }
    }

    public synchronized OkHttpClientManager setHostnameVerifier(HostnameVerifier hostnameVerifier) {
        this.builder.hostnameVerifier(hostnameVerifier);
        this.clearClients();
        return this;
    }

    public synchronized OkHttpClientManager setProxy(Proxy proxy) {
        this.builder.proxy(proxy);
        this.clearClients();
        return this;
    }

    public synchronized OkHttpClientManager setReadTimeout(long timeout, TimeUnit unit) {
        this.builder.readTimeout(timeout, unit);
        this.clearClients();
        return this;
    }

    public synchronized OkHttpClientManager setSslSocketFactory(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
        this.builder.sslSocketFactory(sslSocketFactory, trustManager);
        this.clearClients();
        return this;
    }

    public synchronized OkHttpClientManager setWriteTimeout(long timeout, TimeUnit unit) {
        this.builder.writeTimeout(timeout, unit);
        this.clearClients();
        return this;
    }

    /**
     * Used only by createFromCloned; it sets no default timeouts and shares no state with the
     * singleton.
     */
    private OkHttpClientManager(OkHttpClient.Builder builder1) {
        this.builder = builder1;
        this.clients = new ConcurrentHashMap();
    }
}
