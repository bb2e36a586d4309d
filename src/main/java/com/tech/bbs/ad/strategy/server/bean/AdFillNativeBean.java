/*
 * Native ad settings: show place, first time, dislike button, show time, scene delay, full-view
 * click and sound. FULLSCREEN_CLICK_ENABLE and DISLIKE_BUTTON_SHOW are the value 1 that
 * isFullViewClick and dislikeButton are compared against.
 */
package com.tech.bbs.ad.strategy.server.bean;

import com.google.gson.annotations.SerializedName;

public class AdFillNativeBean extends AdFillBaseBean {

    @SerializedName("showPlaceID")
    public int showPlaceID;
    @SerializedName("firstTime")
    public int firstTime;
    @SerializedName("dislikeButton")
    public int dislikeButton;
    @SerializedName("showTime")
    public int showTime;
    @SerializedName("sceneShowDelayTime")
    public int sceneShowDelayTime;
    @SerializedName("isFullViewClick")
    public int isFullViewClick;
    @SerializedName("isSound")
    public int isSound;

    public static final int FULLSCREEN_CLICK_ENABLE = 1;
    public static final int DISLIKE_BUTTON_SHOW = 1;

}
