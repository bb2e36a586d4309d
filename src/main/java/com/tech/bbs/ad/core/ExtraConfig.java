/*
 * Process-wide switches for ad behavior, grouped into static nested holders per ad source or
 * feature. Every field is a mutable public static with no accessor, so any assignment is seen by
 * all later readers in the process. Fields without an initializer start as false, 0 or null.
 */
package com.tech.bbs.ad.core;

import java.util.Map;

public class ExtraConfig {
    public static class Gdt {
        public static boolean enableNativeFlowExpressAutoWidthAndHeight;
        public static boolean enableResizeOrginBanner;
        public static boolean enableNativeExpressAutoWidthAndHeight;
        public static boolean isMultiProcess;
        /**
         * Starts null until a map is assigned, so readers can see null here.
         */
        public static Map<String,String> extraUserData;
        @Deprecated
        public static boolean enableCustomDownloadConfirm;
    }

    public static class Huawei {
        public static int sloganResId;
        public static boolean enableResizeOrginBanner;
    }

    public static class Mangguo {
        public static String channelToken = "YOUR_CHANNEL_TOKEN";
    }

    public static class Own {

        public static boolean disableBlurImageBackgroud;
    }

    public static class Honor {
        public static boolean enableMultiProcess;    // 是否开启多进程
    }

    public static class Csj {
        @Deprecated
        public static boolean disableCsjDownloadNotification;   // 是否禁用穿山甲下载通知
        public static boolean enableMultiProcess = false;       // 是否开启穿山甲多进程, 默认关闭
        /**
         * The one field here that starts true; turning it off needs an explicit false assignment.
         */
        public static boolean forceNativeVideoPlayerFromSdk = true;     //默认使用广告SDK渲染视频

    }

    public static class Native {
        public static boolean enableFormatText;   //自渲染广告文案是否需要格式化
    }

    public static class Interstitial {
        public static boolean disableInterstitialMargin;
    }
}
