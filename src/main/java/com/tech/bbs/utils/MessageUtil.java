package com.tech.bbs.utils;

import com.tech.bbs.base.proxy.LogUtil;

import java.util.Map;

/**
 * Reports failures of the sound and media helpers.
 */
public class MessageUtil {

    public static void error(String className, String method, Map<String, String> errorInfo) {
        LogUtil.e(className, method + " error: " + errorInfo);
    }
}
