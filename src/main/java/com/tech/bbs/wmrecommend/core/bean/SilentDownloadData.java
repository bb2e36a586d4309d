/*
 * Gson maps the appUrl and requestTime keys onto two nullable fields, and the getters return them
 * unchanged, so a missing key reads as null.
 */
package com.tech.bbs.wmrecommend.core.bean;

import com.google.gson.annotations.SerializedName;

/**
 * container for returned download info for silent download
 */
public class SilentDownloadData {

    @SerializedName(value = "appUrl")
    private String appUrl;

    @SerializedName(value = "requestTime")
    private Integer requestTime;

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setRequestTime(Integer requestTime) {
        this.requestTime = requestTime;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public Integer getRequestTime() {
        return requestTime;
    }

}
