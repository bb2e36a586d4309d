/*
 * Runs the sign-aware network request, which may fill the response from disk, and falls back to
 * the cached entry when that request fails.
 */
package com.tech.bbs.network.cache.stategy;

import androidx.annotation.Keep;

import com.tech.bbs.network.CacheClient;
import com.tech.bbs.network.cache.CacheManager;
import com.tech.bbs.network.cache.model.CacheResult;
import com.tech.bbs.network.exception.DataNullException;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;

import java.util.Arrays;

/**
 * 优先网络请求（根据返回的code处理md5和本地缓存），如果网络请求失败，则返回cache
 */
@Keep
public final class SpecialCacheStrategy extends BaseStrategy {

    @Override
    public <T> Observable<CacheResult<T>> execute(final CacheManager manager, final String key, long expire, Observable<T> remote, Type type){
        // The cache stream keeps its errors, so it fails only when the network part has also
        // failed.
        final Observable<CacheResult<T>> cache = loadCache(manager,type,key,expire,false);

        Observable<CacheResult<T>> netWork = loadRemoteWithCache(manager,key,expire,remote,type).onErrorReturn(new Function<Throwable, CacheResult<T>>() {
            @Override
            public CacheResult<T> apply(@NonNull Throwable e) throws Exception {
            	// Each error message is stored in CacheClient under key before it is converted.
            	CacheClient.getInstance().putExtra(key, e.getMessage());

            	// A DataNullException, raised after the sign has been cleared, returns the server
            	// response as a non-cache item.
            	if (e instanceof DataNullException){
            		Object object = ((DataNullException) e).getObject();
            		return new CacheResult<T>(false, (T) object);//不设置成缓存数据
            	}
                return null;
            }
        });

        // The first item from the network part wins; the cache is subscribed only after a held
        // network error or an empty network completion.
        return Observable.concatDelayError(Arrays.asList(netWork,cache)).take(1);
    }
}
