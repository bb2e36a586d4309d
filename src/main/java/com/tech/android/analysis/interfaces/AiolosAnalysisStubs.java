/*
 * Gives static fallbacks for the IBBAiolosAnalysis calls: each method ignores its service and
 * arguments, writes one warning through LogUtils.logWarn saying the call has an empty
 * implementation, and returns.
 */
package com.tech.android.analysis.interfaces;

import android.content.Context;

import com.tech.android.analysis.mode.AnalysisModuleTypeMode;
import com.tech.android.base.util.LogUtils;

import java.util.Map;

public final class AiolosAnalysisStubs {

    /**
     * onStart and onStop log under the bb_aiolos tag, and the other four methods log under
     * bb_growingio, so a log filter needs both tags to catch every call here.
     */
    public static void onStart(IBBAiolosAnalysis service, Context context) {
        LogUtils.logWarn("bb_aiolos", "onStart 空实现");
    }

    public static void onStop(IBBAiolosAnalysis service, Context context) {
        LogUtils.logWarn("bb_aiolos", "onStop 空实现");
    }

    /**
     * The varargs params array is never read, so callers may pass none.
     */
    public static void eventPotWithDuration(IBBAiolosAnalysis service, String code, String msg, String pageCode, int position, AnalysisModuleTypeMode... params) {
        LogUtils.logWarn("bb_growingio", "eventPot( String code, String msg1, String msg2, int duration) 空实现");
    }

    public static void eventPotWithMap(IBBAiolosAnalysis service, String code, Map obj, AnalysisModuleTypeMode... params) {
        LogUtils.logWarn("bb_growingio", "eventPot(String code, Map<String, String> params) 空实现");
    }

    public static void onPageStart(IBBAiolosAnalysis service, String pageCode) {
        LogUtils.logWarn("bb_growingio", "onPageStart 空实现");
    }

    public static void onPageEnd(IBBAiolosAnalysis service, String pageCode) {
        LogUtils.logWarn("bb_growingio", "onPageEnd 空实现");
    }
}
