/*
 * Mutable pair of an event name and its parameter map, created only through build because the
 * constructor is private. build stores the map reference it is given without copying it, so later
 * changes the caller makes to that map show through getEventParams. Null values are accepted for
 * both fields.
 */
package com.tech.android.config.library.bean.report;

import java.util.Map;

public class ReportEventValue {
    private String eventName;
    private Map<String,String> eventParams;

    public static ReportEventValue build(String eventName,Map<String,String> eventParams){
        ReportEventValue value = new ReportEventValue();
        value.eventName = eventName;
        value.eventParams = eventParams;
        return value;
    }

    private ReportEventValue(){};

    public String getEventName() {
        return eventName;
    }

    public Map<String, String> getEventParams() {
        return eventParams;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setEventParams(Map<String, String> eventParams) {
        this.eventParams = eventParams;
    }
}
