/*
 * Fetches the source app's market configuration, one request at a time, and stores its direct and
 * silent data in MarketInfoManager. The requesting flag blocks overlapping calls on the same
 * instance and is cleared in both callback paths. Successful data is serialized back to JSON and
 * parsed again as AppInfoData before its two parts are handed to the manager; failures only log.
 */
package com.tech.bbs.bbmarket.network.logic;

import android.text.TextUtils;

import com.tech.bbs.bbmarket.bean.AppInfoData;
import com.tech.bbs.bbmarket.manager.MarketInfoManager;
import com.tech.bbs.bbmarket.network.base.ApiUrls;
import com.tech.bbs.bbmarket.network.base.BaseRetrofitCallback;
import com.tech.bbs.bbmarket.network.bean.RequestSourceAppDataResultBean;
import com.tech.bbs.bbmarket.util.GsonUtil;
import com.tech.bbs.bbmarket.util.LogUtil2;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @description: 获取源应用信息请求器
 */
public class SourceAppDataRequester {

    /**
     * Per instance, not shared, since this class has a public constructor and no singleton.
     */
    public boolean requesting;

    public SourceAppDataRequester() {

    }

    /**
     * requestTimeOut is passed unchanged as an argument of the service call.
     */
    public void requestSourceAppData(int requestTimeOut) {
        if (requesting) {
            LogUtil2.logInfo("", "正在请求requestSourceAppData");
            return;
        }
        requesting = true;
        LogUtil2.logInfo("", "开始请求requestSourceAppData");
        ApiUrls.getApiService()
                .requestSourceApp(ApiUrls.getAppDataUrl(), requestTimeOut)
                .enqueue(new BaseRetrofitCallback< RequestSourceAppDataResultBean>() {
                    @Override
                    public void onError(int code, String message) {
                        LogUtil2.logInfo("",
                                code + "" + "_" + message);
                        requesting = false;

                    }

                    @Override
                    public void onSuccess(Call<RequestSourceAppDataResultBean> call, Response<RequestSourceAppDataResultBean> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            RequestSourceAppDataResultBean requestSourceAppDataResultBean = response.body();

                            if (requestSourceAppDataResultBean.isSuccess()) {
                                RequestSourceAppDataResultBean.AppInfo appInfo = requestSourceAppDataResultBean.getData();
                                // Round-trips the parsed app data through JSON so
                                // GsonUtil.fromJson can rebuild it as an AppInfoData.
                                String appJson = GsonUtil.getDefaultGson().toJson(appInfo.getAppData());
                                LogUtil2.logInfo("","" + appJson);

                                if (TextUtils.isEmpty(appJson)) {
                                    LogUtil2.logInfo("", "");
                                } else {
                                    AppInfoData appInfoData = GsonUtil.fromJson(appJson, AppInfoData.class);
                                    if (appInfoData == null) {
                                        LogUtil2.logInfo("",
                                                "源app数据 appInfoData == null");
                                    } else {
                                        // Both setters read from the same parsed object, so the
                                        // direct and silent data come from one response.
                                        MarketInfoManager.getInstance().setDirectData(appInfoData.getMarketDirectData());
                                        MarketInfoManager.getInstance().setSilentData(appInfoData.getMarketSilentData());
                                    }
                                }
                            } else {
                                // A server-level failure logs code_message and stores nothing.
                                LogUtil2.logInfo("",
                                        "" + response.body().getResultCode() + "_" + response.body().getResultMessage());
                            }
                        } else {
                            // An HTTP failure logs the status code and the JSON of the body, which
                            // Gson writes as null when there is none.
                            LogUtil2.logInfo("",
                                    "" + response.code() + "_" + GsonUtil.getDefaultGson().toJson(response.body()));
                        }
                        // Cleared after every outcome of onSuccess so the next request can start.
                        requesting = false;
                    }
                });
    }


}
