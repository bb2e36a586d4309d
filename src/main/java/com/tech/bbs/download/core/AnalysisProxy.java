package com.tech.bbs.download.core;

import com.tech.bbs.base.analytics.EventRecorder;
import com.tech.bbs.base.proxy.AnalysisManager;

/**
 * Download events go to the recorder set for the module, else to the app's analytics.
 */
public class AnalysisProxy {
    private static EventRecorder recorder;

    public static void setAnalysisImpl(EventRecorder eventRecorder) {
        recorder = eventRecorder;
    }

    public static void recordEvent(String eventId) {
        if (recorder != null) {
            recorder.recordEvent(eventId);
        } else {
            AnalysisManager.recordEvent(eventId);
        }
    }
}
