package com.quanevan.utils.network;

import io.reactivex.b0;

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
    b0<Response<ResponseBody>> postRequest(@Url String url,
                                     @Body RequestBody jsonBody);

    @GET
    b0<Response<ResponseBody>> getRequest(@Url String url);

    @GET
    b0<Response<ResponseBody>> getRequest(@Url String url, @QueryMap Map<String, String> params);

    /**
     * Headers are supplied per call together with the file body.
     */
    @POST()
    b0<Response<ResponseBody>> uploadFile(@Url String url,
                                    @HeaderMap Map<String, String> headers,
                                    @Body RequestBody file);
}
