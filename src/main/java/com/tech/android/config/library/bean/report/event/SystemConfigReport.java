/*
 * Show and click counts for one configuration, keyed by its config ID. convert turns them into a
 * three-entry string map reported under the event code "System_Config". The wrap classes build it
 * with both counts at zero and read it for their initial event map and cache key.
 */
package com.tech.android.config.library.bean.report.event;

import java.util.HashMap;
import java.util.Map;

public class SystemConfigReport implements ISystemReport {
    private int showCount;
    private int clickCount;
    // 配置id作为主键
    private String configId;
    public static SystemConfigReport build(int showCount,int clickCount,String configId){
        SystemConfigReport report = new SystemConfigReport();
        report.clickCount = clickCount;
        report.showCount = showCount;
        report.configId = configId;
        return report;
    }

    private SystemConfigReport(){};

    @Override
    public Map<String, String> convert() {
        Map<String,String> params = new HashMap<>();
        params.put("ShowCount",String.valueOf(showCount));
        params.put("ClickCount",String.valueOf(clickCount));
        // String.valueOf turns a null configId into the text "null" instead of failing, so the map
        // always holds all three keys.
        params.put("ConfigID",String.valueOf(configId));
        return params;
    }

    @Override
    public String getEventCode() {
        return "System_Config";
    }

    public String getConfigId() {
        return configId;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }
}
