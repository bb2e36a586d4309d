/*
 * Retrofit converter factory that applies only to methods whose @Headers values contain the
 * configured class name. For those methods it returns converters that AES-encrypt request bodies
 * and decrypt response bodies. For any other method it returns null, and Retrofit moves on to its
 * next registered factory. The match is on a substring, so any header value that contains the name
 * qualifies.
 */
package com.tech.bbs.bbmarket.network.base;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.Headers;

public final class DynamicHeaderConverterFactory extends Converter.Factory {

    public final String className;
    public final Gson gson;

    public DynamicHeaderConverterFactory(Gson gson, Class<?> clazz) {
        this.gson = gson;
        // getName returns the fully qualified name, so passing BBMHeader.class yields the same
        // string as BBMHeader.CLASS_NAME.
        this.className = clazz.getName();
    }

    public static DynamicHeaderConverterFactory create(Class<?> clazz) {
        // Uses a new default Gson here, not the one from GsonUtil.
        return create(new Gson(), clazz);
    }

    public static DynamicHeaderConverterFactory create(Gson gson, Class<?> clazz) {
        return new DynamicHeaderConverterFactory(gson, clazz);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // On the request side the method's annotations arrive as methodAnnotations, while on the
        // response side they arrive as annotations.
        for (Annotation annotation : methodAnnotations) {
            if (annotation instanceof Headers) {
                String[] values = ((Headers) annotation).value();
                for (String headerValue : values) {
                    if (headerValue.contains(className)) {
                        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
                        // The unchecked cast lets one adapter of unknown type fill the converter's
                        // generic parameter.
                        return new EncryptedRequestBodyConverter<>(gson, (TypeAdapter<Object>) adapter);
                    }
                }
            }
        }
        return null;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        for (Annotation annotation : annotations) {
            if (annotation instanceof Headers) {
                String[] values = ((Headers) annotation).value();
                for (String headerValue : values) {
                    if (headerValue.contains(className)) {
                        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
                        return new DecryptedResponseBodyConverter<>(adapter);
                    }
                }
            }
        }
        return null;
    }

}
