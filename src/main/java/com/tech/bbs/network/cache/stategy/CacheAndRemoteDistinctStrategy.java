/*
 * Emits the cached result and then the network result, drops results without data, and suppresses
 * the network result when it has the same MD5 of data.toString() as the result before it.
 */
package com.tech.bbs.network.cache.stategy;

import androidx.annotation.Keep;

import com.tech.bbs.network.cache.CacheManager;
import com.tech.bbs.network.cache.model.CacheResult;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.lang.reflect.Type;

import okio.ByteString;

/**
 * 先读取本地缓存，再发起网络请求，显示本地缓存后显示网络请求数据，并去重。<br>
 *     1)cache --> remote --> distinctUntilChanged(the latest same as the previous,the latest will be discard);
 */
@Keep
public final class CacheAndRemoteDistinctStrategy extends BaseStrategy{

    @Override
    public <T> Observable<CacheResult<T>> execute(final CacheManager manager,final String key,long expire,Observable<T> remote,Type type){
        // Passing true makes a missing or failing cache complete empty, so concat still reaches
        // the network.
        Observable<CacheResult<T>> cache = loadCache(manager,type,key,expire,true);
        Observable<CacheResult<T>> netWork = loadRemote(manager,key,remote);
        return Observable.concat(cache,netWork).filter(new Predicate<CacheResult<T>>() {
            @Override
            public boolean test(@NonNull CacheResult<T> t) throws Exception {
                // Results without data are removed before the distinct check, which relies on data
                // being non-null.
                return t != null && t.data != null;
            }
        }).distinctUntilChanged(new Function<CacheResult<T>,String>(){
            @Override
            public String apply(@NonNull CacheResult<T> t) throws Exception {
                // The key is the hex MD5 of data.toString() encoded with the platform charset, so
                // duplicate detection depends entirely on how T implements toString.
                return ByteString.of(t.data.toString().getBytes()).md5().hex();
            }
        });
    }
}
