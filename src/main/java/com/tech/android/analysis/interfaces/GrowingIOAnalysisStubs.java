/*
 * Gives static fallbacks for IBBGrowingIOAnalysis: every method ignores its service and arguments
 * and only writes one warning under the bb_growingio tag through LogUtils.logWarn, saying that the
 * call has an empty implementation. Event, page and lifecycle entry points all behave the same
 * way.
 */
package com.tech.android.analysis.interfaces;

import android.content.Context;

import com.tech.android.analysis.mode.AnalysisModuleTypeMode;
import com.tech.android.base.util.LogUtils;

import java.util.Map;

public final class GrowingIOAnalysisStubs {

    /**
     * The varargs params here and in the other event methods are never read, so any number of mode
     * values is accepted, including none.
     */
    public static void eventPotWithSecondCode(IBBGrowingIOAnalysis service, String code, String codeSecond, AnalysisModuleTypeMode... params) {
        LogUtils.logWarn("bb_growingio", "eventPot( String code, String secondCode) 空实现");
    }

    /**
     * The duration is accepted but not logged; the message text is fixed and carries no argument
     * values.
     */
    public static void eventPotWithDuration(IBBGrowingIOAnalysis service, String code, String msg1, String msg2, int duration, AnalysisModuleTypeMode... params) {
        LogUtils.logWarn("bb_growingio", "eventPot( String code, String msg1, String msg2, int duration) 空实现");
    }

    public static void eventPot2(IBBGrowingIOAnalysis service, String code, String msg1, String msg2, AnalysisModuleTypeMode... params) {
        LogUtils.logWarn("bb_growingio", "eventPot( String code, String msg1, String msg2) 空实现");
    }

    public static void eventPotWithMap(IBBGrowingIOAnalysis service, String code, Map obj, AnalysisModuleTypeMode... params) {
        LogUtils.logWarn("bb_growingio", "eventPot(String code, Map<String, String> params) 空实现");
    }

    public static void onPageStart(IBBGrowingIOAnalysis service, String pageCode) {
        LogUtils.logWarn("bb_growingio", "onPageStart 空实现");
    }

    public static void onPageEnd(IBBGrowingIOAnalysis service, String pageCode) {
        LogUtils.logWarn("bb_growingio", "onPageEnd 空实现");
    }

    public static void onResume(IBBGrowingIOAnalysis service, Context context) {
        LogUtils.logWarn("bb_growingio", "onResume 空实现");
    }

    public static void onPause(IBBGrowingIOAnalysis service, Context context) {
        LogUtils.logWarn("bb_growingio", "onPause 空实现");
    }

    /**
     * onStart and onStartFallback write the identical message, so the log alone cannot tell which
     * of the two was reached.
     */
    public static void onStart(IBBGrowingIOAnalysis service, Context context) {
        LogUtils.logWarn("bb_growingio", "onStart 空实现");
    }

    public static void onStartFallback(IBBGrowingIOAnalysis service, Context context) {
        LogUtils.logWarn("bb_growingio", "onStart 空实现");
    }
}
