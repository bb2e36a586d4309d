/*
 * Builds Retrofit calls for the config endpoints. Each call joins the given base URL with a fixed
 * path and passes the result as the @Url. The calls go through either the NetworkConfig handed to
 * the constructor or one module-wide instance built on first use. Each method returns an
 * unsubscribed RxJava Observable, so nothing is sent until the caller subscribes.
 */
package com.tech.android.config.library.mvp.model;

import com.tech.android.config.library.bean.ServerData;
import com.tech.android.config.library.head.ConfigNestedProjuctXXTeaHeader;
import com.tech.android.config.library.head.ConfigXXTeaHeader;
import com.tech.bbs.network.ApiResponse;
import com.tech.bbs.network.NetworkConfig;
import com.tech.bbs.network.NetworkManager2;

import io.reactivex.Observable;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Fetches the server config. Each call takes the config server's base URL; the loaders pass the
 * one stored in BasicPackageInfoBean.
 */
public class AppConfigModel {

    /**
     * Tag under which NetworkManager2 creates the module-wide network instance.
     */
    private static final String NETWORK_TAG = "bbconfig";
    /**
     * Appended to the base URL with no separator added, so the base URL must end with '/'.
     */
    private static final String PATH_NEW_CONFIG = "ConfigApi/GetNewConfig";
    private static final String PATH_PAGE_CONFIG = "ConfigApi/GetPageConfig";

    interface ConfigApi {

        /**
         * Every config request carries the header constant from ConfigXXTeaHeader.
         */
        @Headers(ConfigXXTeaHeader.CONFIG_XXTEA_HEAD_STR)
        @GET
        Observable<ApiResponse<ServerData>> getNewConfig(@Url String url, @Query("Lang") String lang);

        @Headers(ConfigXXTeaHeader.CONFIG_XXTEA_HEAD_STR)
        @GET
        Observable<ApiResponse<ServerData>> getPageConfig(@Url String url, @Query("ConfigKey") String key,
                                                          @Query("Tag") String tag);

        /**
         * Uses the header constant from ConfigNestedProjuctXXTeaHeader instead, and adds that
         * class's query parameter for the engine package info.
         */
        @Headers(ConfigNestedProjuctXXTeaHeader.CONFIG_XXTEA_HEAD_STR)
        @GET
        Observable<ApiResponse<ServerData>> getPageConfigWithEngine(@Url String url, @Query("ConfigKey") String key,
                                                                    @Query("Tag") String tag,
                                                                    @Query(ConfigNestedProjuctXXTeaHeader.QUERY_ENGINE_PACKAGE_INFO) String enginePackageInfo);
    }

    /**
     * Volatile for the double-checked locking in getDefaultNetwork; shared by every AppConfigModel
     * built without a network.
     */
    private static volatile NetworkConfig defaultNetwork;

    private final NetworkConfig network;

    public AppConfigModel() {
        this(null);
    }

    /**
     * A null network uses the config module's own instance.
     */
    public AppConfigModel(NetworkConfig network) {
        // Null is allowed here; api() then falls back to the module-wide instance.
        this.network = network;
    }

    /**
     * The module's instance is made with the first base URL asked for; each request names its
     * full URL, so later base URLs still reach their own server.
     */
    private static NetworkConfig getDefaultNetwork(String baseUrl) {
        if (defaultNetwork == null) {
            synchronized (AppConfigModel.class) {
                if (defaultNetwork == null) {
                    // Gson converter for the ApiResponse bodies and the RxJava2 adapter so the
                    // interface methods can return Observables.
                    defaultNetwork = NetworkManager2.getInstanceWithBaseUrl(NETWORK_TAG, baseUrl)
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
                }
            }
        }
        return defaultNetwork;
    }

    private ConfigApi api(String baseUrl) {
        // A new ConfigApi proxy is created on each request.
        return (network != null ? network : getDefaultNetwork(baseUrl)).create(ConfigApi.class);
    }

    public Observable<ApiResponse<ServerData>> fetchNewConfig(String baseUrl, String lang) {
        // Lang is sent as a query parameter.
        return api(baseUrl).getNewConfig(baseUrl + PATH_NEW_CONFIG, lang);
    }

    public Observable<ApiResponse<ServerData>> fetchPageConfig(String baseUrl, String key, String tag) {
        return api(baseUrl).getPageConfig(baseUrl + PATH_PAGE_CONFIG, key, tag);
    }

    public Observable<ApiResponse<ServerData>> fetchPageConfigWithEngine(String baseUrl, String key, String tag,
                                                                        String enginePackageInfo) {
        return api(baseUrl).getPageConfigWithEngine(baseUrl + PATH_PAGE_CONFIG, key, tag, enginePackageInfo);
    }
}
