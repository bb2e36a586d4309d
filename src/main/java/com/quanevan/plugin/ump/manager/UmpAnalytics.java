/*
 * Static helpers that record consent-related analytics events under fixed event IDs. Some go
 * through the static AnalysisManager.recordEvent and others through the AiolosAnalysisManager
 * instance. recordConsentStatus maps a UMP consent status to a readable label. recordConsentTiming
 * starts or ends a timed event, so a call with true should later be matched by one with false.
 */
package com.quanevan.plugin.ump.manager;

import com.google.android.ump.ConsentInformation;
import com.tech.bbs.analysis.proxy.AiolosAnalysisManager;
import com.tech.bbs.base.proxy.AnalysisManager;

/**
 * Description: 用户隐私同意埋点
 */
public class UmpAnalytics {
    /**
     * These first three IDs are recorded through AnalysisManager. The three below are recorded
     * through AiolosAnalysisManager.
     */
    private static final String EVENT_START_SCENE = "E66B9E914_E559_3AE3_F0EF_5C20231025A1";
    private static final String EVENT_MESSAGE = "E66B9E914_E559_3AE3_F0EF_5C20231025A2";
    private static final String EVENT_SIMPLE = "E66B9E914_E559_3AE3_F0EF_5C20231025A3";

    private static final String EVENT_CONSENT_TIMING = "E66B9E914_E559_3AE3_F0EF_5C20240223A7";
    private static final String EVENT_CONSENT_STATUS = "E66B9E914_E559_3AE3_F0EF_5C20240223A8";
    private static final String EVENT_COUNT = "E66B9E914_E559_3AE3_F0EF_5C20240223A9";

    /**
     * 记录启动场景
     */
    public static void recordStartScene() {
        AnalysisManager.recordEvent(EVENT_START_SCENE, "启动场景");
    }

    /**
     * 记录用户同意状态
     */
    public static void recordConsentStatus(int status) {
        String desc;
        switch (status) {
            case ConsentInformation.ConsentStatus.UNKNOWN:
                desc = "Unknown";
                break;
            case ConsentInformation.ConsentStatus.REQUIRED:
                desc = "Required";
                break;
            case ConsentInformation.ConsentStatus.NOT_REQUIRED:
                desc = "NotRequired";
                break;
            case ConsentInformation.ConsentStatus.OBTAINED:
                desc = "Obtained";
                break;
            // A status outside the four UMP constants is still recorded, with an empty label.
            default:
                desc = "";
        }
        AiolosAnalysisManager.getInstance().recordEvent(EVENT_CONSENT_STATUS, desc);
    }

    /**
     * CMP隐私协议的提示内容记录
     *
     * @param message 记录的内容
     */
    public static void recordMessage(String message) {
        AnalysisManager.recordEvent(EVENT_MESSAGE, message);
    }

    /**
     * 指定隐私协议窗口弹出的时间
     *
     * @param isStart true 开始 false 结束
     */
    public static void recordConsentTiming(boolean isStart) {
        // Both branches use the same event ID, so a start is measured only once a matching end
        // call follows.
        if (isStart) {
            AiolosAnalysisManager.getInstance().startEvent(EVENT_CONSENT_TIMING);
        } else {
            AiolosAnalysisManager.getInstance().endEvent(EVENT_CONSENT_TIMING);
        }
    }

    public static void recordFlag() {
        // Records the event with its ID only and no value.
        AnalysisManager.recordEvent(EVENT_SIMPLE);
    }

    public static void recordCount(int count) {
        // The count is sent as its decimal string, so 3 becomes "3".
        AiolosAnalysisManager.getInstance().recordEvent(EVENT_COUNT, "" + count);
    }

}
