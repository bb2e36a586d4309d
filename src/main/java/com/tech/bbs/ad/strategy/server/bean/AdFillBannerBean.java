/*
 * Banner ad settings read from server JSON: a list of weighted background colours, display size
 * and direction, show delay and show time, click, close and dislike button switches, and
 * auto-refresh flags with prices for the mid and high tiers. It extends the base bean, so the
 * memory-threshold fields come with it. The int constants at the end name the values that the
 * switch and type fields hold.
 */
package com.tech.bbs.ad.strategy.server.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AdFillBannerBean extends AdFillBaseBean {

    /**
     * Starts as an empty list, so the field stays non-null when the JSON omits the key.
     */
    @SerializedName("bgId")
    public List<AdFillBannerBgBean> bgId = new ArrayList<>();
    @SerializedName("showDirection")
    public int showDirection;
    @SerializedName("width")
    public int width;
    @SerializedName("height")
    public int height;
    @SerializedName("showDelayTime")
    public float showDelayTime = 3.0f;
    @SerializedName("clickButtonType")
    public int clickButtonType = CLICK_BUTTON_TYPE_NONE;
    /**
     * The JSON key isShowClickButton differs from the field name. The value is compared with
     * CLICK_BUTTON_HIDDEN or CLICK_BUTTON_SHOW, and hidden is the default.
     */
    @SerializedName("isShowClickButton")
    public int clickButtonShow = CLICK_BUTTON_HIDDEN;
    @SerializedName("midPriceAutoRefresh")
    public int midPriceAutoRefresh;
    @SerializedName("midPrice")
    public float midPrice;
    @SerializedName("isShowCloseButtonForNormal")
    public int isShowCloseButtonForNormal;
    @SerializedName("closeButtonSize")
    public int closeButtonSize;
    @SerializedName("closeAction")
    public int closeAction;
    @SerializedName("highPriceAutoRefresh")
    public int highPriceAutoRefresh;
    @SerializedName("highPrice")
    public float highPrice;
    @SerializedName("dislikeButton")
    public int dislikeButton;
    @SerializedName("nativeClickAvailableView")
    public int nativeClickAvailableView = 0;
    @SerializedName("nativeClickAction")
    public int nativeClickAction = 1;
    @SerializedName("isShowCloseButtonForNative")
    public int isShowCloseButtonForNative = 1;
    @SerializedName("showTime")
    public int showTime = 3;

    public class AdFillBannerBgBean {
        @SerializedName("color")
        public int color;
        @SerializedName("weight")
        public int weight;
    }

    public static final int CLOSE_ACTION_VIP = 1;
    public static final int CLICK_BUTTON_HIDDEN = 0;
    public static final int CLICK_BUTTON_SHOW = 1;
    public static final int DISLIKE_BUTTON_SHOW = 1;

    public static final int CLICK_BUTTON_TYPE_NONE = 0;
    public static final int CLICK_BUTTON_TYPE_BREATHE = 1;

}
