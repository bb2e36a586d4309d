/*
 * Serves the cached result when one loads, and falls back to the network only when the cache
 * yields nothing.
 */
package com.tech.bbs.network.cache.stategy;

import androidx.annotation.Keep;

import com.tech.bbs.network.cache.CacheManager;
import com.tech.bbs.network.cache.model.CacheResult;

import io.reactivex.Observable;

import java.lang.reflect.Type;

/**
 * 优先读取本地数据，没有数据或者数据错误再去联网获取。<br>
 *     1)cache -->remote
 */
@Keep
public final class FirstCacheStrategy extends BaseStrategy{

    @Override
    public <T> Observable<CacheResult<T>> execute(CacheManager cacheManager, String cacheKey, long time, Observable<T> source,Type type) {
        // switchIfEmpty subscribes to source only when the cache completes empty, which includes
        // load errors converted to empty by the true flag.
        return this.<T>loadCache(cacheManager,type,cacheKey,time,true).switchIfEmpty(loadRemote(cacheManager,cacheKey,source));
    }
}
