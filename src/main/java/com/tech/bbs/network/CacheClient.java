/*
 * Process-wide registry of cache bookkeeping for network responses: it maps request keys to
 * storage keys, and keeps per-key cache lifetimes, per-key signatures and free-form extra values,
 * along with the settings used to build the disk cache. Configuration setters forward their values
 * into one shared CacheBuilder, and getCache builds a CacheManager from that builder on every
 * call, so a later setting applies only to managers built afterwards. Renaming a registered key
 * loads the stored value under the old key, saves it under the new one, and moves its lifetime and
 * signature entries, so getCacheKey then resolves to the new key. The maps are concurrent, and
 * many accessors are also synchronized on the instance.
 */
package com.tech.bbs.network;

import android.text.TextUtils;

import com.tech.android.base.ModuleManager;
import com.tech.android.base.util.LogUtils;
import com.tech.bbs.network.cache.CacheManager;
import com.tech.bbs.network.cache.CacheManager.CacheBuilder;
import com.tech.bbs.network.cache.converter.CacheConverter;
import com.tech.bbs.network.cache.converter.GsonCacheConverter;
import com.tech.bbs.network.cache.model.CacheMode;
import com.tech.bbs.network.util.ValueUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentMap;

import okhttp3.internal.io.FileSystem;

public class CacheClient {
    /**
     * Sentinel lifetime: putCacheTime treats any value at or below it as unset and stores
     * defaultCacheTime instead.
     */
    public final static int UNSET_TIME = -1;
    private static volatile CacheClient instance;

    /**
     * Maps a request key to its storage key; setCacheKey registers a key that maps to itself.
     */
    private final ConcurrentMap<String, String> cacheKeys;
    /**
     * Per-key lifetime; getCacheTime falls back to defaultCacheTime when a key has no entry.
     */
    private final ConcurrentMap<String, Long> cacheTimes;
    /**
     * Per-key signature strings stored by putSign; empty signatures are never stored.
     */
    private final ConcurrentMap<String, String> signs;
    /**
     * Maps an old storage key to its new one; it is filled after a successful rename and checked
     * before cacheKeys in getCacheKey.
     */
    private final ConcurrentMap<String, String> renamedKeys;
    private final ConcurrentMap<String, String> extraValues;
    private File cacheDirectory;
    private CacheConverter converter;
    private FileSystem fileSystem;
    private long cacheMaxSize;
    private CacheMode cacheMode;
    private long defaultCacheTime;
    /**
     * Collects the directory, converter, maximum size and version; getCache builds a new
     * CacheManager from it on each call.
     */
    private CacheBuilder builder;

    /**
     * Starts with caching off (NO_CACHE) and an unset default lifetime, and seeds the builder with
     * the application context and a Gson converter, so setConverter is needed only to replace that
     * converter.
     */
    public CacheClient() {
        cacheMode = CacheMode.NO_CACHE;
        defaultCacheTime = UNSET_TIME;
        cacheKeys = new ConcurrentHashMap<>();
        cacheTimes = new ConcurrentHashMap<>();
        signs = new ConcurrentHashMap<>();
        renamedKeys = new ConcurrentHashMap<>();
        extraValues = new ConcurrentHashMap<>();
        builder = new CacheBuilder().context(ModuleManager.getAppContext())
                .converter(new GsonCacheConverter());
    }

    /**
     * Double-checked lazy singleton; the volatile field makes other threads see a fully
     * constructed instance.
     */
    public static CacheClient getInstance() {
        if (instance == null) {
            synchronized (CacheClient.class) {
                if (instance == null) {
                    instance = new CacheClient();
                }
            }
        }

        return instance;
    }

    /**
     *  异步将原存储key重命名为新存储key
     * @param cacheKey     原存储key
     * @param newCacheKey  新存储key
     */
    public void renameCacheAsync(final String cacheKey, final String newCacheKey, final Type types) {
        // Runs the rename on the IO scheduler and ignores the boolean result; only errors are
        // logged, so callers cannot tell whether the rename happened.
        Observable.create(renameCache(cacheKey, newCacheKey, types))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.logFormatted(Constants2.LOG_TAG, "CacheClient renameCacheAsync error=" + throwable);
                    }
                });
    }

    private void dumpCaches() {

        if (cacheKeys != null) {
            for (Map.Entry<String, String> entry : cacheKeys.entrySet()) {
                LogUtils.logFormatted(Constants2.LOG_TAG, entry.getKey() + "  ——  " + entry.getValue());
            }
        }
        if (signs != null) {
            for (Map.Entry<String, String> entry : signs.entrySet()) {
                LogUtils.logFormatted(Constants2.LOG_TAG, entry.getKey() + "  ——  " + entry.getValue());
            }
        }
    }

    /**
     *
     * 将原存储key重命名为新存储key
     * @param cacheKey     原存储key
     * @param newCacheKey  新存储key
     * @param types        存储数据类型
     * @return             发送true表示成功，否则，表示失败。
     */
    private ObservableOnSubscribe<Boolean> renameCache(final String cacheKey, final String newCacheKey, final Type types) {

        // The lifetime is read before the branch so that both paths load the old value with the
        // same expiry; for a key without an entry, this is defaultCacheTime.
        final long cacheTime = getCacheTime(cacheKey);

        // Registered keys, and empty or identical keys, take the in-memory path below, which also
        // updates this client's maps; any other key is handed to CacheManager.rename.
        if (TextUtils.isEmpty(cacheKey) || TextUtils.isEmpty(newCacheKey)
                || cacheKey.equals(newCacheKey) || (cacheKeys == null || cacheKeys.containsKey(cacheKey))) {
            return new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                    // Rejects empty or identical keys and a target key that is already registered,
                    // emitting false without touching storage.
                    if (TextUtils.isEmpty(cacheKey) || TextUtils.isEmpty(newCacheKey)
                            || cacheKey.equals(newCacheKey) || (cacheKeys != null && cacheKeys.containsKey(newCacheKey))) {
                        emitter.onNext(false);
                    } else {
                        // Loads the value using the old key's lifetime; a null result makes the
                        // rename report false and leaves every map unchanged.
                        Object value = getCache().getCacheCore().load(types, cacheKey, cacheTime);
                        if (value == null) {
                            emitter.onNext(false);
                        } else {
                            if (cacheKeys != null && cacheKeys.containsKey(cacheKey)) {
                                // Removing and then putting again keeps the request key but points
                                // it at the new storage key, so getCacheKey(cacheKey) now yields
                                // newCacheKey.
                                cacheKeys.remove(cacheKey);
                                cacheKeys.put(cacheKey, newCacheKey);
                            }

                            if (cacheTimes != null && cacheTimes.containsKey(cacheKey)) {
                                cacheTimes.remove(cacheKey);
                                // Goes through putCacheTime, so an unset lifetime is replaced by
                                // defaultCacheTime under the new key.
                                CacheClient.this.putCacheTime(newCacheKey, cacheTime);
                            }

                            if (signs != null && signs.containsKey(cacheKey)) {
                                String sign = signs.get(cacheKey);
                                signs.remove(cacheKey);
                                signs.put(newCacheKey, sign);
                            }

                            // Saves the loaded value under the new key; the entry under the old
                            // key stays in storage.
                            getCache().getCacheCore().save(newCacheKey, value);
                            // Recorded after the save, so getCacheKey redirects only once data
                            // exists under the new key.
                            renamedKeys.put(cacheKey, newCacheKey);

                            emitter.onNext(true);
                        }
                    }

                    // Every path in this branch emits exactly one boolean before completing.
                    emitter.onComplete();
                }
            };
        } else {
            // Unregistered keys are renamed by the cache manager itself, and this client's maps
            // stay as they are.
            return getCache().rename(types, cacheKey, cacheTime, newCacheKey);
        }
    }

    CacheClient setConverter(CacheConverter converter) {
        // The converter is passed on to the builder as well, so managers built by later getCache
        // calls serialize with it.
        this.converter = ValueUtils.requireNonNull(converter, "converter == null");
        builder.converter(this.converter);
        return this;
    }

    CacheClient setFileSystem(FileSystem fileSystem) {
        // Kept only here; OkHttpClientManager reads it when it creates the HTTP disk cache, and it
        // is not passed to the builder.
        this.fileSystem = fileSystem;
        return this;
    }

    public synchronized void setCacheKey(String key) {
        putCacheKey(key, key);
        LogUtils.logFormatted(Constants2.LOG_TAG, "CacheClient setCacheKey key=" + key);
    }

    CacheClient setCacheMaxSize(long cacheMaxSize) {
        this.cacheMaxSize = cacheMaxSize;
        // Forwarded to the builder, so the size applies to managers built afterwards.
        builder.maxSize(cacheMaxSize);
        return this;
    }

    CacheClient setCacheMode(CacheMode cacheMode) {
        // OkHttpClientManager.build reads this value to pick which cached client to return, so
        // changing it selects a different client on the next build.
        this.cacheMode = cacheMode;
        return this;
    }

    CacheClient setDefaultCacheTime(long defaultCacheTime) {
        this.defaultCacheTime = defaultCacheTime;
        return this;
    }

    synchronized CacheClient putCacheTime(String key, long cacheTime) {
        if (!TextUtils.isEmpty(key) && cacheTimes != null) {
            // Example: with defaultCacheTime 600, putCacheTime(k, -1) and putCacheTime(k, -5) both
            // store 600, while putCacheTime(k, 0) stores 0. Empty keys are ignored.
            cacheTimes.put(key, cacheTime <= UNSET_TIME ? defaultCacheTime : cacheTime);
        }
        return this;
    }

    CacheClient setCacheVersion(int version) {
        // Zero is accepted; only negative values throw.
        if (version < 0) {
            throw new IllegalArgumentException("cache version must > 0");
        }
        builder.version(version);
        return this;
    }

    public synchronized void putExtra(String name, String value) {
        if (extraValues != null) {
            extraValues.put(name, value);
        }
    }
    /**
     * Empties every in-memory map but leaves the configuration, the builder and any data already
     * on disk untouched.
     */
    public void clear() {
        if (cacheKeys != null) {
            cacheKeys.clear();
        }

        if (cacheTimes != null) {
            cacheTimes.clear();
        }

        if (signs != null) {
            signs.clear();
        }

        if (renamedKeys != null) {
            renamedKeys.clear();
        }

        if (extraValues != null) {
            extraValues.clear();
        }
    }

    public synchronized void removeSign(String key) {
        LogUtils.logFormatted(Constants2.LOG_TAG, "CacheClient putSign key=" + key);
        if (signs != null) {
            signs.remove(key);
        }
    }

    public synchronized boolean containsCacheKey(String cacheKey) {
        return cacheKeys != null && cacheKeys.containsKey(cacheKey);
    }

    private synchronized void putCacheKey(String cacheKey, String cacheKeyValue) {
        if (cacheKeys != null) {
            cacheKeys.put(cacheKey, cacheKeyValue);
        }
    }

    /**
     * 返回缓存存储key
     * @return 如果存在重命名key则返回重命名key。否则，返回cacheKeys中对应的值
     */
    public synchronized String getCacheKey(String refreshKey) {
        // A renamed key takes priority over its cacheKeys entry. Example: after renaming a to b,
        // getCacheKey(a) returns b from renamedKeys.
        if (renamedKeys != null && renamedKeys.containsKey(refreshKey)) {
            return renamedKeys.get(refreshKey);
        } else  if (cacheKeys != null) {
            return cacheKeys.get(refreshKey);
        }
        return null;
    }

    File getCacheDirectory() {
        return cacheDirectory;
    }

    CacheClient setCacheDirectory(File cacheDirectory) {
        this.cacheDirectory = ValueUtils.requireNonNull(cacheDirectory, "directory == null");
        builder.directory(cacheDirectory);
        return this;
    }

    CacheConverter getConverter() {
        return converter;
    }

    long getCacheMaxSize() {
        return cacheMaxSize;
    }

    CacheMode getCacheMode() {
        return cacheMode;
    }

    long getDefaultCacheTime() {
        return defaultCacheTime;
    }

    /**
     * Falls back to defaultCacheTime for empty or unknown keys; that value stays UNSET_TIME (-1)
     * until setDefaultCacheTime is called.
     */
    synchronized long getCacheTime(String key) {
        if (!TextUtils.isEmpty(key) && cacheTimes != null) {
            Long times = cacheTimes.get(key);
            return times == null ? defaultCacheTime : times;
        }
        return defaultCacheTime;
    }

    public FileSystem getFileSystem() {
        return fileSystem;
    }

    /**
     * 获取附加数据，不存在时返回null
     */
    public synchronized String getExtra(String name) {
        if (extraValues != null && extraValues.containsKey(name)) {
            return extraValues.get(name);
        }
        return null;
    }

    public CacheManager getCache() {
        // Builds a new CacheManager on every call, so a manager a caller already holds keeps the
        // settings it was built with.
        return getBuilder().build();

    }

    private CacheBuilder getBuilder() {
        return builder;
    }

    public synchronized String getSign(String key) {
        if (renamedKeys != null && renamedKeys.containsValue(key)) {
            return signs.get(key);
        } else if (signs != null && cacheKeys.containsKey(key)) {
            return signs.get(key);
        }
        return null;
    }

    public synchronized void putSign(String cacheKey, String sign) {
        LogUtils.logFormatted(Constants2.LOG_TAG, "CacheClient putSign key=" + cacheKey + "， sign=" + sign);
        // Null or empty signatures are ignored, so any earlier signature for the key stays in
        // place.
        if (signs != null && !TextUtils.isEmpty(sign)) {
            signs.put(cacheKey, sign);
        }
    }
}
