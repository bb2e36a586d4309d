/*
 * Lets a subclass supply Retrofit body converters through two abstract methods; the Retrofit hooks
 * forward their arguments to them unchanged.
 */
package com.tech.bbs.network.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converter factory that hands body conversion to requestConverter and
 * responseConverter. A null answer lets Retrofit try the next registered factory.
 */
public abstract class BaseConverterFactory extends Converter.Factory {

    public abstract Converter<?, RequestBody> requestConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit);

    public abstract Converter<ResponseBody, ?> responseConverter(Type type, Annotation[] annotations, Retrofit retrofit);

    /**
     * Retrofit asks each registered factory in turn for a request-body converter, and this returns
     * whatever requestConverter gives.
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return requestConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    /**
     * Same forwarding for response bodies, to responseConverter.
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return responseConverter(type, annotations, retrofit);
    }
}
