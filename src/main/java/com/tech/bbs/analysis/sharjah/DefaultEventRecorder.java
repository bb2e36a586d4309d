/*
 * Forwards analytics events to the helper reporting APIs. When event codes are given it uses the
 * path-aware EventAssistHelper calls, and otherwise the plain BaseSharjahAssistHelper calls;
 * isImmediate chooses between the immediate and the non-immediate variant. Both methods add an
 * isDebug entry to the parameters and log the event before reporting. The timed method also turns
 * the play time from milliseconds into whole seconds.
 */
package com.tech.bbs.analysis.sharjah;

import com.tech.android.analysis.helper.BaseSharjahAssistHelper;
import com.tech.android.analysis.helper.EventAssistHelper;
import com.tech.android.analysis.sharjah.bean.PagePathDataEntry;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.proxy.LogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class DefaultEventRecorder implements SharjahEventRecorder {
    @Override
    public void recordEvent(String eventName, String[] eventCode, Map<String, String> paramDic, boolean isImmediate) {

        // A null map is replaced with a new one so that isDebug can still be added. A non-null map
        // from the caller is changed in place, so the caller sees the added key afterwards.
        if (paramDic == null)
            paramDic = new HashMap<>();

        paramDic.put("isDebug", BBHelper.isExternalStorage() ? "1" : "0");
        LogUtil.printBorder().logInfoFormat(SharjahAnalyzer.TAG, "中台统计:recordEvent", eventName, eventCode, paramDic);
        PagePathDataEntry pathDataEntry = null;
        // eventCode is read by position: index 0 is the section code, 1 the page code and 2 the
        // area code, and any further entries are ignored. For example, {"s","p"} sets section s
        // and page p and leaves area unset. A null or empty array leaves pathDataEntry null.
        if (eventCode != null && eventCode.length > 0) {
            pathDataEntry = new PagePathDataEntry();
            if (eventCode.length > 2)
                pathDataEntry.setAreaCode(eventCode[2]);
            if (eventCode.length > 1)
                pathDataEntry.setPageCode(eventCode[1]);
            pathDataEntry.setSectionCode(eventCode[0]);
        }
        if (pathDataEntry != null) {
            if (isImmediate)
                EventAssistHelper.customEventsImmediateReport(eventName, pathDataEntry, null, paramDic);
            else
                EventAssistHelper.customEventsReport(eventName, pathDataEntry, null, paramDic);
        } else {

            // Without a path entry the event carries no codes at all, and false is passed as the
            // helper's second argument.
            if (isImmediate)
                BaseSharjahAssistHelper.customEventsImmediateReport(eventName, false, paramDic);
            else
                BaseSharjahAssistHelper.customEventsReport(eventName, false, paramDic);
        }
    }

    @Override
    public void recordEventWidthTime(String eventName, String[] eventCode, long createTime, long playTime, Map<String, String> paramDic, boolean isImmediate) {
        if (paramDic == null)
            paramDic = new HashMap<>();

        paramDic.put("isDebug", BBHelper.isExternalStorage() ? "1" : "0");
        PagePathDataEntry pathDataEntry = null;
        if (eventCode != null && eventCode.length > 0) {
            pathDataEntry = new PagePathDataEntry();
            if (eventCode.length > 2)
                pathDataEntry.setAreaCode(eventCode[2]);
            if (eventCode.length > 1)
                pathDataEntry.setPageCode(eventCode[1]);
            pathDataEntry.setSectionCode(eventCode[0]);
        }

        // Unlike recordEvent, the log line here comes after the path entry is built, and it adds
        // createTime and playTime.
        LogUtil.printBorder().logInfoFormat(SharjahAnalyzer.TAG, "中台统计:recordEventWidthTime", eventName, eventCode, "createTime:" + createTime, "playTime:" + playTime, paramDic);
        if (pathDataEntry != null) {
            // playTime is taken as milliseconds and truncated to whole seconds before the int
            // cast. So 2500 ms reports 2, and anything under 1000 ms reports 0. createTime is
            // passed on unchanged.
            if (isImmediate)
                EventAssistHelper.customEventsImmediateReportWithTime(eventName, pathDataEntry, null, false, createTime, (int) TimeUnit.MILLISECONDS.toSeconds(playTime), paramDic);
            else
                EventAssistHelper.customEventsReportWithTime(eventName, pathDataEntry, null, false, createTime, (int) TimeUnit.MILLISECONDS.toSeconds(playTime), paramDic);
        } else {
            if (isImmediate)
                BaseSharjahAssistHelper.customEventsImmediateReportWithTime(eventName, false, false, createTime, (int) TimeUnit.MILLISECONDS.toSeconds(playTime), paramDic);
            else
                BaseSharjahAssistHelper.customEventsReportWithTime(eventName, false, false, createTime, (int) TimeUnit.MILLISECONDS.toSeconds(playTime), paramDic);
        }
    }
}
