/*
 * Sends each request to the network and marks each response not to be stored, for requests that
 * must skip OkHttp's cache.
 */
package com.tech.bbs.network.interceptor;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Network interceptor that keeps requests and responses out of OkHttp's HTTP cache.
 */
public class NoCacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder().cacheControl(CacheControl.FORCE_NETWORK).build();
        return chain.proceed(request).newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "no-store")
                .build();
    }
}
