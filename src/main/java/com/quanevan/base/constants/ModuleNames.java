/*
 * Collects the string names that identify modules, one public static field per module. Some fields
 * are final and set from literals, which makes them compile-time constants; the rest are plain
 * static fields that are read at run time and that any code may reassign. Several fields hold the
 * same text, so a name string does not always map back to a single field.
 */
package com.quanevan.base.constants;

public class ModuleNames {
    /**
     * A final String set from a literal is a constant expression, so other classes that use it
     * embed the text itself and only see an edit here after they are recompiled.
     */
    public static final String baseModule = "Base";                                       // 基础模块
    public static final String shopModule = "Shop";                                       // 商店模块
    /**
     * Holds the same value as shopModule, so any lookup keyed by this name reaches the same module
     * as the plain shop name.
     */
    public static final String shopEntryModule = "Shop";                                       // 商店模块
    /**
     * Also "Shop", the third field with this value.
     */
    public static final String shopPanelModule = "Shop";                                       // 商店模块
    public static final String payBaseModule = "PayBase";                                 // 支付底层基础模块
    public static final String removeAdsModule = "RemoveAds";                             // 去除广告模块
    public static final String announcementModule = "Announcement";                       // 公告模块
    public static final String googleIdentifierModule = "GoogleIdentifier";               // 谷歌标识模块
    public static final String unityAvProVideoModule = "UnityAVProVideo";                 // 播放视频模块pro版本
    public static final String unityAvProMovieCaptureModule = "UnityAVProMovieCapture";   // 捕捉电影画面模块pro版本
    /**
     * A separate name from cocos2dxModule further down; the two values differ only by the Pack
     * suffix.
     */
    public static final String cocos2dxPackModule = "Cocos2dxPack";
    /**
     * This field and many below lack final, so each read happens at run time and a reassignment is
     * seen by every later reader.
     */
    public static String googleWebViewModule = "GoogleWebView";                         // 谷歌浏览器模块
    public static String admobModule = "Admob";                                        // AdMob模块
    /**
     * The stored text is what identifies the module, so callers must match "FirebaseAnalytis"
     * exactly as written, not the field name.
     */
    public static String firebaseAnalyticsModule = "FirebaseAnalytis";                   // 统计模块
    public static String firebasePerformanceModule = "FirebasePerformance";              // 性能检测模块
    public static String shutdownModule = "Shutdown";                                    // 系统关闭模块
    public static String webViewModule = "WebView";                                    // 网页界面模块
    public static String magicViewModule = "MagicView";                                  // 动态魔法视图
    public static String googleAdModule = "GoogleAd";                                    // 谷歌广告sdk
    public static String downloadManagerModule = "DownloadManager";                      // 下载管理器模块
    public static String subscribeModule = "Subscribe";                                   // 订阅模块
    public static String adMobileModule = "AdMobile";                                     // AdMobile模块
    public static String adImmersiveModule = "AdImmersive";                               // AdImmersive沉浸式广告模块
    public static String videoOlModule = "VideoOl";                                      //视频模块
    public static String charactersRestModule = "CharactersRest";
    public static String audioPlayModule = "AudioPlay";
    public static String welcomeInsertModule = "WelcomeInsert";
    public static final String rateModule = "Rate";
    public static String debugSystemModule = "DebugSystem";
    public static String deeplinkModule = "Deeplink";
    public static final String umpModule = "Ump";
    public static String mainModule = "Main";
    public static String cocos2dxModule = "Cocos2dx";
    public static String threadManagerModule = "ThreadManager";   // 线程管理
    public static String unity3dModule = "Unity3d";
    public static String appSettingModule = "AppSetting";
    public static String welcomeViewModule = "WelcomeView";
    public static String joltrixModule = "Joltrix";
    /**
     * Copies joltrixModule's value once during class initialization. If joltrixModule is
     * reassigned later, splashModule keeps the old value, so change both together.
     */
    public static String splashModule = joltrixModule;                                  // 开屏模块（Joltrix 实现 SplashPlugin）
    public static String loadingModule = "Loading";                                    // 加载页模块
    /**
     * Starts with the same text as joltrixModule but is a separate string, so the two name
     * different modules.
     */
    public static String vendorFeltModule = "JoltrixFelt";
    public static String parentCenterModule = "ParentCenter";
    public static String aboutUsModule = "AboutUs";
    public static String accountModule = "Account";
    public static String pcAccountModule = "PcAccount";
    public static String pcDownloadModule = "PcDownload";
    public static String gameAssetsModule = "GameAssets";
    public static String backgroundManagerModule = "BackgroundManager";
    public static String googleVerifyModule = "GoogleVerify";
    public static String googleUpdateModule = "GoogleUpdate";
    public static String ironSourceModule = "IronSource";
    /**
     * Upper-case names here are ordinary final constants like the others; only the naming style
     * differs.
     */
    public static final String AD_Unity = "AdUnity";                                      // Unity广告模块
    public static final String INMOBI = "Inmobi";                                         // Inmobi广告模块
    public static String googlePlayPurchasesModule = "GooglePlayPurchases";
    public static String nineLogoModule = "NineLogo";
    public static final String charactersLoadingModule = "CharactersLoading";
    public static String scenePauseModule = "ScenePause";
    public static String remoteConfigModule = "RemoteConfig";
}
