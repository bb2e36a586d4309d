/*
 * Provides static helpers around IBBSharjahAnalysis. The six lifecycle and page methods only log
 * an empty-implementation warning under bb_sharjah and never touch the service. Each of the eight
 * report methods forwards straight to one customEventsReportWithReadInfo overload, passing its
 * arguments in order and appending the literal 0, which always lands in the mediaPosition
 * parameter. Nothing is stored between calls.
 */
package com.tech.android.analysis.interfaces;

import android.content.Context;

import com.tech.android.analysis.sharjah.bean.PagePathDataEntry;
import com.tech.android.base.util.LogUtils;

import java.util.Map;

public final class SharjahAnalysisStubs {

    public static void onStart(IBBSharjahAnalysis service, Context context) {
        LogUtils.logWarn("bb_sharjah", "onStart 空实现");
    }

    public static void onStop(IBBSharjahAnalysis service, Context context) {
        LogUtils.logWarn("bb_sharjah", "onStop 空实现");
    }

    public static void onResume(IBBSharjahAnalysis service, Context context) {
        LogUtils.logWarn("bb_sharjah", "onResume 空实现");
    }

    public static void onPause(IBBSharjahAnalysis service, Context context) {
        LogUtils.logWarn("bb_sharjah", "onPause 空实现");
    }

    public static void onPageStart(IBBSharjahAnalysis service, String pageCode) {
        LogUtils.logWarn("bb_sharjah", "onPageStart 空实现");
    }

    public static void onPageEnd(IBBSharjahAnalysis service, String pageCode) {
        LogUtils.logWarn("bb_sharjah", "onPageEnd 空实现");
    }

    /**
     * Arguments map in order: operId to platform, forceLog to forceFlag, freIds to
     * mediaEventParams, taskTime to spentSecondsTime, and autoId, retryId, metaId and flagId to
     * mediaType, mediaResult, mediaRank and mediaCount. Without the trailing 0, the call would
     * bind to the overload that has no mediaPosition.
     */
    public static void reportWithPagePathsAndReadInfo(IBBSharjahAnalysis service, String urlCode, int operId, PagePathDataEntry from, PagePathDataEntry to, boolean forceLog, int freIds, long taskTime, int autoId, int retryId, int metaId, int flagId, Map<String, String> params) {
        service.customEventsReportWithReadInfo(urlCode, operId, from, to, forceLog, freIds, taskTime, autoId, retryId, metaId, flagId, 0, params);
    }

    /**
     * With a String autoId, the call resolves to the mediaUrl overload: autoId becomes mediaUrl,
     * retryId becomes mediaType and 0 becomes mediaPosition. Dropping the 0 would select the
     * readId and rank overload instead.
     */
    public static void reportWithPagePathsAndStringReadInfo(IBBSharjahAnalysis service, String urlCode, int operId, PagePathDataEntry from, PagePathDataEntry to, boolean forceLog, int freIds, long taskTime, String autoId, int retryId, Map<String, String> params) {
        service.customEventsReportWithReadInfo(urlCode, operId, from, to, forceLog, freIds, taskTime, autoId, retryId, 0, params);
    }

    /**
     * skipReport and sandbox fill forceFlag and forcePastNew in that order, so a true skipReport
     * is passed as forceFlag true; the int ids map as in the page-path form.
     */
    public static void reportWithBoolFlagsAndReadInfo(IBBSharjahAnalysis service, String urlCode, int operId, boolean skipReport, boolean sandbox, int freIds, long taskTime, int autoId, int retryId, int metaId, int flagId, Map<String, String> params) {
        service.customEventsReportWithReadInfo(urlCode, operId, skipReport, sandbox, freIds, taskTime, autoId, retryId, metaId, flagId, 0, params);
    }

    public static void reportWithBoolFlagsAndStringReadInfo(IBBSharjahAnalysis service, String urlCode, int operId, boolean skipReport, boolean sandbox, int freIds, long taskTime, String autoId, int retryId, Map<String, String> params) {
        service.customEventsReportWithReadInfo(urlCode, operId, skipReport, sandbox, freIds, taskTime, autoId, retryId, 0, params);
    }

    /**
     * The NoId variants pass no platform value, so they reach the overloads that start with
     * eventId and take no platform int.
     */
    public static void reportWithPagePathsAndReadInfoNoId(IBBSharjahAnalysis service, String urlCode, PagePathDataEntry from, PagePathDataEntry to, boolean forceLog, int freIds, long taskTime, int autoId, int retryId, int metaId, int flagId, Map<String, String> params) {
        service.customEventsReportWithReadInfo(urlCode, from, to, forceLog, freIds, taskTime, autoId, retryId, metaId, flagId, 0, params);
    }

    public static void reportWithPagePathsAndStringReadInfoNoId(IBBSharjahAnalysis service, String urlCode, PagePathDataEntry from, PagePathDataEntry to, boolean forceLog, int freIds, long taskTime, String autoId, int retryId, Map<String, String> params) {
        service.customEventsReportWithReadInfo(urlCode, from, to, forceLog, freIds, taskTime, autoId, retryId, 0, params);
    }

    public static void reportWithBoolFlagsAndReadInfoNoId(IBBSharjahAnalysis service, String urlCode, boolean skipReport, boolean sandbox, int freIds, long taskTime, int autoId, int retryId, int metaId, int flagId, Map<String, String> params) {
        service.customEventsReportWithReadInfo(urlCode, skipReport, sandbox, freIds, taskTime, autoId, retryId, metaId, flagId, 0, params);
    }

    /**
     * Resolves to the nine-argument mediaUrl overload: autoId is mediaUrl, retryId is mediaType
     * and 0 is mediaPosition.
     */
    public static void reportWithBoolFlagsAndStringReadInfoNoId(IBBSharjahAnalysis service, String urlCode, boolean skipReport, boolean sandbox, int freIds, long taskTime, String autoId, int retryId, Map<String, String> params) {
        service.customEventsReportWithReadInfo(urlCode, skipReport, sandbox, freIds, taskTime, autoId, retryId, 0, params);
    }
}
