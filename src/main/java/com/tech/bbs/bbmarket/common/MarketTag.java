/*
 * Market tags that callers pass to pick which store to jump to; most tags reuse the matching
 * MarketPackageName string, so a tag can double as a package name, but a few are synthetic markers
 * that name no installable package.
 */
package com.tech.bbs.bbmarket.common;

/**
 * 跳转市场Tag
 */
@SuppressWarnings({"WeakerAccess"})
public class MarketTag {
    // 海外版本
    public static final String OVERSEAS = "com.market.overseas";

    // 本地化
    public static final String YOU_XUE_PAI = MarketPackageName.YOU_XUE_PAI; // 优学派

    // Like most entries here, this tag is the same string as the store's package name, so changing
    // MarketPackageName changes the tag too.
    public static final String READ_BOY = MarketPackageName.READ_BOY;

    public static final String XIAO_DU_PAD = MarketPackageName.XIAO_DU_PAD;

    public static final String BBG = MarketPackageName.BBG;

    // 国内常见Market
    public static final String GOOGLE = MarketPackageName.GOOGLE;
    public static final String BAIDU = MarketPackageName.BAIDU;
    public static final String PP = MarketPackageName.PP;
    public static final String QIHOO = MarketPackageName.QIHOO;
    public static final String WANDOUJIA = MarketPackageName.WANDOUJIA;
    public static final String TENCENT = MarketPackageName.TENCENT;
    public static final String XIAOMI = MarketPackageName.XIAOMI;
    public static final String HONOR = MarketPackageName.HONOR;
    public static final String HUAWEI = MarketPackageName.HUAWEI;
    // Synthetic tag built by appending ".overseas" to the Huawei package; no package carries this
    // name, so it must not be used for an install check.
    public static final String HUAWEI_OVERSEAS = "com.huawei.appmarket.overseas";// 华为海外版
    // Another synthetic tag with no matching store package, unlike the package-backed entries
    // around it.
    public static final String ANDROID_COMMON = "com.market.android.common";// 安卓公共
    public static final String LENOVO = MarketPackageName.LENOVO;
    public static final String OPPO = MarketPackageName.OPPO;
    public static final String VIVO = MarketPackageName.VIVO;
    public static final String MEIZU = MarketPackageName.MEIZU;
    public static final String SAMSUNG = MarketPackageName.SAMSUNG;

    // 国际版常见Market
    public static final String AMAZON = MarketPackageName.AMAZON; // 亚马逊
    public static final String INTERNATIONAL_XIAOMI = MarketPackageName.INTERNATIONAL_XIAOMI; // 小米国际
    public static final String INTERNATIONAL_VIVO = MarketPackageName.INTERNATIONAL_VIVO; // Vivo国际
    // RU_STORE has no counterpart in ChannelName beyond RUSSIA, and its package differs in form
    // from the com.* store names.
    public static final String RU_STORE = MarketPackageName.RU_STORE; // 俄罗斯RUStore

    /**
     * 默认逻辑
     */
    public static final String DEFAULT_METHOD = "DEFAULT_METHOD";
}
