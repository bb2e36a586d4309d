/*
 * Video patch settings with separate picture and video show times and skip switches, plus a
 * general show time, skip, full-view click and sound. Initial values serve as defaults when the
 * JSON omits a key. The int constants name the enabled switch values and the VIP skip action.
 */
package com.tech.bbs.ad.strategy.server.bean;

import com.google.gson.annotations.SerializedName;

public class AdFillVideoPatchBean extends AdFillBaseBean {

    /**
     * The default 3 equals SCENE_BIG_AND_SMALL; 1 and 2 select only the big scene or only the
     * small scene.
     */
    @SerializedName("showScene")
    public int showScene = 3;
    @SerializedName("picShowTime")
    public int picShowTime = 5;
    @SerializedName("videoShowTime")
    public int videoShowTime = 15;
    @SerializedName("videoIsSkip")
    public int videoIsSkip;
    @SerializedName("picIsSkip")
    public int picIsSkip;
    @SerializedName("skipButtonTime")
    public int skipButtonTime = 5;
    @SerializedName("firstTime")
    public int firstTime;
    @SerializedName("showTime")
    public int showTime = 5;
    @SerializedName("isSkip")
    public int isSkip;
    @SerializedName("isFullViewClick")
    public int isFullViewClick;
    @SerializedName("isSound")
    public int isSound;

    public static final int SCENE_BIG = 1;
    public static final int SCENE_SMALL = 2;
    public static final int SCENE_BIG_AND_SMALL = 3;

    public static final int SKIP_ENABLE = 1;
    public static final int FULLVIEW_CLICK_ENABLE = 1;
    public static final int MUTE_ENABLE = 1;

    public static final int SKIP_ACTION_VIP = 1;

}
