/*
 * Mutable data holder for a fill's display settings. The static constants give the known values
 * for isShowBanner and picType, namely banner shown, and four picture kinds numbered 1 to 4.
 */
package com.tech.bbs.ad.core.internal.strategy.bean;

public class AdFillOwnBean {
    public static final int SHOW_BANNER_SHOW = 1;
    public static final int PIC_TYPE_NORMAL = 1;
    public static final int PIC_TYPE_IRREGULAR = 2;
    public static final int PIC_TYPE_IMAGE_TEXT = 3;
    public static final int PIC_IN_APP_H5 = 4;

    public int isShowBanner;
    public int inAppH5ShowTime;
    public int picType;
    public int restModeType;

}
