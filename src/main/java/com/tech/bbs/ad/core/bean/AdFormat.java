/*
 * Defines integer ad format codes 0 to 7 and converts between them, ad parameter classes and
 * display names.
 */
package com.tech.bbs.ad.core.bean;

import com.tech.bbs.ad.core.AdParam;

public class AdFormat {

    /**
     * getFormatName reads a placement's format int against these values.
     */
    public static final int BANNER = 0;
    public static final int SPLASH = 1;
    public static final int INTERSTITIAL = 2;
    public static final int FULL_VIDEO = 3;
    public static final int REWARDED_VIDEO = 4;
    public static final int NATIVE = 5;
    public static final int VIDEO_PATCH = 6;
    public static final int FLOATING_BANNER = 7;


    /**
     * Tests the param against each AdParam subtype in order and returns the first match. Null or
     * an unlisted type falls through to SPLASH, just as a real splash param does.
     */
    public static int getAdFormat(AdParam.Base adParam) {
        if (adParam instanceof AdParam.Splash) {
            return SPLASH;
        } else if (adParam instanceof AdParam.Banner) {
            return BANNER;
        } else if (adParam instanceof AdParam.Interstitial) {
            return INTERSTITIAL;
        } else if (adParam instanceof AdParam.FullVideo) {
            return FULL_VIDEO;
        } else if (adParam instanceof AdParam.RewardVideo) {
            return REWARDED_VIDEO;
        } else if (adParam instanceof AdParam.Native) {
            return NATIVE;
        } else if (adParam instanceof AdParam.VideoPatch) {
            return VIDEO_PATCH;
        } else if (adParam instanceof AdParam.FloatingBanner) {
            return FLOATING_BANNER;
        } else {
            return SPLASH;
        }
    }

    /**
     * A null placement gives an empty name instead of throwing.
     */
    public static String getFormatName(AdPlacement adPlacement) {
        if (adPlacement == null) {
            return "";
        }
        return getFormatName(adPlacement.getFormat());
    }

    /**
     * Codes outside 0 to 7 give an empty string; for example, 6 returns VideoPatch while 8 returns
     * empty.
     */
    public static String getFormatName(int format) {
        switch (format) {
            case BANNER:
                return "Banner";
            case SPLASH:
                return "Splash";
            case INTERSTITIAL:
                return "Interstitial";
            case FULL_VIDEO:
                return "FullVideo";
            case REWARDED_VIDEO:
                return "RewardedVideo";
            case NATIVE:
                return "Native";
            case VIDEO_PATCH:
                return "VideoPatch";
            case FLOATING_BANNER:
                return "FloatingBanner";
        }
        return "";
    }

}
