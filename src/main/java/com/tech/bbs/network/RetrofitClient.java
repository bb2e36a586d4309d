package com.tech.bbs.network;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Holds the base URL, converter and call-adapter factories that each Retrofit is built from.
 * getInstance() is the shared one; create/newInstance make one per named network.
 */
class RetrofitClient {

    private static volatile RetrofitClient instance;

    private final List<Converter.Factory> converterFactories = new ArrayList<>();
    private final List<CallAdapter.Factory> callAdapterFactories = new ArrayList<>();
    private String baseUrl;

    private RetrofitClient() {
    }

    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    public static RetrofitClient newInstance() {
        return new RetrofitClient();
    }

    /**
     * Starts from the factories of retrofit (the built-in ones are left out) and baseUrl.
     */
    public static RetrofitClient create(Retrofit retrofit, String baseUrl) {
        RetrofitClient client = new RetrofitClient();
        if (retrofit != null) {
            client.converterFactories.addAll(retrofit.converterFactories());
            client.callAdapterFactories.addAll(retrofit.callAdapterFactories());
            client.converterFactories.removeIf(factory -> factory.getClass().getName().startsWith("retrofit2.BuiltIn"));
            client.callAdapterFactories.removeIf(factory -> factory.getClass().getName().startsWith("retrofit2.") && !factory.getClass().getName().startsWith("retrofit2.adapter"));
        }
        client.baseUrl = baseUrl;
        return client;
    }

    /**
     * A builder with this client's base URL and factories, and no HTTP client yet.
     */
    public synchronized Retrofit.Builder newBuilder() {
        Retrofit.Builder builder = new Retrofit.Builder();
        if (!TextUtils.isEmpty(baseUrl)) {
            builder.baseUrl(baseUrl);
        }
        for (Converter.Factory factory : converterFactories) {
            builder.addConverterFactory(factory);
        }
        for (CallAdapter.Factory factory : callAdapterFactories) {
            builder.addCallAdapterFactory(factory);
        }
        return builder;
    }

    /**
     * Uses okHttpClient, or when it is null the client that httpClient builds for the current
     * cache mode.
     */
    public Retrofit buildRetrofit(OkHttpClient okHttpClient, OkHttpClientManager httpClient) {
        return newBuilder().client(okHttpClient != null ? okHttpClient : httpClient.build()).build();
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public synchronized RetrofitClient setBaseUrl(String baseUrl) {
        if (!TextUtils.isEmpty(baseUrl)) {
            this.baseUrl = baseUrl;
        }
        return this;
    }

    public synchronized RetrofitClient addConverterFactory(Converter.Factory factory) {
        if (factory != null && !converterFactories.contains(factory)) {
            converterFactories.add(factory);
        }
        return this;
    }

    public synchronized RetrofitClient addCallAdapterFactory(CallAdapter.Factory factory) {
        if (factory != null && !callAdapterFactories.contains(factory)) {
            callAdapterFactories.add(factory);
        }
        return this;
    }

    @Override
    public String toString() {
        return "RetrofitClient{baseUrl='" + baseUrl + "', converters=" + converterFactories.size()
                + ", callAdapters=" + callAdapterFactories.size() + '}';
    }
}
