/*
 * EventRecorder whose every method has an empty body, so all recordings are dropped: immediate or
 * queued, timed or untimed, with or without tags. A single eagerly created instance is returned by
 * getInstance.
 */
package com.tech.bbs.base.impl;

import com.tech.bbs.base.analytics.TrackEvent;
import com.tech.bbs.base.interfaces.EventRecorder;

import java.util.Map;

public class NoopEventRecorder implements EventRecorder {
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static NoopEventRecorder instance = new NoopEventRecorder();

    public static NoopEventRecorder getInstance() {
        return instance;
    }
    @Override
    public void recordEvent(TrackEvent trackEvent) {

    }

    @Override
    public void recordEventImmediate(String event, Map<String, String> params) {

    }

    /**
     * startTime and endTime are not checked, so any pair, even an end before its start, is
     * accepted and dropped.
     */
    @Override
    public void recordEventImmediateWidthTime(String event, long startTime, long endTime, Map<String, String> params) {

    }

    @Override
    public void recordEventWidthTime(String event, long startTime, long endTime, Map<String, String> params) {

    }

    @Override
    public void recordEvent(String event, Map<String, String> params) {

    }

    @Override
    public void recordEventImmediate(String event, String[] tags, Map<String, String> params) {

    }

    @Override
    public void recordEventImmediateWidthTime(String event, String[] tags, long startTime, long endTime, Map<String, String> params) {

    }

    @Override
    public void recordEventWidthTime(String event, String[] tags, long startTime, long endTime, Map<String, String> params) {

    }

    @Override
    public void recordEvent(String event, String[] tags, Map<String, String> params) {

    }
}
