/*
 * Declares the Retrofit GET calls for source-app data and silent download. Each call receives its
 * full URL at call time through @Url and sends its fields as query parameters. The dynamic-header
 * annotation carrying BBMHeader.CLASS_NAME is what DynamicHeaderConverterFactory matches to pick
 * its encrypting and decrypting converters.
 */
package com.tech.bbs.bbmarket.network.base;

import com.tech.bbs.bbmarket.network.bean.RequestSilentDownloadResultBean;
import com.tech.bbs.bbmarket.network.bean.RequestSourceAppDataResultBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface BBMProtocol {

    @GET
    @Headers("dynamic-header:" + BBMHeader.CLASS_NAME)
    Call<RequestSourceAppDataResultBean> requestSourceApp(@Url String baseUrl, @Query("AppID") int appID);

    @GET
    @Headers("dynamic-header:" + BBMHeader.CLASS_NAME)
    Call<RequestSilentDownloadResultBean> requestSilentDownload(@Url String baseUrl, @Query("MarketCode") String marketCode, @Query("CallerPkgName") String callerPkgName, @Query("InstallAppID") int installAppID, @Query("InstallpkgName") String installpkgName, @Query("AutoDownType") int autoDownType, @Query("CallerProductID") int mCallerProductID);

}
