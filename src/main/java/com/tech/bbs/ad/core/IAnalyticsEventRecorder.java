/*
 * Records events with no key, with a key, or with a key and value, in both record and calculate
 * forms, plus page tracking and map-based reporting.
 */
package com.tech.bbs.ad.core;

import java.util.Map;

public interface IAnalyticsEventRecorder {
    void recordEvent(String event);

    void recordEvent(String event, String key);

    void recordEvent(String event, String key, String value);

    void calculateEvent(String event);

    void calculateEvent(String event, String key);

    void calculateEvent(String event, String key, String value);

    void startTrack(String pageName, Map<String, String> properties);

    void reportEventDataToSharjah(String eventId, Map<String, String> map);
}
