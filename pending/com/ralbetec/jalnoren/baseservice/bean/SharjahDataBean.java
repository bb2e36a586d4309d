/*
 * Collects one analytics event (name, page-path source array, custom string map, optional creation
 * and play times, immediate flag) and forwards it to EventTracker through recordEvent. Callers
 * fill it via setters, optionally parsing the source from a JSON string array with setSourceData,
 * then call recordEvent once the event name is set.
 */
package com.ralbetec.jalnoren.baseservice.bean;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ralbetec.jalnoren.base.proxy.EventTracker;
import com.ralbetec.jalnoren.base.proxy.JsonUtil2;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SharjahDataBean {
    private static final String TAG = "SharjahManager";
    /**
     * Starts as an empty map so getCustomMap does not return null unless setCustomMap is given
     * null.
     */
    private Map<String, String> customMap = new HashMap();
    private String[] source;
    private String eventName;
    private long createTime;
    private long playTime;
    private boolean immediate;

    public void recordEvent() {
        // A null or empty event name ends the call after logging an error; nothing reaches
        // EventTracker.
        if (this.isErrorParam()) {
            LogUtil.e( "SharjahManager", "SharjahDataBean is error param");
        } else {
            LogUtil.printBorder().printObject( "SharjahManager", "中台统计:recordEvent", this);
            // Picks one of four tracker calls from two switches: playTime above zero selects the
            // timed variants and immediate selects the immediate ones; e.g. playTime 1500 with
            // immediate false goes to recordEventWidthTime, while playTime 0 with immediate true
            // goes to recordEventImmediate.
            if (this.getPlayTime() > 0L) {
                if (this.isImmediate()) {
                    EventTracker.getInstance().recordEventImmediateWidthTime(this.getEventName(), this.source, this.getCreateTime(), this.getPlayTime(), this.getCustomMap());
                } else {
                    EventTracker.getInstance().recordEventWidthTime(this.getEventName(), this.source, this.getCreateTime(), this.getPlayTime(), this.getCustomMap());
                }
            } else if (this.isImmediate()) {
                EventTracker.getInstance().recordEventImmediate(this.getEventName(), this.source, this.getCustomMap());
            } else {
                setSource(this.source);
                EventTracker.getInstance().recordEvent(this.getEventName(), this.source, this.getCustomMap());
            }

        }
    }

    public void setSourceData(String sourceData) {
        // Null or empty input, or a null or empty parsed list, leaves the existing source
        // untouched rather than clearing it; e.g. ["home","detail"] becomes a two-element array.
        if (!TextUtils.isEmpty(sourceData)) {
            List<String> sourceDataList = (List) JsonUtil2.fromJson(sourceData, (new TypeToken<List<String>>() {
            }).getType());
            if (sourceDataList == null || sourceDataList.isEmpty()) {
                return;
            }
            this.source = sourceDataList.toArray(new String[0]);
        }

    }

    public boolean isEmptyPagePathData() {
        return this.source == null || this.source.length == 0;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public Map<String, String> getCustomMap() {
        return this.customMap;
    }

    public String getEventName() {
        return this.eventName == null ? "" : this.eventName;
    }

    public long getPlayTime() {
        return playTime;
    }

    public boolean isErrorParam() {
        return TextUtils.isEmpty(this.eventName);
    }

    public boolean isImmediate() {
        return immediate;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCustomMap(Map<String, String> customMap) {
        this.customMap = customMap;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setImmediate(boolean immediate) {
        this.immediate = immediate;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public void setSource(String... source) {
        this.source = source;
    }
}
