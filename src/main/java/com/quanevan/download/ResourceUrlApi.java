/*
 * Retrofit service that POSTs to a URL given by the caller and emits the full Response carrying a
 * ResourceUrlBean.
 */
package com.quanevan.download;

import com.quanevan.bean.ResourceUrlBean;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ResourceUrlApi {

    @POST
    Observable<Response<ResourceUrlBean>> getResourceUrl(@Url String url);
}
