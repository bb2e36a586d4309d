package com.tech.bbs.analysis.proxy;

import android.os.Bundle;

import com.tech.bbs.analysis.AnalysisManager2;
import com.tech.bbs.analysis.interfaces.EventRecorder;
import com.tech.bbs.base.analytics.AnalyticsUtil;
import com.tech.bbs.base.analytics.TrackEvent;

import java.util.Map;

/**
 * Routes EventRecorder calls to the Firebase wrapper, XEventRecorder or AnalyticsUtil. One shared
 * instance is reached through getInstance.
 */
public class AnalyticsDelegate implements EventRecorder {
    static AnalyticsDelegate INSTANCE = new AnalyticsDelegate();

    public static AnalyticsDelegate getInstance() {
        return INSTANCE;
    }

    @Override
    public void track(String event, String value) {
        AnalyticsUtil.trackEvent(this, event, value);
    }

    @Override
    public void logEventWithBundle(String event, Bundle bundle) {
        // When getFirebase returns null the event is dropped silently, with no queueing or
        // fallback.
        if (AnalysisManager2.getFirebase() != null) {
            AnalysisManager2.getFirebase().logEventWithBundle(event, bundle);
        }
    }

    @Override
    public void recordEvent(TrackEvent trackEvent) {
    }

    @Override
    public void recordEvent(String event) {
        // All three XEventRecorder calls pass the same leading 3, so change them together.
        com.tech.bbs.analysis.core.EventRecorder.getInstance().recordEventBasic(3, event);
    }

    @Override
    public void recordEvent(String event, String value) {
        com.tech.bbs.analysis.core.EventRecorder.getInstance().recordEventWithValue(3, event, value);
    }

    @Override
    public void recordEvent(String event, String key, String value) {
        com.tech.bbs.analysis.core.EventRecorder.getInstance().recordEventWithValues(3, event, key, value);
    }

    @Override
    public void recordEvent(String event, Map<String, String> map) {
        // The same null guard as logEventWithBundle applies, so map events are lost while Firebase
        // is absent.
        if (AnalysisManager2.getFirebase() != null) {
            AnalysisManager2.getFirebase().recordEvent(event, map);
        }
    }
}
