/*
 * Routes shop logging through LogUtil under fixed tags and formats the varargs with
 * Arrays.toString, so d("T", "a", 1) logs "[a, 1]". d and e make the same call, adding the
 * caller's tag and logging under 矩阵商城; w uses the caller's tag for both parts, and test always
 * uses the fixed test tags.
 */
package com.tech.bbs.eshop.utils;

import com.tech.bbs.base.proxy.LogUtil;

import java.util.Arrays;

/***
 * 商城日志统一在该类打印
 */
public class EshopLogUtil {

    private static final String TAG = "矩阵商城";
    private static final String TAG_TEST = "测试日志";
    private static final String ESHOP_TEST = "商城测试";

    public static void d(String logTag, Object... message) {
        LogUtil.addTags(logTag).logTagged(TAG, Arrays.toString(message));
    }

    public static void e(String logTag, Object... message) {
        LogUtil.addTags(logTag).logTagged(TAG, Arrays.toString(message));
    }

    public static void logException(Exception e) {
        logStackTrace();
        LogUtil.e(ESHOP_TEST, "捕获到的异常信息：" + e.getMessage());
    }

    public static void logStackTrace() {
        // The dump also includes the frames of getStackTrace and logStackTrace, each logged on its
        // own line.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        for (StackTraceElement s : stackTrace) {
            LogUtil.d("Tobin", s.getClassName() + "." + s.getMethodName() + "(), line " + s.getLineNumber());
        }
    }

    public static void test(Object... message) {
        LogUtil.addTags(TAG_TEST).logTagged(EshopLogUtil.ESHOP_TEST, Arrays.toString(message));
    }

    public static void w(String logTag, Object... message) {
        LogUtil.addTags(logTag).logTagged(logTag, Arrays.toString(message));
    }

}
