/*
 * Retrofit endpoints for the agreement module, each taking its whole URL at call time through
 * @Url. The POST parses a wrapped protocol update, while the GET returns the raw response body.
 */
package com.tech.bbs.agreement.core.api;

import com.tech.bbs.agreement.core.bean.BaseResponse;
import com.tech.bbs.agreement.core.bean.ProtocolInfoBean;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface AgreementApi {


    @POST
    @NotNull
    Observable<BaseResponse<ProtocolInfoBean>> getProtocolUpdate(@NotNull @Url String url);

    @GET
    @NotNull
    Observable<ResponseBody> getHtmlContent(@NotNull @Url String url);
}
