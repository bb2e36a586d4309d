/*
 * Click-count report for one configuration. It wraps a SystemConfigReport built with zero counts,
 * uses its event code as the event name, its converted map as the initial event map and its config
 * ID as the main key. Config "7" gives the cache key "System_Config-7".
 */
package com.tech.android.config.library.bean.report.wrap;

import com.tech.android.config.library.bean.report.IClickReportBean;
import com.tech.android.config.library.bean.report.event.SystemConfigReport;

import java.util.Map;

public class ConfigClickReport extends IClickReportBean {
    private SystemConfigReport systemConfigReport;

    public ConfigClickReport(String configId) {
        this.systemConfigReport = SystemConfigReport.build(0,0,configId);
    }

    @Override
    public String getEventName() {
        return this.systemConfigReport.getEventCode();
    }

    @Override
    public Map<String, String> getInitEventMap() {
        // Builds a new map on every call, with both counts at "0".
        return this.systemConfigReport.convert();
    }

    @Override
    public String getMainKeyValue() {
        return this.systemConfigReport.getConfigId();
    }
}
