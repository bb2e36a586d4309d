/*
 * Holds a snapshot of reports to persist and starts a rewrite by deleting every stored row; its
 * ReportDeleteCallback inserts the snapshot only after that delete succeeds.
 */
package com.tech.bbs.wmrecommend.core.business;

import com.tech.bbs.wmrecommend.core.data.db.DatabaseAccessor;

import java.util.List;

/**
 * 先清空db数据，随后批量写入新的数据
 */
public class ReportInsertTask implements Runnable {
    public final ReportManager manager;
    public final List records;

    public ReportInsertTask(ReportManager manager, List records) {
        this.manager = manager;
        this.records = records;
    }

    @Override
    public void run() {
        DatabaseAccessor.getInstance().deleteAllReportData(new ReportDeleteCallback(this));
    }
}
