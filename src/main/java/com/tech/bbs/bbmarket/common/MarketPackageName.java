/*
 * Android package names of app stores, grouped into localized education-device stores, common
 * domestic stores, international stores and a Russian store, used to detect or launch a given
 * market.
 */
package com.tech.bbs.bbmarket.common;

/**
 * 跳转市场AppPackage
 */
@SuppressWarnings({"WeakerAccess"})
public class MarketPackageName {

    // 本地化
    public static final String YOU_XUE_PAI = "com.noahedu.appdetail.curtainapp"; // 优学派
    // A second package for the same vendor as YOU_XUE_PAI; the two names differ, so code checking
    // for this store has to test both.
    public static final String YOU_XUE_PAI_NEW = "com.noahedu.learnstore"; // 优学派

    public static final String READ_BOY = "cn.dream.android.appstore";

    public static final String XIAO_DU_PAD = "com.wyt.appstore_baidu";

    public static final String BBG = "com.eebbk.bbkmiddlemarket";


    // 国内常见Market
    public static final String GOOGLE = "com.android.vending";
    public static final String BAIDU = "com.baidu.appsearch";
    public static final String PP = "com.pp.assistant";
    public static final String QIHOO = "com.qihoo.appstore";
    public static final String WANDOUJIA = "com.wandoujia.phoenix2";
    public static final String TENCENT = "com.tencent.android.qqdownloader";
    public static final String XIAOMI = "com.xiaomi.market";
    public static final String HONOR = "com.hihonor.appmarket";
    public static final String HUAWEI = "com.huawei.appmarket";
    public static final String LENOVO = "com.lenovo.leos.appstore";
    // LENOVO and LENOVO_HD are distinct packages, so matching the Lenovo store needs both strings.
    public static final String LENOVO_HD = "com.lenovo.leos.appstore.pad";
    public static final String OPPO = "com.oppo.market";
    // A second OPPO package held alongside OPPO; the two strings differ, so an OPPO check has to
    // try both.
    public static final String OPPO_ABOVE_10 = "com.heytap.market";
    public static final String VIVO = "com.bbk.appstore";
    public static final String MEIZU = "com.meizu.mstore";
    public static final String SAMSUNG = "com.sec.android.app.samsungapps";

    // 国际版常见Market
    public static final String AMAZON = "com.amazon.venezia"; // 亚马逊
    // International Xiaomi and Vivo stores have packages separate from their domestic XIAOMI and
    // VIVO entries.
    public static final String INTERNATIONAL_XIAOMI = "com.xiaomi.mipicks"; // 小米国际
    public static final String INTERNATIONAL_VIVO = "com.vivo.appstore"; // Vivo国际
    // 俄罗斯AppMarket
    public static final String RU_STORE = "apps.rustore.ru";

}
