package com.tech.bbs.network.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Network interceptor that lets OkHttp's HTTP cache keep each response for the cache time (in
 * milliseconds); a response that already sets Cache-Control, or a negative time, is left as is.
 */
public class CacheTimeInterceptor implements Interceptor {

    private final long cacheTimeMillis;

    public CacheTimeInterceptor(long cacheTimeMillis) {
        this.cacheTimeMillis = cacheTimeMillis;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (cacheTimeMillis < 0 || response.header("Cache-Control") != null) {
            return response;
        }
        return response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, max-age=" + cacheTimeMillis / 1000)
                .build();
    }
}
