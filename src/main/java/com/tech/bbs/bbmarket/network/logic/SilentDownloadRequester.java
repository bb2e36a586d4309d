/*
 * Sends one silent-download request at a time through the Retrofit service and turns its result
 * into a link or an error message for a SilentDownloadCallback. A shared state field gates
 * re-entry: it is 1 while a call is in flight and 2 once the call has finished or been cancelled.
 * A second request during flight therefore only toasts and calls onStart. A delayed timeout task
 * started with each request cancels the call if it has not finished by then.
 */
package com.tech.bbs.bbmarket.network.logic;

import com.tech.bbs.bbmarket.network.SilentDownloadCallback;
import com.tech.bbs.bbmarket.network.base.ApiUrls;
import com.tech.bbs.bbmarket.network.base.BaseRetrofitCallback;
import com.tech.bbs.bbmarket.network.bean.RequestSilentDownloadBean;
import com.tech.bbs.bbmarket.network.bean.RequestSilentDownloadResultBean;
import com.tech.bbs.bbmarket.network.bean.SilentDownloadData;
import com.tech.bbs.bbmarket.util.BBMCoreUtil;
import com.tech.bbs.bbmarket.util.GsonUtil;
import com.tech.bbs.bbmarket.util.LogUtil2;
import com.tech.bbs.bbmarket.util.ThreadUtil2;
import com.tech.bbs.bbmarket.util.ToastUtil2;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @description: 直投请求器
 */
public class SilentDownloadRequester {

    /**
     * 0 before any request, 1 while in flight, 2 after completion or cancellation; only 1 blocks a
     * new request.
     */
    public int state;
    /**
     * Kept so onTimeout can cancel the call; it is cleared only there.
     */
    public Call<RequestSilentDownloadResultBean> pendingCall;


    public static final SilentDownloadRequester INSTANCE = new SilentDownloadRequester();

    public static SilentDownloadRequester getInstance() {
        return INSTANCE;
    }


    public void requestSilentDownload2(RequestSilentDownloadBean bean, final SilentDownloadCallback callback) {
        if (callback == null) {
            LogUtil2.logInfoWithMethod("", "requestSilentDownload", "iRequestCallback == null");
            return;
        }
        if (state == 1) {
            LogUtil2.logInfo("", "跳转应用市场还在请求中。。。");
            ToastUtil2.showToastWithContext(BBMCoreUtil.getContext(), "拼命加载中，请稍后~");
            callback.onStart();
            return;
        }
        // Set before the timer and the call are started, so a second request in the meantime is
        // rejected.
        state = 1;
        // 超时仍未出结果时手动取消请求
        ThreadUtil2.executeDelayed(() -> onTimeout(callback), 1000L);

        pendingCall = ApiUrls.getApiService()
                .requestSilentDownload(ApiUrls.getAppAgdDataUrl(),
                        bean.getMarketCode(),
                        bean.getCallerPkgName(),
                        bean.getInstallAppID(),
                        bean.getInstallpkgName(),
                        bean.getAutoDownType(),
                        bean.getCallerProductID()
                );
        pendingCall.enqueue(new BaseRetrofitCallback<RequestSilentDownloadResultBean>() {

            @Override
            public void onError(int code, String message) {
                // Code and message are joined with no separator; for example, 404 and Not Found
                // give 404Not Found.
                callback.onError(code + "" + message);
                LogUtil2.logInfo("", "onFail:" + code + "_" + message);
                state = 2;
            }

            @Override
            public void onSuccess(Call<RequestSilentDownloadResultBean> call, Response<RequestSilentDownloadResultBean> response) {
                if (response.isSuccessful() && response.body() != null) {
                    RequestSilentDownloadResultBean requestSilentDownloadResultBean = response.body();

                    if (requestSilentDownloadResultBean.isSuccess()) {
                        SilentDownloadData appData = requestSilentDownloadResultBean.getData();
                        LogUtil2.logInfo("", "" + GsonUtil.getDefaultGson().toJson(appData.getAppUrl()));
                        callback.onSuccess(appData.getAppUrl());
                    } else {
                        // A server-level failure is reported as code_message, for example 1_fail.
                        callback.onError(response.body().getResultCode() + "" + "_" + response.body().getResultMessage());
                    }
                } else {
                    // For a non-2xx response Retrofit leaves the body null, and Gson writes null
                    // as null, giving for example 500_null.
                    callback.onError(
                            response.code() + "" + "_" + GsonUtil.getDefaultGson().toJson(response.body())
                    );
                }
                state = 2;
            }
        });

    }

    private void onTimeout(SilentDownloadCallback callback) {
       try {
           // A call that already finished needs no cancel.
           if (state == 2) {
               return;
           }
           if (pendingCall == null) {
               return;
           }
           // Cancels the call, drops the reference and marks the request finished so new requests
           // are accepted again; the callback is not called on this path.
           if (!pendingCall.isCanceled()) {
               pendingCall.cancel();
               pendingCall = null;
               state = 2;
               LogUtil2.logInfo("", "");
           }
       } catch (Exception e) {
           e.printStackTrace();
           state = 2;
           callback.onError("");
       }

    }

}
