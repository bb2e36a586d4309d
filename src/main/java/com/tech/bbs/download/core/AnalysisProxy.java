package com.tech.bbs.download.core;

import com.tech.bbs.base.proxy.AnalysisManager;

/**
 * Download events go to the app's analytics.
 */
public class AnalysisProxy {
    public static void recordEvent(String eventId) {
        AnalysisManager.recordEvent(eventId);
    }
}
