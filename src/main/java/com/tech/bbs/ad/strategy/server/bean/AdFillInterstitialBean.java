/*
 * Interstitial settings whose initial values serve as defaults when the JSON omits a key: manual
 * close, show time 5, standby 120 and a limit of 10 after a rewarded ad. closeType takes
 * CLOSE_TYPE_MANUAL (0) or CLOSE_TYPE_AUTO (1).
 */
package com.tech.bbs.ad.strategy.server.bean;

import com.google.gson.annotations.SerializedName;

public class AdFillInterstitialBean extends AdFillBaseBean {

    @SerializedName("closeType")
    public int closeType = AdFillInterstitialBean.CLOSE_TYPE_MANUAL;
    @SerializedName("showTime")
    public int showTime = 5;
    @SerializedName("standbyTime")
    public int standbyTime = 120;
    @SerializedName("firstTime")
    public int firstTime;
    @SerializedName("interstitialShowLimitTimeAfterRewarded")
    public int interstitialShowLimitTimeAfterRewarded = 10;
    @SerializedName("isFullViewClick")
    public int isFullViewClick;

    /**
     * Has no annotation, so its JSON key is the field name itself.
     */
    public int skipButtonTime;

    public static final int CLOSE_TYPE_MANUAL = 0;
    public static final int CLOSE_TYPE_AUTO = 1;
}
