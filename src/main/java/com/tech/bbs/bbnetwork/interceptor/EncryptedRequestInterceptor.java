/*
 * OkHttp interceptor that routes calls whose Retrofit method carries @EncryptedRequest through
 * ApiCache. addCacheHeader prepares the request, and processResponse handles the response before
 * it is returned. Requests without an Invocation tag, and methods without the annotation, proceed
 * unchanged.
 */
package com.tech.bbs.bbnetwork.interceptor;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Invocation;

import com.tech.bbs.bbnetwork.annotation.EncryptedRequest;
import com.tech.bbs.bbnetwork.manager.ApiCache;

public class EncryptedRequestInterceptor implements Interceptor {

    @NonNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Invocation invocation = request.tag(Invocation.class);
        if (invocation == null) {
            return chain.proceed(request);
        }
        Method method = invocation.method();
        Annotation[] annotations = method.getAnnotations();
        // Returns on the first match, so the chain proceeds exactly once per call.
        for (Annotation annotation : annotations) {
            if (annotation instanceof EncryptedRequest) {
                Request cacheRequest = ApiCache.getInstance().addCacheHeader(request);
                Response response = chain.proceed(cacheRequest);
                return ApiCache.getInstance().processResponse(response);
            }
        }
        return chain.proceed(request);
    }

}
