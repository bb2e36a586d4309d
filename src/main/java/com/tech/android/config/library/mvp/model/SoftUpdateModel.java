/*
 * Fetches update details as an RxJava Observable of ApiResponse wrapping SoftUpdateBean. The
 * network config is built lazily, once per process, from the first url passed in. Every request
 * then sends its own url through @Url, which Retrofit resolves against that base.
 */
package com.tech.android.config.library.mvp.model;

import com.tech.android.config.library.bean.SoftUpdateBean;
import com.tech.bbs.network.ApiResponse;
import com.tech.bbs.network.NetworkConfig;
import com.tech.bbs.network.NetworkManager2;

import io.reactivex.Observable;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Asks the address an update button names for the package to download.
 */
public class SoftUpdateModel {

    private static final String NETWORK_TAG = "bbconfig_softupdate";

    interface SoftUpdateApi {
        @GET
        Observable<ApiResponse<SoftUpdateBean>> getSoftUpdate(@Url String url);
    }

    /**
     * Volatile so that the double-checked lock in getNetwork publishes the fully built config to
     * other threads.
     */
    private static volatile NetworkConfig network;

    private static NetworkConfig getNetwork(String url) {
        if (network == null) {
            synchronized (SoftUpdateModel.class) {
                if (network == null) {
                    // Only the first caller's url becomes the base url. Later calls with other
                    // urls reuse this config.
                    network = NetworkManager2.getInstanceWithBaseUrl(NETWORK_TAG, url)
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
                }
            }
        }
        return network;
    }

    public Observable<ApiResponse<SoftUpdateBean>> fetchSoftUpdate(String url) {
        // A Retrofit proxy for SoftUpdateApi is created on each call. The url goes both to the
        // lazy config and to the @Url argument.
        return getNetwork(url).create(SoftUpdateApi.class).getSoftUpdate(url);
    }
}
