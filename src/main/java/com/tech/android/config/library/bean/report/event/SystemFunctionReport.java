/*
 * Show and click counts for one piece of function data, keyed by its function data ID. convert
 * turns them into a three-entry string map under "System_Config". The function wrap classes build
 * it with zero counts and read it for their initial map and cache key.
 */
package com.tech.android.config.library.bean.report.event;

import java.util.HashMap;
import java.util.Map;

public class SystemFunctionReport implements ISystemReport {
    private int showCount;
    private int clickCount;
    // 功能数据id作为主键
    private String functionDataId;
    public static SystemFunctionReport build(int showCount,int clickCount,String functionDataId){
        SystemFunctionReport report = new SystemFunctionReport();
        report.clickCount = clickCount;
        report.showCount = showCount;
        report.functionDataId = functionDataId;
        return report;
    }

    private SystemFunctionReport(){};

    @Override
    public Map<String, String> convert() {
        Map<String,String> params = new HashMap<>();
        params.put("ShowCount",String.valueOf(showCount));
        params.put("ClickCount",String.valueOf(clickCount));
        // A null functionDataId becomes the text "null" through String.valueOf, so all three keys
        // are always present.
        params.put("FunctionDataID",String.valueOf(functionDataId));
        return params;
    }

    @Override
    public String getEventCode() {
        // Returns the same code as SystemConfigReport, so cache keys for both kinds share the
        // "System_Config-" prefix and differ only in the main key value.
        return "System_Config";
    }

    public String getFunctionDataId() {
        return functionDataId;
    }

    public void setFunctionDataId(String functionDataId) {
        this.functionDataId = functionDataId;
    }
}
