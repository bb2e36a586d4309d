/*
 * Retrofit converter factory that decides, for each service method, whether to handle its request
 * and response bodies, based on the method's @Headers annotation. needsGlobalConversion scans for
 * a dynamic-header entry. Methods with no such entry, or with one naming either HeaderConstants
 * class, get Gson conversion. JSONObject and JSONArray request bodies are routed to
 * GlobalJSONObjectRequestBodyConverter instead. Every other method gets null, which lets Retrofit
 * ask the next registered factory. DynamicHeaderInterceptor applies a similar opt-in rule at
 * request time.
 */
package com.tech.bbs.bbnetwork.factory;

import com.tech.bbs.bbnetwork.common.HeaderConstants;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Headers;

public class DynamicHeaderConverterFactory extends Converter.Factory {

    /**
     * Delegate for all types except JSONObject and JSONArray request bodies; one instance is
     * reused for every method.
     */
    private final GsonConverterFactory gsonFactory = GsonConverterFactory.create();

    /**
     * Private, so instances come only from create().
     */
    private DynamicHeaderConverterFactory(){
    }

    /**
     * methodAnnotations中是否包含需要全局转换的请求
     * @param methodAnnotations
     * @return true 需要全局转换 false 不需要全局转换
     */
    public static boolean needsGlobalConversion(Annotation[] methodAnnotations) {
        // Set only when a dynamic-header entry names some other class; it is the only way the
        // method returns false.
        boolean hasKeyContainFlag = false;
        for (Annotation annotation : methodAnnotations) {
            if (annotation instanceof Headers) {
                String[] headers = ((Headers) annotation).value();
                for (String header : headers) {
                    // Works on the raw annotation string; for example "dynamic-header:
                    // com.tech.bbs.bbnetwork.header.AppBusinessXXTeaHeader" contains the class
                    // name and returns true at once, even if an earlier dynamic-header entry set
                    // the flag.
                    if (header.startsWith("dynamic-header")) {
                        if (header.contains(HeaderConstants.appXxteaHeaderName) ||
                            header.contains(HeaderConstants.xxteaHeaderName)) {
                            return true;
                        } else {
                            hasKeyContainFlag = true;
                        }
                    }
                }
            }
        }
        // An empty annotation array, or one without any dynamic-header entry, yields true.
        return !hasKeyContainFlag;
    }

    public static DynamicHeaderConverterFactory create() {
        return new DynamicHeaderConverterFactory();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        if (needsGlobalConversion(methodAnnotations)) {
            if (type == JSONObject.class
                    || type == JSONArray.class) {
                return new GlobalJSONObjectRequestBodyConverter<>();
            }
            return gsonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
        }
        // Null tells Retrofit to try the factories registered after this one.
        return null;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (needsGlobalConversion(annotations)) {
            return gsonFactory.responseBodyConverter(type, annotations, retrofit);
        }
        return null;
    }

}
