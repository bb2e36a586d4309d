package com.tech.bbs.ad.core.bean;

import com.google.gson.annotations.SerializedName;

/**
 * An app the strategy server promotes through self-media ads.
 */
public class SelfMediaAppInfo {
    @SerializedName("appName")
    public String appName;

    @SerializedName("packageName")
    public String packageName;
}
