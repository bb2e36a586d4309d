/*
 * Defines the string identifiers that business modules are registered and looked up under, each
 * built from the shared prefix HEAD_SDK followed by a suffix. BBPluginHelper.init hands the prefix
 * to AppModuleManager together with its name filter, and the lists that filter checks hold these
 * full strings. Because every field is a compile-time constant, its value is copied into the
 * classes that use it, so changing one requires recompiling those callers as well.
 */
package com.tech.bbs.baseservice.plugins;

public class BizModuleName {

    /**
     * Every other constant here starts with this prefix; changing it renames all of them at once,
     * and lists built from the old text would no longer match.
     */
    public static final String HEAD_SDK = "BB_BUSINESS_";

    /**
     * Example: the value is the prefix plus Bugly, giving BB_BUSINESS_Bugly; the filter compares
     * whole strings with equals, so case and spelling must match exactly.
     */
    public static final String Bugly = HEAD_SDK + "Bugly";
    public static final String Sentry = HEAD_SDK + "Sentry";

    public static final String MSA = HEAD_SDK + "Msa"; // MSA的OAID
    public static final String GooglePlayPurchases = HEAD_SDK + "GooglePlayPurchases"; // 谷歌内购
    public static final String GoogleDownloadSound = HEAD_SDK + "GoogleDownloadSound";

    public static final String Sharjah = HEAD_SDK + "Sharjah";
    public static final String CustomService = HEAD_SDK + "CustomService";
    public static final String Verify = HEAD_SDK + "Verify";

    public static final String TTChannel = HEAD_SDK + "TTChannel";

    
    public static final String BbsUpdate = HEAD_SDK + "BbsUpdate"; // 自定义更新
    public static final String UnionConfig= HEAD_SDK + "UnionConfig";// 开关配置

    public static final String Base = HEAD_SDK + "Base";

    /**
     * BusinessPlugin returns this value from getModuleName.
     */
    public static final String Business = HEAD_SDK + "Business";

    public static final String Share = HEAD_SDK + "Share";

    public static final String HonorPay = HEAD_SDK + "HonorPay";

    public static final String Account = HEAD_SDK + "Account";

    public static final String HuaweiAccount = HEAD_SDK + "HuaweiAccount";

    public static final String HuaweiPay = HEAD_SDK + "HuaweiPay";

    public static final String Rate = HEAD_SDK + "Rate"; //应用评分模块

    /**
     * The suffix is spelled HWChannel, not HwChannel, so the value is BB_BUSINESS_HWChannel;
     * comparisons are case-sensitive.
     */
    public static final String HwChannel = HEAD_SDK + "HWChannel";

    public static final String OppoPay = HEAD_SDK + "OppoPay";

    public static final String VivoUnion =  HEAD_SDK + "VivoUnion";

    public static final String XiaomiUnion =  HEAD_SDK + "XiaomiUnion";

    public static final String AdBase = HEAD_SDK + "AdBase";

    public static final String HuaweiAnalytics = HEAD_SDK + "HuaweiAnalytics";

    public static final String MarketTip = HEAD_SDK + "MarketTip";

    public static final String ScreenRecord = HEAD_SDK + "ScreenRecord";

    public static final String AudioFocus = HEAD_SDK + "AudioFocus";

    public static final String Vibrate = HEAD_SDK + "Vibrate";

    public static final String Timer = HEAD_SDK + "Timer";

    public static final String Aiolos = HEAD_SDK + "Aiolos";

    public static final String MemberCenter = HEAD_SDK + "MemberCenter";

    public static final String Record = HEAD_SDK + "Record"; //录制相关模块

    public static final String VideoView = HEAD_SDK + "VideoView";

    public static final String VideoOl = HEAD_SDK + "VideoOl";

    public static final String VideoRequestApi = HEAD_SDK + "VideoRequestApi";

    public static final String ImageCrop = HEAD_SDK + "ImageCrop";

    public static final String WebViewBus = HEAD_SDK + "WebViewBus";
    public static final String LenovoPay = HEAD_SDK + "LenovoPay"; // 联想支付
    public static final String LenovoAccount = HEAD_SDK + "LenovoAccount"; // 联想登录

    public static final String UmengCrash = HEAD_SDK + "UmengCrash"; // 友盟

    public static final String UmAnalysis = HEAD_SDK + "UmAnalysis"; // 友盟

    public static final String Dueros = HEAD_SDK + "Dueros"; // 百度语音

    public static final String SoundEvaluation = HEAD_SDK + "SoundEvaluation"; // 语音评测

    /**
     * The three sound-evaluation names are separate keys: disabling SoundEvaluation leaves the
     * Sing and Chivox variants untouched, since list lookups match whole strings, not prefixes.
     */
    public static final String SoundEvaluationSing = HEAD_SDK + "SoundEvaluationSing";
    public static final String SoundEvaluationChivox = HEAD_SDK + "SoundEvaluationChivox";

    public static final String Config = HEAD_SDK + "Config"; // 配置模块

    public static final String Shop = HEAD_SDK + "Shop"; // 商店

    public static final String WebGame = HEAD_SDK + "WebGame"; // H5游戏

    public static final String Rest = HEAD_SDK + "Rest";

    /**
     * The field is called Pay but its suffix is PayView, so the value is BB_BUSINESS_PayView, and
     * a list entry of BB_BUSINESS_Pay would not match it.
     */
    public static final String Pay = HEAD_SDK + "PayView"; // 支付模块

    public static final String Calendar = HEAD_SDK + "Calendar"; // 日历模块

    public static final String PushBase = HEAD_SDK + "PushBase"; // 推送base

    public static final String PushXiaomi = HEAD_SDK + "PushXiaomi"; // 推送

    public static final String PushHonor = HEAD_SDK + "PushHonor"; // 推送

    public static final String PushOppo = HEAD_SDK + "PushOppo"; // 推送

    public static final String PushHms = HEAD_SDK + "PushHms"; // 推送

    public static final String PushVivo = HEAD_SDK + "PushVivo"; // 推送

    public static final String HotFix = HEAD_SDK + "HotFix"; // 热更

    public static final String TencentWebView = HEAD_SDK + "TencentWebView";

    public static final String PcFeedback = HEAD_SDK + "PcFeedback"; // 反馈

    public static final String DownloadManager = HEAD_SDK + "DownloadManager"; // 下载

    public static final String Album = HEAD_SDK + "Album"; //相册

    public static final String ShanYan = HEAD_SDK + "ShanYan";

    public static final String WelcomeWeMedia = HEAD_SDK + "WelcomeWeMedia";

    /**
     * 设置模块
     */
    public static final String PcSetting = HEAD_SDK + "PcSetting";

    public static final String WeMedia = HEAD_SDK + "WeMedia";

    public static final String WeChat = HEAD_SDK + "WeChat";
    public static final String HonorAccount = HEAD_SDK + "HonorAccount";

    public static final String Agreement = HEAD_SDK + "Agreement";
    public static final String ParentCenter = HEAD_SDK + "ParentCenter";

    public static final String ParentInsert = HEAD_SDK + "ParentInsert";
    public static final String HonorAd = HEAD_SDK + "HonorAd";
    public static final String BBMarket = HEAD_SDK + "BBMarket";

    public static final String HonorChannel = HEAD_SDK + "HonorChannel";

    public static final String XunFeiPay = HEAD_SDK + "XunFeiPay";

    public static final String StartupView = HEAD_SDK + "StartupView";

    public static final String Camera = HEAD_SDK + "Camera";

    public static final String Shutdown = HEAD_SDK + "Shutdown";

    /**
     * Nothing here checks the values for duplicates, so a new entry must use a suffix not already
     * taken.
     */
    public static final String GameFix = HEAD_SDK + "GameFix";
}
