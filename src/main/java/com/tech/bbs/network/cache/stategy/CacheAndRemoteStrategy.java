/*
 * Emits the cached result, if any, and then the network result, dropping results whose data is
 * null.
 */
package com.tech.bbs.network.cache.stategy;

import androidx.annotation.Keep;

import com.tech.bbs.network.cache.CacheManager;
import com.tech.bbs.network.cache.model.CacheResult;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Predicate;

import java.lang.reflect.Type;

/**
 * 先读取本地缓存，再发起网络请求，显示本地缓存后显示网络请求数据<br>
 *     1)cache --> remote
 */
@Keep
public final class CacheAndRemoteStrategy extends BaseStrategy {

    @Override
    public <T> Observable<CacheResult<T>> execute(CacheManager cacheManager, String cacheKey, long cacheTime, Observable<T> source, Type type) {
        // Cache errors are turned into an empty completion, so the network request still runs.
        Observable<CacheResult<T>> cache = loadCache(cacheManager,type,cacheKey,cacheTime,true);
        Observable<CacheResult<T>> netWork = loadRemote(cacheManager,cacheKey,source);
        // concat subscribes to the network only after the cache stream completes; a network error
        // still ends the stream after any cached item.
        return Observable.concat(cache,netWork).filter(new Predicate<CacheResult<T>>() {
            @Override
            public boolean test(@NonNull CacheResult<T> t) throws Exception {
                return t != null && t.data != null;
            }
        });
    }
}
