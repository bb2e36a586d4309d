/*
 * Offers Gson-based request and response converters to Retrofit only for service methods whose
 * @Headers values mention a given class name, wrapping them in the encrypting and decrypting
 * converters. For any other method it returns null, which Retrofit treats as a refusal before
 * moving to the next registered factory. ApiClient registers it with WMRHeader.class, so that
 * class's name is the text the annotations must contain.
 */
package com.tech.bbs.wmrecommend.core.network.base;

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

/**
 * 只处理@Headers中包含指定类名的接口
 */
public final class GsonHeaderConverterFactory extends Converter.Factory {
    /**
     * Fully qualified name from getName(); it matches the WMRHeader.CLASS_NAME literal only while
     * that class keeps its package and name.
     */
    public final String className;
    public final Gson gson;

    public static GsonHeaderConverterFactory create(Class<?> headerHandlerClass) {
        return create(new Gson(), headerHandlerClass);
    }

    public static GsonHeaderConverterFactory create(Gson gson, Class<?> headerHandlerClass) {
        return new GsonHeaderConverterFactory(gson, headerHandlerClass);
    }

    public GsonHeaderConverterFactory(Gson gson, Class<?> headerHandlerClass) {
        this.gson = gson;
        this.className = headerHandlerClass.getName();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
        for (Annotation annotation : annotations) {
            if (annotation instanceof Headers) {
                String[] values = ((Headers) annotation).value();
                for (String value : values) {
                    // contains is a substring test, so the name may appear anywhere inside a
                    // header value; the first matching value wins.
                    if (value.contains(className)) {
                        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
                        return new DecryptResponseConverter<>(adapter);
                    }
                }
            }
        }
        return null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Only method annotations are checked; annotations on the body parameter have no effect on
        // the choice.
        for (Annotation annotation : methodAnnotations) {
            if (annotation instanceof Headers) {
                String[] values = ((Headers) annotation).value();
                for (String value : values) {
                    if (value.contains(className)) {
                        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
                        return new EncryptRequestConverter<>(gson, adapter);
                    }
                }
            }
        }
        return null;
    }
}
