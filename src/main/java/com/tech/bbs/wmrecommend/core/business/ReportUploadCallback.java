/*
 * Handles the reply to an upload of stored rows. Success deletes every stored row, while failure
 * deletes them only when the task was built with clearOnFail, as init does; otherwise the rows
 * stay for a later attempt.
 */
package com.tech.bbs.wmrecommend.core.business;

import com.tech.bbs.wmrecommend.base.WMRLog;
import com.tech.bbs.wmrecommend.core.bean.ResultDataBean;
import com.tech.bbs.wmrecommend.core.interfaces.IRequestCallback;

/**
 * db缓存数据上报的回调，成功后删除db数据，失败时按clearOnFail决定是否删除
 */
public class ReportUploadCallback implements IRequestCallback {
    private static final String TAG_DATA = "WMR_数据上报";

    public final ReportUploadTask uploadTask;

    public ReportUploadCallback(ReportUploadTask task) {
        this.uploadTask = task;
    }

    @Override
    public void fail(String msg) {
        WMRLog.i(TAG_DATA, "上报数据失败:" + msg);
        if (uploadTask.clearOnFail) {
            ReportManager.callClearDbData(uploadTask.manager);
        }
    }

    @Override
    public void success(ResultDataBean resultDataBean) {
        WMRLog.i(TAG_DATA, "上报数据成功");
        ReportManager.callClearDbData(uploadTask.manager);
    }
}
