package com.quanevan.utils;

import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.log.Loggable;
import com.tech.bbs.base.proxy.LogUtil;

/**
 * The app layer's log helpers, all written through LogUtil under the tag "AppLog" or the one
 * given.
 */
public class AppLog {
    private static final String TAG = "AppLog";

    public static boolean isDebug() {
        return BBHelper.isDebugMode();
    }

    public static void log(String msg) {
        LogUtil.d(TAG, msg);
    }

    public static void log(String tag, String msg) {
        LogUtil.d(tag, msg);
    }

    public static void i(String msg) {
        LogUtil.i(TAG, msg);
    }

    public static void info(String msg) {
        LogUtil.i(TAG, msg);
    }

    public static void logInfo(String msg) {
        LogUtil.i(TAG, msg);
    }

    public static void D(String msg) {
        LogUtil.d(TAG, msg);
    }

    public static void debug(String msg) {
        LogUtil.d(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        LogUtil.d(tag, msg);
    }

    public static void logDebug(String msg) {
        LogUtil.d(TAG, msg);
    }

    public static void E(String tag, String msg) {
        LogUtil.e(tag, msg);
    }

    public static void print(String msg) {
        LogUtil.d(TAG, msg);
    }

    public static void print(String tag, String msg) {
        LogUtil.d(tag, msg);
    }

    public static void logTagged(String tag, String msg) {
        LogUtil.d(tag, msg);
    }

    public static void logWithTag(String tag, String msg) {
        LogUtil.d(tag, msg);
    }

    /**
     * One step of the app start, under the tag "AppStep".
     */
    public static void logStep(String step) {
        LogUtil.i("AppStep", step);
    }

    public static void trace(String msg) {
        LogUtil.i("AppStep", msg);
    }

    /**
     * An event with its data and a count, on one line.
     */
    public static void logEvent(String label, String data, String count) {
        LogUtil.i(TAG, "event", label, data, count);
    }

    /**
     * The message is built only when logging is on.
     */
    public static void logLazy(String tag, Loggable message) {
        if (BBHelper.isLogEnabled() && message != null) {
            LogUtil.d(tag, message.getMessage());
        }
    }
}
