package com.tech.bbs.network.cache.model;

/**
 * How requests use the cache: DEFAULT is OkHttp's HTTP cache, NO_CACHE bypasses caching, and the
 * other modes name the cache strategy of the same name (OkHttpClientManager groups them).
 */
public enum CacheMode {
    DEFAULT,
    NO_CACHE,
    FIRSTCACHE,
    FIRSTREMOTE,
    ONLYCACHE,
    ONLYREMOTE,
    CACHEANDREMOTE,
    CACHEANDREMOTEDISTINCT,
    FIRSTREMOTEWITHCACHECHECK,
    SPECIALCACHE
}
