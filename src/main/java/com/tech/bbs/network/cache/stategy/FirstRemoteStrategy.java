/*
 * Tries the network first and falls back to the cache only when the network part produces no item.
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
 * 优先网络请求，成功则返回网络请求的结果，如果网络请求失败，则返回cache<br>
 *     1)remote
 *     2)cache
 */
@Keep
public final class FirstRemoteStrategy extends BaseStrategy {

    @Override
    public <T> Observable<CacheResult<T>> execute(final CacheManager manager, final String key,long expire,Observable<T> remote,Type type){
        // With false, cache errors are not swallowed; they surface only if the network part also
        // fails.
        final Observable<CacheResult<T>> cache = loadCache(manager,type,key,expire,false);

        Observable<CacheResult<T>> netWork = loadRemote(manager,key,remote).onErrorReturn(new Function<Throwable, CacheResult<T>>(){
            @Override
            public CacheResult<T> apply(@NonNull Throwable e) throws Exception {
            	// Every network error message is recorded with CacheClient under key before it is
            	// converted.
            	CacheClient.getInstance().putExtra(key, e.getMessage());

            	// A DataNullException turns into an item carrying the rejected server response,
            	// marked as non-cache, so the caller still sees it.
            	if (e instanceof DataNullException){
            		Object object = ((DataNullException) e).getObject();
            		return new CacheResult<T>(false, (T) object);//不设置成缓存数据
            	}

                return null;
            }
        });

        // concatDelayError holds a network error and subscribes to the cache, and take(1) keeps
        // only the first item, so the cache is read only when the network part errs or completes
        // empty.
        return Observable.concatDelayError(Arrays.asList(netWork,cache)).take(1);
    }
}
