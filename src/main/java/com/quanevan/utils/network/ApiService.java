/*
 * Declares the Retrofit calls the network layer makes, and each takes its request URL at call time
 * through @Url. Every call returns an Observable of the raw Retrofit Response wrapping the
 * unparsed ResponseBody, so the subscriber checks the status and parses the body itself.
 */
package com.quanevan.utils.network;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {

    @POST
    Observable<Response<ResponseBody>> postRequest(@Url String url,
                                     @Body RequestBody jsonBody);

    @GET
    Observable<Response<ResponseBody>> getRequest(@Url String url);

    /**
     * Same GET, but each map entry is added as a query parameter.
     */
    @GET
    Observable<Response<ResponseBody>> getRequest(@Url String url, @QueryMap Map<String, String> params);

    /**
     * Posts the file body with headers supplied by the caller on each call.
     */
    @POST()
    Observable<Response<ResponseBody>> uploadFile(@Url String url,
                                    @HeaderMap Map<String, String> headers,
                                    @Body RequestBody file);
}
