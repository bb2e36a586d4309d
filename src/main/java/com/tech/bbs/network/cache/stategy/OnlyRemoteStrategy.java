/*
 * Returns only network data, saving each valid response to the cache on the way.
 */
package com.tech.bbs.network.cache.stategy;

import androidx.annotation.Keep;

import com.tech.bbs.network.cache.CacheManager;
import com.tech.bbs.network.cache.model.CacheResult;

import io.reactivex.Observable;

import java.lang.reflect.Type;

/**
 * 只取网络数据
 *     1)remote
 */
@Keep
public final class OnlyRemoteStrategy extends BaseStrategy {

    @Override
    public <T> Observable<CacheResult<T>> execute(CacheManager manager,String cacheKey,long cacheTime,Observable<T> source,Type type) {
        // Null-data and non-CacheResponse values fail with the errors raised in loadRemote.
        return loadRemote(manager,cacheKey,source);
    }
}
