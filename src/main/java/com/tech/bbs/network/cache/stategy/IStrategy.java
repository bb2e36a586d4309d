package com.tech.bbs.network.cache.stategy;

import androidx.annotation.Keep;

import com.tech.bbs.network.cache.CacheManager;
import com.tech.bbs.network.cache.model.CacheResult;

import io.reactivex.Observable;

import java.lang.reflect.Type;

/**
 * 缓存策略接口。<br>
 */
@Keep
public interface IStrategy {

    /**
     * 执行策略。<br>
     * @param manager 缓存管理器
     * @param cacheKey 这个key对每一个请求都是唯一的。也就是说不同的请求应该有不同的key去区分，否则会取到相同的缓存数据
     * @return 返回的数据
     */
    public <T> Observable<CacheResult<T>> execute(CacheManager manager,final String cacheKey,long expire,Observable<T> remote,Type type);
}
