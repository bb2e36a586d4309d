/*
 * Click-count report for one page area. It wraps a SystemPageReport built with zero counts, uses
 * its event code and converted map, and joins the three area IDs into the main key.
 */
package com.tech.android.config.library.bean.report.wrap;

import com.tech.android.config.library.bean.report.IClickReportBean;
import com.tech.android.config.library.bean.report.event.SystemPageReport;

import java.util.Map;

public class PageClickReport extends IClickReportBean {
    private SystemPageReport systemPageReport;

    public PageClickReport(String areaDataID, String areaId,String areaTabId) {
        this.systemPageReport = SystemPageReport.build(0,0,areaDataID,areaId,areaTabId);
    }

    @Override
    public String getEventName() {
        return this.systemPageReport.getEventCode();
    }

    @Override
    public Map<String, String> getInitEventMap() {
        return this.systemPageReport.convert();
    }

    @Override
    public String getMainKeyValue() {
        // The three IDs are joined with dashes in a fixed order. IDs "a", "b" and "c" give
        // "a-b-c", so the cache key is "System_Page-a-b-c"; a null ID appears as "null".
        return this.systemPageReport.getAreaDataID()+"-"+
                this.systemPageReport.getAreaId()+"-"+
                this.systemPageReport.getAreaTabId();
    }
}
