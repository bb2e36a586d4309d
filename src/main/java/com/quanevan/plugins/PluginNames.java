/*
 * Fixed plug-in name strings kept as public constants, so callers compare against a single
 * spelling.
 */
package com.quanevan.plugins;

/**
 * 提供插件固定的名称
 * 
 */
public class PluginNames {


    // 华为支付
    public static final String HUAWEI_PAY = "HuaweiPay";
    /**
     * Values are exact, case-sensitive text; renaming one means any lookup keyed by the old string
     * no longer matches.
     */
    public static final String MAGIC_VIEW = "MagicView";
    public static final String NINE_LOGO = "NineLogo";
    public static final String FIREBASE_PERFORMANCE = "FirebasePerformance";
    public static final String MUSIC_ALBUM = "MusicAlbum"; // 音乐相册
    public static final String INTERSTITIAL = "Interstitial";

    // 欢迎页插屏广告
    public static final String WELCOME_INSERT = "WelcomeInsert";

    public static final String GOOGLE_WEB_VIEW = "GoogleWebView";

    // 关机
    public static final String SHUTDOWN = "Shutdown";

    public static final String PURCHASE_VIEW = "PurchaseView";

    public static final String GAME_PAY = "GamePay";

}
