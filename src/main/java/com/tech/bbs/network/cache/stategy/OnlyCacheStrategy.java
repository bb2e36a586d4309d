/*
 * Returns only what is stored in the cache for the key; the network is never contacted.
 */
package com.tech.bbs.network.cache.stategy;

import androidx.annotation.Keep;

import com.tech.bbs.network.cache.CacheManager;
import com.tech.bbs.network.cache.model.CacheResult;

import io.reactivex.Observable;

import java.lang.reflect.Type;

/**
 * 只取本地缓存<br>
 *     1)cache
 */
@Keep
public final class OnlyCacheStrategy extends BaseStrategy {

    @Override
    public <T> Observable<CacheResult<T>> execute(CacheManager manager,String cacheKey,long cacheTime,Observable<T> source,Type type) {
        // With false, a miss or load failure reaches the subscriber as an error, and source is
        // never subscribed.
        return loadCache(manager,type,cacheKey,cacheTime,false);
    }
}
