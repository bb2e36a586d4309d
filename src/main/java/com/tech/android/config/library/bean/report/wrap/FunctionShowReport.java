/*
 * Show-count report for one piece of function data. It wraps a SystemFunctionReport built with
 * zero counts and takes from it the event name, initial map and main key. Data ID "9" gives the
 * cache key "System_Config-9".
 */
package com.tech.android.config.library.bean.report.wrap;

import com.tech.android.config.library.bean.report.IShowReportBean;
import com.tech.android.config.library.bean.report.event.SystemFunctionReport;

import java.util.Map;

public class FunctionShowReport extends IShowReportBean {
    private SystemFunctionReport systemFunctionReport;

    public FunctionShowReport(String functionDataId) {
        this.systemFunctionReport = SystemFunctionReport.build(0,0,functionDataId);
    }

    @Override
    public String getEventName() {
        return this.systemFunctionReport.getEventCode();
    }

    @Override
    public Map<String, String> getInitEventMap() {
        // Builds a new map on every call, with both counts at "0" and the ID under
        // "FunctionDataID".
        return this.systemFunctionReport.convert();
    }

    @Override
    public String getMainKeyValue() {
        return this.systemFunctionReport.getFunctionDataId();
    }
}
