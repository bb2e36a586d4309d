/*
 * Mutable click record. The three strings go through getters and setters, while cancel has no
 * setter and is written directly. A new instance holds nulls and false.
 */
package com.tech.bbs.baseservice.bean;

/**
 * 自媒体（推荐应用）广告的点击数据：被推荐应用的 key、名称，点击位置，以及是否为取消
 */
public class WeMediaData {
    private String appKey;
    private String appName;
    /**
     * 点击位置，用于找到对应的点击回调
     */
    private String places;
    /**
     * 是否为取消（Kotlin 调用方直接给这个字段赋值）
     */
    public boolean cancel;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPlaces() {
        return places;
    }

    public void setPlaces(String places) {
        this.places = places;
    }

    /**
     * Reads the public field, so a direct write to it is seen here.
     */
    public boolean isCancel() {
        return cancel;
    }
}
