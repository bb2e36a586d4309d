/*
 * Posts a batch of user behavior events to an endpoint chosen on each call. The constructor sets
 * up the RxJava-adapted service in the same way as the push-click model. uploadUserBehavior uses
 * the configured base address when one is set. Otherwise it uses the global or the default event
 * host, depending on the config's abroad flag, and always appends eventPath. Nothing is sent until
 * the returned Observable is subscribed to.
 */
package com.tech.android.analysis.sharjah.business.model;

import android.text.TextUtils;

import com.tech.android.analysis.sharjah.BBSharjahAnalysis;
import com.tech.android.analysis.sharjah.bean.UserBehaviorEntry;
import com.tech.bbs.network.ApiResponse;
import com.tech.bbs.network.NetworkConfig;
import com.tech.bbs.network.NetworkManager2;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * description: 用户行为上报控件
 */
public class UserBehaviorModel extends ApiBaseUrlHolder {

    private UserBehaviorApi userBehaviorApi;

    /**
     * 默认Url
     */
    public static final String eventBaseUrl = "https://event.tracker.example/";
    /**
     * 默认globalUrl
     */
    public static final String globalEventBaseUrl = "https://global-event.tracker.example/";
    /**
     * Appended directly to whichever host is chosen, so each host constant keeps its trailing
     * slash.
     */
    public static final String eventPath = "ActionData/EventData";

    /**
     * 初始化构造控件
     */
    public UserBehaviorModel() {

        NetworkConfig client = NetworkManager2.getDefaultInstance();

        OkHttpClient okClient = null;
        if (BBSharjahAnalysis.getBuilder() != null) {
            okClient = BBSharjahAnalysis.getBuilder().build();
        }

        userBehaviorApi = client.addCallAdapterFactory(RX_CALL_ADAPTER).createService(UserBehaviorApi.class, okClient);
    }


    /**
     * 用户行为上报
     */
    public Observable<ApiResponse<UserBehaviorEntry>> uploadUserBehavior(List<UserBehaviorEntry> userBehaviorEntityList) {
        // A base address set in the config (baseUrl, see ApiBaseUrlHolder) takes the place of the
        // default event hosts.
        if (!TextUtils.isEmpty(BBSharjahAnalysis.getAnalysisModuleConfigBuildBean().getBaseHttpUrl())
                && baseUrl.startsWith("http")) {
            // baseUrl was resolved once in the constructor and falls back to the default API base.
            // A configured value that is non-empty but does not start with http therefore still
            // takes this branch, and the events go to that fallback base instead of an event host.
            return userBehaviorApi.userBehavior(baseUrl + eventPath, userBehaviorEntityList);
        } else if (BBSharjahAnalysis.getAnalysisModuleConfigBuildBean().isAbroad()) {
            // isAbroad is consulted only when no base address is configured.
            return userBehaviorApi.userBehavior(globalEventBaseUrl + eventPath, userBehaviorEntityList);
        } else {
            return userBehaviorApi.userBehavior(eventBaseUrl + eventPath, userBehaviorEntityList);
        }
    }


    /**
     * related api method
     */
    public interface UserBehaviorApi {
        @Headers({"dynamic-header:com.tech.android.analysis.sharjah.network.head.SharjahAESHeader",
                "Content-Encoding:gzip", "X-Gzip-Base64:true"})
        @POST
        Observable<ApiResponse<UserBehaviorEntry>> userBehavior(@Url String path, @Body List<UserBehaviorEntry> userBehaviorEntityList);
    }
}
