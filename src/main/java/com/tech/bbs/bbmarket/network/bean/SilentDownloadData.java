/*
 * Payload of a silent-download response; appUrl is the link handed to the callback, and
 * requestTime is boxed so it is null when the key is missing.
 */
package com.tech.bbs.bbmarket.network.bean;

import com.google.gson.annotations.SerializedName;

public class SilentDownloadData {
    @SerializedName("appUrl")
    private String appUrl;

    @SerializedName("requestTime")
    private Integer requestTime;

    public String getAppUrl() {
        return appUrl;
    }

    public Integer getRequestTime() {
        return requestTime;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setRequestTime(Integer requestTime) {
        this.requestTime = requestTime;
    }
}
