/*
 * Declares a Retrofit endpoint that posts feedback as a form-encoded body and returns an RxJava
 * Observable of the raw HTTP Response wrapping BaseRespBean, so callers see the status and headers
 * as well as the parsed body.
 */
package com.quanevan.plugin.rate.feedback;

import com.quanevan.bean.BaseRespBean;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface FeedbackApi {

    @POST
    @FormUrlEncoded
    Observable<Response<BaseRespBean>> postFeedback(@Url String baseUrl,
                                            @Field("equip_id") String equipId,
                                            @Field("tel") String tel,
                                            @Field("equip_name") String equipName,
                                            @Field("contact") String contact,
                                            @Field("wrong_type") String wrongType,
                                            @Field("suggest_discrib") String discrib,
                                            @Field("app_name") String appName,
                                            @Field("version") String softwareVersion,
                                            @Field("system_version") String systemVersion,
                                            @Field("date") String date);
}
