/*
 * Show and click counts for one page area, identified by area data ID, area ID and area tab ID
 * together. convert emits five string entries under the event code "System_Page". The page wrap
 * classes build it with zero counts and join the three IDs into their main key.
 */
package com.tech.android.config.library.bean.report.event;

import java.util.HashMap;
import java.util.Map;

public class SystemPageReport implements ISystemReport {
    private int showCount;
    private int clickCount;
    // 以下三个字段共同组成主键
    private String areaDataID;
    private String areaId;
    private String areaTabId;

    /**
     * Counts come first, then the three IDs in the order areaDataID, areaId, areaTabId. Because
     * all three IDs are strings, passing them in the wrong order compiles and silently changes the
     * key.
     */
    public static SystemPageReport build(int showCount,int clickCount,
                                         String areaDataID,String areaId,String areaTabId){
        SystemPageReport report = new SystemPageReport();
        report.clickCount = clickCount;
        report.showCount = showCount;
        report.areaDataID = areaDataID;
        report.areaId = areaId;
        report.areaTabId = areaTabId;
        return report;
    }

    private SystemPageReport(){};

    @Override
    public Map<String, String> convert() {
        Map<String,String> params = new HashMap<>();
        params.put("ShowCount",String.valueOf(this.showCount));
        params.put("ClickCount",String.valueOf(clickCount));
        // Each ID goes through String.valueOf, so a null ID appears as "null" and the map always
        // has all five keys.
        params.put("AreaDataID",String.valueOf(areaDataID));
        params.put("AreaID",String.valueOf(areaId));
        params.put("AreaTabID",String.valueOf(areaTabId));
        return params;
    }

    @Override
    public String getEventCode() {
        return "System_Page";
    }

    public String getAreaDataID() {
        return areaDataID;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaTabId() {
        return areaTabId;
    }

    public void setAreaDataID(String areaDataID) {
        this.areaDataID = areaDataID;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAreaTabId(String areaTabId) {
        this.areaTabId = areaTabId;
    }
}
