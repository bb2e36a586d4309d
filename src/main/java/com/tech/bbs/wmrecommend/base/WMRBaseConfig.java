/*
 * Holds two static logging switches. isShowLog() is true when either switch is set, so enabling
 * debug also turns on WMRLog output.
 */
package com.tech.bbs.wmrecommend.base;

public class WMRBaseConfig {
    private static boolean isDebug;
    private static boolean isShowLog;
    public static boolean isDebug() {
        return isDebug;
    }

    public static boolean isShowLog() {
        return isShowLog || isDebug;
    }

    public static void setDebug(boolean iDebug) {
        isDebug = iDebug;
    }

    public static void setShowLog(boolean iShowLog) {
        isShowLog = iShowLog;
    }

}
