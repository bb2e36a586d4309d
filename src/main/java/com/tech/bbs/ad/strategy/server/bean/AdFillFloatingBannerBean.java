/*
 * Floating banner settings: an isShowOnMV flag and a first-time value, on top of the inherited
 * base fields.
 */
package com.tech.bbs.ad.strategy.server.bean;

import com.google.gson.annotations.SerializedName;

public class AdFillFloatingBannerBean extends AdFillBaseBean {

    @SerializedName("isShowOnMV")
    public boolean isShowOnMV;
    @SerializedName("firstTime")
    public int firstTime;
}
