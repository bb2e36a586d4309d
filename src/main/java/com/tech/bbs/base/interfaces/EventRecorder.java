/*
 * Declares ways to record a named event with string parameters. The variants come in plain and
 * immediate forms, each with or without a start and end time, and each with or without a tags
 * array. The interface extends EventRecordHandler, so implementers also fulfil that contract.
 */
package com.tech.bbs.base.interfaces;

import com.tech.bbs.base.analytics.EventRecordHandler;

import java.util.Map;

public interface EventRecorder extends EventRecordHandler {

    void recordEvent(String eventName, Map<String, String> params);

    void recordEvent(String eventName, String[] tags, Map<String, String> params);

    void recordEventImmediate(String eventName, Map<String, String> params);

    void recordEventImmediate(String eventName, String[] tags, Map<String, String> params);

    /**
     * The timed variants take start and end as longs, and nothing here fixes their unit.
     */
    void recordEventImmediateWidthTime(String eventName, long startTime, long endTime, Map<String, String> params);

    void recordEventImmediateWidthTime(String eventName, String[] tags, long startTime, long endTime, Map<String, String> params);

    void recordEventWidthTime(String eventName, long startTime, long endTime, Map<String, String> params);

    void recordEventWidthTime(String eventName, String[] tags, long startTime, long endTime, Map<String, String> params);
}
