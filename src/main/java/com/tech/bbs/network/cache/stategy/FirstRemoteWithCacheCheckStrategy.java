/*
 * Fetches from the network first, marks responses that match the cached data as
 * "__RemoteDataNotChange__", and falls back to the cache when the network part fails.
 */
package com.tech.bbs.network.cache.stategy;

import androidx.annotation.Keep;

import com.tech.bbs.network.cache.CacheManager;
import com.tech.bbs.network.cache.model.CacheResult;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.Arrays;

/**
 * 优先网络请求，成功则返回网络请求的结果，如果网络请求失败，则返回归档的缓存数据。
 *  会对返回数据与缓存数据进行比较，如果数据一致，则把返回结果的code标记为__RemoteDataNotChange__
 */
@Keep
public final class FirstRemoteWithCacheCheckStrategy extends BaseStrategy {
    @Override
    public <T> Observable<CacheResult<T>> execute(final CacheManager manager, final String key, long expire, Observable<T> remote, Type type){
        // Cache errors propagate here, and are reported only if the network part fails too.
        final Observable<CacheResult<T>> cache = loadCache(manager,type,key,expire,false);

        //这里需要对T结果作比较校验
        Observable<CacheResult<T>> netWork = loadRemoteWithCacheCheck(manager,type,key,expire,remote);

        // take(1) keeps the network result when there is one; otherwise the delayed network error
        // lets the cache stream supply the item.
        return Observable.concatDelayError(Arrays.asList(netWork,cache)).take(1);
    }
}
