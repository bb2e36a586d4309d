/*
 * OkHttp interceptor that rewrites a request URL starting with http: to https: before the request
 * is sent, leaving other URLs unchanged.
 */
package com.tech.bbs.wmrecommend.core.download;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpsRewriteInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String urlStr = request.url().toString();
        //强制使用HTTPS
        if (!TextUtils.isEmpty(urlStr) && urlStr.startsWith("http:")) {
            urlStr = urlStr.replaceFirst("http:", "https:");
        }
        Request.Builder builder = request.newBuilder().url(urlStr);
        request = builder.build();
        return chain.proceed(request);
    }
}
