/*
 * Retrofit converter factory that returns Gson-based converters only for service methods whose
 * @Headers annotation has a value containing the SharjahAESHeader class path. For such a method it
 * builds a TypeAdapter for the declared type and wraps it in the encrypting request converter or
 * the AES response converter. For every other method it returns null, which tells Retrofit to try
 * the next registered factory. One Gson instance, set at creation, is shared by all converters it
 * makes.
 */
package com.tech.android.analysis.sharjah.network.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.tech.android.analysis.sharjah.network.head.SharjahAESHeader;
import com.tech.bbs.network.converter.BaseConverterFactory;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.Headers;

/**
 * <br> Describe: 新的转换器工厂.
 */
public final class SharjahGsonConverterFactory extends BaseConverterFactory {

    /**
     * Never null, because create(Gson) rejects null before the constructor runs.
     */
    private final Gson gson;

    private SharjahGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    /**
     * Create an instance using a default {@link Gson} instance for conversion.
     */
    public static SharjahGsonConverterFactory create() {
        return create(new Gson());
    }

    /**
     * Create an instance using {@code gson} for conversion.
     */
    public static SharjahGsonConverterFactory create(Gson gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        return new SharjahGsonConverterFactory(gson);
    }

    @Override
    public Converter<?, RequestBody> requestConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Only method annotations are scanned; parameter annotations are ignored. The first header
        // string that contains the path wins, e.g. a value of SharjahAESHeader.SHARJAH_AES_HEADER
        // matches because it embeds that path.
        for (Annotation annotation : methodAnnotations) {
            if (annotation instanceof Headers) {
                String[] headers = ((Headers) annotation).value();
                for (String header : headers) {
                    //判断注解类型
                    if (header.contains(SharjahAESHeader.SHARJAH_AES_HEADER_PATH)) {
                        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
                        return new SharjahGsonRequestBodyConverter<>(gson, adapter);
                    }
                }
            }
        }
        // Returning null lets Retrofit fall back to later converter factories for requests without
        // the marker header.
        return null;
    }

    @Override
    public Converter<ResponseBody, ?> responseConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Here Retrofit passes the method's annotations, so the same @Headers marker that picks
        // the request converter also picks the AES response converter.
        for (Annotation annotation : annotations) {
            if (annotation instanceof Headers) {
                String[] headers = ((Headers) annotation).value();
                for (String header : headers) {
                    //判断注解类型
                    if (header.contains(SharjahAESHeader.SHARJAH_AES_HEADER_PATH)) {
                        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
                        return new SharjahAESResponseBodyConverter<>(gson, adapter);
                    }
                }
            }

        }

        return null;

    }
}
