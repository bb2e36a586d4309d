/*
 * Reports that a push notification was opened by posting its plan ID to the analysis server. The
 * constructor builds the API service from the shared network instance, with the RxJava 2 call
 * adapter and, when BBSharjahAnalysis has an OkHttp builder, a client built from it.
 * submitPushClick wraps the ID in a PushClickEntry and returns a cold Observable that sends
 * nothing until the caller subscribes.
 */
package com.tech.android.analysis.sharjah.business.model;

import com.tech.android.analysis.sharjah.BBSharjahAnalysis;
import com.tech.android.analysis.sharjah.bean.PushClickEntry;
import com.tech.bbs.network.ApiResponse;
import com.tech.bbs.network.NetworkConfig;
import com.tech.bbs.network.NetworkManager2;

import io.reactivex.Observable;

import okhttp3.OkHttpClient;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * description: 推送点击上报Model控件
 */
public class PushClickModel extends ApiBaseUrlHolder {

    private PushClickApi mPushClickApi;

    /**
     * 实例化时，初始化接口
     */
    public PushClickModel() {

        NetworkConfig client = NetworkManager2.getDefaultInstance();

        OkHttpClient okClient = null;
        if (BBSharjahAnalysis.getBuilder() != null) {
            okClient = BBSharjahAnalysis.getBuilder().build();
        }

        // The adapter factory is added before createService so that the interface methods can
        // return Observable.
        mPushClickApi = client.addCallAdapterFactory(RX_CALL_ADAPTER).createService(PushClickApi.class, okClient);
    }

    /**
     * 提交推送点击返回
     */
    public Observable<ApiResponse<PushClickEntry>> submitPushClick(String pushPlanId) {
        // baseUrl and the path are joined with no separator, so a configured base address needs
        // its trailing slash.
        String url = baseUrl + "ActionData/PushClick";

        PushClickEntry pushClickEntry = new PushClickEntry();
        pushClickEntry.setPushPlanID(pushPlanId);

        return mPushClickApi.submitToken(url, pushClickEntry);
    }


    /**
     * request api
     */
    public interface PushClickApi {
        @Headers({"dynamic-header:com.tech.android.analysis.sharjah.network.head.SharjahAESHeader",
                "Content-Encoding:gzip", "X-Gzip-Base64:true"})
        @POST
        Observable<ApiResponse<PushClickEntry>> submitToken(@Url String path, @Body PushClickEntry pushClickEntry);
    }
}
