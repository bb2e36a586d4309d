/*
 * Holds the log prefix "BBS" and per-module switches for file and console logging, and both
 * switches return false for any module.
 */
package com.tech.bbs.base.log;

import android.text.TextUtils;

final class LogConfig {

    private static String prefix = "BBS";

    /**
     * With prefix "BBS", content "x" gives "[BBS]x" and empty content gives "[BBS]". An empty
     * prefix returns the content unchanged.
     */
    private static String applyPrefix(String content) {
        if (TextUtils.isEmpty(prefix)) {
            return content;
        }
        if (TextUtils.isEmpty(content)) {
            return "[" + prefix+ "]";
        } else {
            return "[" + prefix+ "]" + content;
        }
    }

    public static boolean isFileLogEnabled(String module) {
        return false;
    }

    public static boolean isConsoleEnabled(String module) {
        return false;
    }
}
