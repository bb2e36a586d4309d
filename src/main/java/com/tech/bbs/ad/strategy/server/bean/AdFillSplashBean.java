/*
 * Splash ad settings whose initial values serve as defaults when keys are omitted: show time 5,
 * arouse time 60, arouse timeout 5, no click button and hybrid fill style. fillStyle takes
 * FILLSTYLE_FULLSCREEN (300) or FILLSTYLE_HYBRID (301). clickButtonType takes none (0), breathe
 * (1) or finger (2).
 */
package com.tech.bbs.ad.strategy.server.bean;

import com.google.gson.annotations.SerializedName;

public class AdFillSplashBean extends AdFillBaseBean {

    @SerializedName("showTime")
    public int showTime = 5;
    @SerializedName("arouseTime")
    public int arouseTime = 60;
    @SerializedName("fillStyle")
    public int fillStyle = FILLSTYLE_HYBRID;
    @SerializedName("arouseTimeout")
    public int arouseTimeout = 5;
    @SerializedName("clickButtonType")
    public int clickButtonType = 0;
    @SerializedName("isFullScreenClick")
    public int isFullScreenClick;


    public static final int FULLSCREEN_CLICK_ENABLE = 1;
    public static final int CLICK_BUTTON_TYPE_NONE = 0;
    public static final int CLICK_BUTTON_TYPE_BREATHE = 1;
    public static final int CLICK_BUTTON_TYPE_FINGER = 2;
    public static final int FILLSTYLE_FULLSCREEN = 300;
    public static final int FILLSTYLE_HYBRID = 301;
}
