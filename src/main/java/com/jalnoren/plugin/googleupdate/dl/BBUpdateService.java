/*
 * Posts update-check form data to a caller-given URL and emits the HTTP response carrying a list
 * of update records as an RxJava Observable.
 */
package com.jalnoren.plugin.googleupdate.dl;

import com.quanevan.plugin.googleupdate.bean.UpdateDataBean;
import com.tech.bbs.bbnetwork.BBListResponse;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 远程接口，Retrofit 写法
 */
public interface BBUpdateService {
    /**
     * Fields are form-encoded under platform, app_key, version and channel; wrapping in Response
     * emits non-2xx replies instead of errors.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<BBListResponse<UpdateDataBean>> > postUpdateInfo(@Url String url,
            @Field("platform") String mPlatform, @Field("app_key") String mappkey,
            @Field("version") String mVersion, @Field("channel") String mChannel);
}
