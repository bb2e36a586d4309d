/*
 * Last step of the rewrite: on the db thread it passes the records held by the originating
 * ReportInsertTask to the manager's batch insert.
 */
package com.tech.bbs.wmrecommend.core.business;

/**
 * 将缓存数据批量写入db
 */
public class ReportFlushRunnable implements Runnable {
    public final ReportDeleteCallback deleteCallback;

    public ReportFlushRunnable(ReportDeleteCallback callback) {
        this.deleteCallback = callback;
    }

    @Override
    public void run() {
        ReportInsertTask insertTask = deleteCallback.insertTask;
        ReportManager.callInsertDbList(insertTask.manager, insertTask.records);
    }
}
