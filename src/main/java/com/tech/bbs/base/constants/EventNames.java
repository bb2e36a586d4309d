/*
 * Event name constants; each sub-name joins a parent name and a suffix with an underscore, e.g.
 * AD_SPLASH is "AD" + "_" + "SPLASH" = "AD_SPLASH".
 */
package com.tech.bbs.base.constants;

public class EventNames {
    /**
     * Private here, so only this class builds names with it; SdkNames keeps its own public
     * separator.
     */
    private static final String SEPARATOR = "_";
    /**
     * 数据加载
     */
    public static final String DATA = "DATA";
    /**
     * 广告事件
     */
    public static final String AD = "AD";
    /**
     * 开屏
     */
    public static final String AD_SPLASH = AD + SEPARATOR + "SPLASH";
    /**
     * 插屏
     */
    public static final String AD_INTERSTITIAL = AD  + SEPARATOR + "INTERSTITIAL";
    /**
     * 激励视频
     */
    public static final String AD_REWARDVIDEO = AD  + SEPARATOR + "REWARDVIDEO";
    /**
     * banner广告
     */
    public static final String AD_BANNER = AD  + SEPARATOR + "BANNER";

    public static final String ANALYSIS = "ANALYSIS";
    public static final String ANALYSIS_AIOLOS = ANALYSIS + SEPARATOR + "AIOLOS";
    public static final String ANALYSIS_UMENG = ANALYSIS + SEPARATOR + "UMENG";

    public static final String GAME = "GAME";

    public static final String INITIALIZE = "INITIALIZE";

    public static final String INITIALIZE_SDK = INITIALIZE + SEPARATOR + "SDK";
    /**
     * The suffix itself holds an underscore, so the value "INITIALIZE_SDK_THIRD" also starts with
     * "INITIALIZE_SDK_"; a prefix check cannot tell the two apart.
     */
    public static final String INITIALIZE_SDK_THIRD  = INITIALIZE + SEPARATOR + "SDK_THIRD";
    public static final String INITIALIZE_MODULE = INITIALIZE + SEPARATOR + "MODULE";

}
