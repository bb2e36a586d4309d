/*
 * Passes the remote result straight through, wrapped as non-cache, without reading or writing any
 * cache.
 */
package com.tech.bbs.network.cache.stategy;

import androidx.annotation.Keep;

import com.tech.bbs.network.cache.CacheManager;
import com.tech.bbs.network.cache.model.CacheResult;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;

/**
 * 不使用缓存，直接返回网络请求的结果<br>
 */
@Keep
public class NoStrategy implements IStrategy {

	@Override
	public <T> Observable<CacheResult<T>> execute(CacheManager manager, String key, long expire, Observable<T> remote, Type type) {
		// Each emission is wrapped with false as its cache flag; errors from remote pass through
		// unchanged.
		return remote.map(new Function<T, CacheResult<T>>() {
			@Override public CacheResult<T> apply(@NonNull T t) throws Exception {
				return new CacheResult<>(false, t);
			}
		});
	}

}
