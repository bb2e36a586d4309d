/*
 * Records analysis events by passing each payload to the analysis manager under one fixed event
 * id.
 */
package com.tech.bbs.pc.main.manager;

import com.tech.bbs.analysis.proxy.AiolosAnalysisManager;

public class EventTracker {

    public static final String eventId = "4bba5549-2188-4d74-b1e7-2292e72e3ad9";

    public static void trackEvent(String data) {
        AiolosAnalysisManager.getInstance().recordEvent(eventId, data);
    }
}
