package com.tech.android.config.library.report;

import com.tech.android.config.library.bean.report.IReportBean;

/**
 * Where show and click counts of server configs go.
 */
public interface ReportSink {

    void reportSystem(IReportBean bean);

    void reportSystemConfigByClick(String id);

    void reportSystemConfigByShow(String id);
}
