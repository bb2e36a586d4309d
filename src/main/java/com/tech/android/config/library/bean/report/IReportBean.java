/*
 * Base for countable report entries. Subclasses name the event, give the parameter map used when
 * it is first added, give a main key value, and say whether a show or a click is counted.
 */
package com.tech.android.config.library.bean.report;

import java.util.Map;

public abstract class IReportBean {
    public static final String ACTION_SHOW = "ShowCount";
    public static final String ACTION_CLICK = "ClickCount";
    /**
     * 事件名称,参与组成缓存键
     */
    public abstract String getEventName();

    /**
     * 第一次添加的时候所需要的参数
     */
    public abstract Map<String,String> getInitEventMap();

    /**
     * 某个值,主键
     */
    public abstract String getMainKeyValue();

    /**
     * 具体属于哪个操作
     */
    public abstract String getAddedAction();

    /**
     * Joins event name and main key with a dash, so event "System_Config" and key "42" give
     * "System_Config-42". A null part appears as the text "null".
     */
    public String assembleCacheKey(){
        return getEventName()+"-"+getMainKeyValue();
    }


}
