package com.tech.android.minors;

import android.util.Log;

/**
 * SDK 自有日志门面，统一 Tag 与开关。{@code enabled} 为 {@code false} 时仅影响
 * {@link #d}、{@link #i}，{@link #w}/{@link #e} 始终输出。
 */
public final class MinorsModeLog {

    /** SDK 统一日志 Tag */
    public static final String TAG = "MinorsMode";

    /** 是否输出 debug/info 级别的日志，默认开启 */
    private static volatile boolean enabled = true;

    private MinorsModeLog() {
        // 工具类
    }

    /** @return 当前是否输出 debug/info 日志 */
    public static boolean isEnabled() {
        return enabled;
    }

    /** 切换 debug/info 日志开关（warn/error 始终输出） */
    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static void d(String msg) {
        if (enabled) {
            Log.d(TAG, msg);
        }
    }

    public static void i(String msg) {
        if (enabled) {
            Log.i(TAG, msg);
        }
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void w(String msg, Throwable throwable) {
        Log.w(TAG, msg, throwable);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String msg, Throwable throwable) {
        Log.e(TAG, msg, throwable);
    }
}
