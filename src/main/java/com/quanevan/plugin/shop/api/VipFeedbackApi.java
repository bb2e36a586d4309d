/*
 * Retrofit service that posts a request body to the VIP feedback endpoint and emits the full
 * Response wrapping a BBListResponse. The nested holder creates an instance from the account
 * network manager.
 */
package com.quanevan.plugin.shop.api;

import com.tech.bbs.baseservice.net.BBNetWorkHelper;
import com.tech.bbs.bbnetwork.BBListResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface VipFeedbackApi {

    @POST("V2/Feedback/vip_feedback_add")
    Observable<Response<BBListResponse<Object>>> postVipFeedback(@Body RequestBody body);

    class VipFeedbackApiHolder{

        public static VipFeedbackApi getVipFeedbackApi() {
            // Each call asks the manager to create the service again; the result is not cached
            // here.
            return BBNetWorkHelper.getAccountNetWorkManager().create(VipFeedbackApi.class);
        }
    }

}
