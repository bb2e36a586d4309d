/*
 * Adds a fixed tag to each message and passes it to LogUtil: debug text as given, and exceptions
 * as their full stack-trace text.
 */
package com.tech.bbs.verify.base.util;

import com.tech.bbs.base.proxy.LogUtil;

/**
 * 校验模块日志
 */
public class VerifyLogUtils {

    private static final String TAG = "BBVerify";

    public static void logDebug(String msg) {
        LogUtil.d(TAG + " " + msg);
    }

    public static void logException(Throwable e) {
        LogUtil.e(TAG + " " + android.util.Log.getStackTraceString(e));
    }
}
