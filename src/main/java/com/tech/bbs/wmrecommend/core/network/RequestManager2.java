/*
 * Sends recommend and block-recommend requests through the shared ApiService and turns each
 * outcome into a success or fail call on the caller's callback. Both request methods follow one
 * pattern: ApiClient supplies the URL and the call is enqueued asynchronously. BaseCallback routes
 * HTTP errors and transport failures to onFail, while onSuccess checks the body and its isSuccess
 * flag. requestByPlaceIds builds a RequestBean from the configured ad age and delegates to
 * request.
 */
package com.tech.bbs.wmrecommend.core.network;

import android.text.TextUtils;

import com.tech.bbs.wmrecommend.base.WMRLog;
import com.tech.bbs.wmrecommend.base.utils.WMRGsonUtil;
import com.tech.bbs.wmrecommend.core.bean.RequestDataResultBean;
import com.tech.bbs.wmrecommend.core.bean.blockrecommend.RequestBlockRecommendDataResultBean;
import com.tech.bbs.wmrecommend.core.interfaces.IRequestBlockRecommendCallback;
import com.tech.bbs.wmrecommend.core.interfaces.IRequestCallback;
import com.tech.bbs.wmrecommend.core.network.base.ApiClient;
import com.tech.bbs.wmrecommend.core.network.base.BaseCallback;
import com.tech.bbs.wmrecommend.core.network.bean.BlockRecommendRequestBean;
import com.tech.bbs.wmrecommend.core.network.bean.RequestBean;

import retrofit2.Call;
import retrofit2.Response;

public class RequestManager2 {
    public static RequestManager2 INSTANCE = new RequestManager2();

    public static RequestManager2 getInstance() {
        return INSTANCE;
    }

    /**
     * 推荐坑位请求
     */
    public void requestBlockRecommend(BlockRecommendRequestBean requestBean, IRequestBlockRecommendCallback callback) {
        String url = ApiClient.getBlockRecommendUrl();
        ApiClient.getService().requestBlockRecommendData(url, requestBean).enqueue(new BaseCallback<RequestBlockRecommendDataResultBean>() {
            @Override
            public void onFail(int resultCode, String msg) {
                // Failure text is the code, an underscore, then the message. For a transport error
                // BaseCallback passes 3000, so a socket timeout arrives as 3000_ followed by the
                // mapped timeout message.
                callback.fail(resultCode + "_" + msg);
                WMRLog.i("WMR_请求", "onFail:" + resultCode + "_" + msg);
            }

            @Override
            public void onSuccess(Call<RequestBlockRecommendDataResultBean> call, Response<RequestBlockRecommendDataResultBean> response) {
                // BaseCallback calls onSuccess only for 2xx responses, so the else branch is
                // reached when the body is null. Gson serializes a null body as null, giving for
                // example 200_null.
                if (response.isSuccessful() && response.body() != null) {
                    RequestBlockRecommendDataResultBean resultBean = response.body();
                    // A parsed body can still report a business failure through isSuccess; in that
                    // case its own result code and message are forwarded.
                    if (resultBean.isSuccess()) {
                        // If success throws, the exception reaches BaseCallback, which reports it
                        // through onFail with code 9999, so fail can follow success on the same
                        // callback.
                        callback.success(resultBean.getData());
                    } else {
                        callback.fail(response.body().getResultCode() + "_" + response.body().getResultMessage());
                    }
                } else {
                    callback.fail(response.code() + "_" + WMRGsonUtil.getGson().toJson(response.body()));
                }
            }
        });
    }

    /**
     * 请求
     */
    public void request(final RequestBean requestBean, IRequestCallback callback) {
        // Handles results the same way as requestBlockRecommend, but against the Recommends
        // endpoint and with RequestDataResultBean data.
        String url = ApiClient.getRecommendsUrl();
        ApiClient.getService().requestData(url, requestBean).enqueue(new BaseCallback<RequestDataResultBean>() {
            @Override
            public void onFail(int resultCode, String msg) {
                callback.fail(resultCode + "_" + msg);
                WMRLog.i("WMR_请求", "onFail:" + resultCode + "_" + msg);
            }

            @Override
            public void onSuccess(Call<RequestDataResultBean> call, Response<RequestDataResultBean> response) {
                if (response.isSuccessful() && response.body() != null) {
                    RequestDataResultBean resultBean = response.body();
                    if (resultBean.isSuccess()) {
                        callback.success(resultBean.getData());
                    } else {
                        callback.fail(response.body().getResultCode() + "_" + response.body().getResultMessage());
                    }
                } else {
                    callback.fail(response.code() + "_" + WMRGsonUtil.getGson().toJson(response.body()));
                }
            }
        });
    }

    /**
     * 根据需要的唯一标识请求
     */
    public void requestByPlaceIds(String placeIDs, IRequestCallback callback) {
        // This needs init to have run, because getConfig() is null before that. The host callback
        // must also supply the age as a decimal string.
        String age = NetworkImpl.getInstance().getConfig().getCallback().getAdAge();

        RequestBean requestBean = new RequestBean();
        // A null or non-numeric age throws NumberFormatException here, before anything is
        // enqueued, so the callback is never called.
        requestBean.setAdAge(Integer.parseInt(age));
        // A null or empty placeIDs leaves the field unset rather than sending an empty string.
        if (!TextUtils.isEmpty(placeIDs)) {
            requestBean.setPlaceIDs(placeIDs);
        }
        request(requestBean, callback);
    }
}
