package com.quanevan.download;

import com.quanevan.bean.ResourceUrlBean;
import com.quanevan.utils.downloadutils.ApiClient;

import io.reactivex.Observable;

import retrofit2.Response;

/**
 * Requests of the download layer, made through the app's shared Retrofit client.
 */
public class RetrofitClient {

    private static final RetrofitClient INSTANCE = new RetrofitClient();

    public static RetrofitClient getInstance() {
        return INSTANCE;
    }

    public Observable<Response<ResourceUrlBean>> getResourceUrl(String url) {
        return ApiClient.createService(ResourceUrlApi.class).getResourceUrl(url);
    }
}
