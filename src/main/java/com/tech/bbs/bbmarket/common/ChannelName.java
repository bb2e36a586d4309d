/*
 * Distribution channel codes, one string constant per app store or device vendor, written as
 * A-series or C-series codes.
 */
package com.tech.bbs.bbmarket.common;

/**
 * 渠道编号
 */
@SuppressWarnings({"WeakerAccess"})
public class ChannelName {
    public static final String BAIDU = "A001"; // 百度
    public static final String QIHOO = "A002"; // 360
    public static final String TENCENT = "A003"; // 腾讯
    public static final String XIAOMI = "A004"; // 小米
    public static final String OPPO = "A016"; // OPPO
    public static final String VIVO = "A017"; // VIVO
    public static final String YOU_XUE_PAI = "C020"; // 优学派
    // BBG and READ_BOY use C-series codes, like YOU_XUE_PAI and LENOVO, rather than the A series
    // used by most stores.
    public static final String BBG = "C022";
    public static final String READ_BOY = "C011";
    public static final String SAMSUNG = "A022"; // 三星
    public static final String HUAWEI = "A023"; // 华为
    public static final String LENOVO = "C026"; // 联想
    public static final String RUSSIA = "A029";

    public static final String HONOR = "A028";
}
