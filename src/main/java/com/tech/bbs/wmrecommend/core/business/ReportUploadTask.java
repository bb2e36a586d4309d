/*
 * Reads every stored report row, turns each row's JSON back into a ReportDataBean and sends them
 * all in one request. ReportUploadCallback then decides whether the rows are deleted. It is posted
 * to the db thread by ReportManager.postUploadTask.
 */
package com.tech.bbs.wmrecommend.core.business;

import android.content.Context;

import com.tech.android.util.NetworkUtils;
import com.tech.bbs.wmrecommend.base.WMRLog;
import com.tech.bbs.wmrecommend.base.utils.WMRCollectionUtil;
import com.tech.bbs.wmrecommend.base.utils.WMRGsonUtil;
import com.tech.bbs.wmrecommend.core.bean.DBReportDataBean;
import com.tech.bbs.wmrecommend.core.bean.ReportDataBean;
import com.tech.bbs.wmrecommend.core.data.db.DatabaseAccessor;
import com.tech.bbs.wmrecommend.core.network.NetworkImpl;
import com.tech.bbs.base.BBHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取db缓存的数据并上报
 */
public class ReportUploadTask implements Runnable {
    private static final String TAG_DATA = "WMR_数据上报";

    /**
     * True when started from init, so rows are deleted even after a failed upload;
     * uploadStoredReports passes false.
     */
    public final boolean clearOnFail;
    public final ReportManager manager;

    public ReportUploadTask(ReportManager manager, boolean clearOnFail) {
        this.manager = manager;
        this.clearOnFail = clearOnFail;
    }

    @Override
    public void run() {
        // The table is read before the network check, on the db thread this task runs on.
        List<DBReportDataBean> dataList = DatabaseAccessor.getInstance().getReportDataList();
        final Context context = BBHelper.getApplicationContext();
        // Without a network or with an empty table the task stops, no callback runs and the stored
        // rows are left untouched.
        if (!NetworkUtils.isConnected(context)) {
            WMRLog.i(TAG_DATA, "无网络，不上报数据");
            return;
        }
        if (WMRCollectionUtil.isEmpty(dataList)) {
            WMRLog.i(TAG_DATA, "无数据需要上报");
            return;
        }

        List<ReportDataBean> recommendDataBeans = new ArrayList<>();

        for (DBReportDataBean dbBean : dataList) {
            ReportDataBean temp = WMRGsonUtil.getGson().fromJson(dbBean.getData(), ReportDataBean.class);
            recommendDataBeans.add(temp);
        }
        for (ReportDataBean reportDataBean : recommendDataBeans) {
            // A source app id of 0 is treated as unset and replaced with the configured business
            // id, matching what uploadReports does for in-memory reports.
            if (reportDataBean.getSourceAppID() == 0) {
                reportDataBean.setSourceAppID(RecommendConfig.getInstance().getBusinessId());
            }
        }
        WMRLog.i(TAG_DATA, "需要上报数据:" + WMRGsonUtil.getGson().toJson(recommendDataBeans));

        NetworkImpl.getInstance().report(recommendDataBeans, new ReportUploadCallback(this));
    }
}
