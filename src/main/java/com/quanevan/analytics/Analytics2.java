package com.quanevan.analytics;

import com.quanevan.plugins.facade.ExceptionReportFacade;
import com.quanevan.plugins.interfaces.AnalyticsPlugin;
import com.tech.bbs.analysis.proxy.AiolosAnalysisManager;
import com.tech.bbs.base.proxy.AnalysisManager;

import java.util.Map;

/**
 * App-side analytics entry: timed events, tracks and page views go to Aiolos, plain events to every
 * registered analytics channel, and errors to the crash reporter.
 */
public class Analytics2 {
    private static final Analytics2 INSTANCE = new Analytics2();

    public static Analytics2 getInstance() {
        return INSTANCE;
    }

    /** Sends an error text (a script error, for example) to the crash reporter as a non-fatal. */
    public void recordError(String errorMsg) {
        AnalyticsPlugin reporter = ExceptionReportFacade.getExceptionReporter();
        if (reporter != null) {
            reporter.recordException(new Exception(errorMsg));
        }
    }

    public void recordEvent(String eventId, String label) {
        AnalysisManager.recordEvent(eventId, label);
    }

    public void sendEvent(String eventId, String label) {
        AnalysisManager.recordEvent(eventId, label);
    }

    /** One label is sent as the event's label, two as label and value. */
    public void reportEvent(String eventId, String... labels) {
        if (labels == null || labels.length == 0) {
            AnalysisManager.recordEvent(eventId);
        } else if (labels.length == 1) {
            AnalysisManager.recordEvent(eventId, labels[0]);
        } else {
            AnalysisManager.recordEvent(eventId, labels[0], labels[1]);
        }
    }

    public void startEvent(String eventId) {
        AiolosAnalysisManager.getInstance().startEvent(eventId);
    }

    public void startEventWithLabel(String eventId, String label) {
        AiolosAnalysisManager.getInstance().startEvent(eventId, label);
    }

    public void startEventWithDetail(String eventId, String label, String value) {
        AiolosAnalysisManager.getInstance().startEvent(eventId, label, value);
    }

    public void endEvent(String eventId) {
        AiolosAnalysisManager.getInstance().endEvent(eventId);
    }

    public void startTrack(String eventId, String label) {
        AiolosAnalysisManager.getInstance().startTrack(eventId, label);
    }

    public void startTrackWithDetail(String eventId, String label, String value) {
        AiolosAnalysisManager.getInstance().startTrack(eventId, label, value);
    }

    public void startTrackMap(String eventId, String label, Map<String, String> map) {
        AiolosAnalysisManager.getInstance().startTrack(eventId, label, map);
    }

    public void startTrackMapWithKey(String eventId, Map<String, String> map) {
        AiolosAnalysisManager.getInstance().startTrack(eventId, map);
    }

    public void viewActivating(String viewName) {
        AiolosAnalysisManager.getInstance().viewActivating(viewName);
    }

    public void viewActivatingWithLabel(String viewName, String label) {
        AiolosAnalysisManager.getInstance().viewActivating(viewName, label);
    }

    /** A page shown to the user counts as a view activation. */
    public void trackPage(String page) {
        AiolosAnalysisManager.getInstance().viewActivating(page);
    }
}
