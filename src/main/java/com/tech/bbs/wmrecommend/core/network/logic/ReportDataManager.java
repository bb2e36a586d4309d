/*
 * Uploads collected report items to the stats endpoint and passes the outcome to a caller
 * callback. One shared instance keeps a reporting flag. A call made while an upload is pending
 * returns at once: nothing is sent and the callback is not called. Both branches of the async
 * Retrofit callback clear the flag. A report succeeds only with an HTTP 2xx, a non-null body and a
 * success flag in that body; any other outcome reaches callback.fail as a code_message string.
 */
package com.tech.bbs.wmrecommend.core.network.logic;

import com.tech.bbs.wmrecommend.base.WMRLog;
import com.tech.bbs.wmrecommend.base.utils.WMRGsonUtil;
import com.tech.bbs.wmrecommend.core.bean.ReportDataBean;
import com.tech.bbs.wmrecommend.core.bean.ReportDataResultBean;
import com.tech.bbs.wmrecommend.core.bean.ResultDataBean;
import com.tech.bbs.wmrecommend.core.interfaces.IRequestCallback;
import com.tech.bbs.wmrecommend.core.network.NetworkImpl;
import com.tech.bbs.wmrecommend.core.network.base.ApiClient;
import com.tech.bbs.wmrecommend.core.network.base.BaseCallback;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ReportDataManager {

    public boolean reporting = false;

    public static final ReportDataManager instance = new ReportDataManager();

    public static ReportDataManager getInstance() {
        return instance;
    }

    /**
     * 上报数据
     *
     * @param list
     * @param callback
     */
    public void reportDataList(List<ReportDataBean> list, final IRequestCallback callback) {
        // A dropped call never reaches the callback, so the caller hears nothing back for that
        // list.
        if (reporting) {
            WMRLog.i("WMR_请求", "WMR_数据上报正在上报...");
            return;
        }
        reporting = true;
        ApiClient.getService().reportData(ApiClient.getStatsUrl(), list).enqueue(new BaseCallback<ReportDataResultBean>() {
            @Override
            public void onSuccess(Call<ReportDataResultBean> call, Response<ReportDataResultBean> response) {
                // HTTP errors and empty bodies fail as code_bodyJson. Gson writes a null body as
                // "null", so an empty 200 response gives 200_null.
                if (!response.isSuccessful() || response.body() == null) {
                    callback.fail(response.code() + "_" + WMRGsonUtil.getGson().toJson(response.body()));
                } else {
                    ReportDataResultBean report = response.body();
                    if (report.isSuccess()) {
                        logSuccess(report.getData());
                        WMRLog.json("WMR_请求", "上报成功:", response.body());

                        callback.success(report.getData());

                    } else {
                        // The server answered but rejected the report; the fail text is
                        // resultCode_resultMessage from the body.
                        callback.fail(response.body().getResultCode() + "_" + response.body().getResultMessage());
                    }
                }
                // The flag is cleared only after the callback returns, so a report started from
                // inside success or fail is still dropped as in progress.
                reporting = false;
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                WMRLog.i("WMR_请求", "onFail:" + errorCode + "_" + errorMessage);

                callback.fail(errorCode + "_" + errorMessage);

                reporting = false;
            }
        });
    }

    /**
     * Logs only when the network config is in debug mode and the data is non-null; it changes no
     * state.
     */
    public final void logSuccess(ResultDataBean data) {
        if (!NetworkImpl.getInstance().getConfig().isDebug()) {
            return;
        }
        if (data == null) {
            return;
        }
        WMRLog.i("WMR_请求", "上报成功");
    }

}
