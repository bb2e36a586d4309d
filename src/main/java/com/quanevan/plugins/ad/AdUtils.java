/*
 * Static banner-controller helpers: preload, release and reset have empty bodies, and the four
 * short-named methods below only forward to them.
 */
package com.quanevan.plugins.ad;

@SuppressWarnings("unused")
public final class AdUtils {

    /**
     * 统一预加载
     */
    public static void preload(AdBannerController ad) {
    }

    /**
     * 统一优先级
     */
    public static int getPriority(AdBannerController ad) {
        // The argument is never read, so every controller, null included, gets priority 3.
        return 3;
    }

    /**
     * 统一释放
     */
    public static void release(AdBannerController ad) {
    }

    /**
     * 统一重置
     */
    public static void reset(AdBannerController ad) {
    }

    public static void prepare(AdBannerController ad) {
        preload(ad);
    }

    public static int priorityOf(AdBannerController ad) {
        return getPriority(ad);
    }

    public static void releaseAd(AdBannerController ad) {
        release(ad);
    }

    public static void resetAd(AdBannerController ad) {
        reset(ad);
    }


}
