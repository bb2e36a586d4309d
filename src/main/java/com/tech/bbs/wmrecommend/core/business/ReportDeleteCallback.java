/*
 * Continues a report-table rewrite once every stored row has been deleted. On success it posts a
 * ReportFlushRunnable to the db thread to batch-insert the records held by its ReportInsertTask.
 * On failure it only logs, so that snapshot is never inserted.
 */
package com.tech.bbs.wmrecommend.core.business;

import com.tech.bbs.wmrecommend.base.WMRLog;
import com.tech.bbs.wmrecommend.base.utils.WMRThreadUtil;
import com.tech.bbs.wmrecommend.core.interfaces.IDeleteDbCallback;

/**
 * 删除db数据成功后再执行批量插入
 */
public class ReportDeleteCallback implements IDeleteDbCallback {
    private static final String TAG_DATA = "WMR_数据上报";

    public final ReportInsertTask insertTask;

    public ReportDeleteCallback(ReportInsertTask task) {
        this.insertTask = task;
    }

    @Override
    public void onAsyncOperateFailed() {
        WMRLog.i(TAG_DATA, "删除数据失败");
    }

    @Override
    public void onDeleteComplete(long i) {
        WMRLog.i(TAG_DATA, "删除数据成功");
        WMRThreadUtil.postDbWorkThread(new ReportFlushRunnable(this));
    }
}
