/*
 * Logs a named event alone, with a string map, or with an Android Bundle.
 */
package com.tech.bbs.ad.core;

import android.os.Bundle;

import java.util.Map;

public interface IThirdAnalyticsEventRecorder {

    void logEvent(String event);
    void logEvent(String event, Map<String, String> data);
    void logEvent(String event, Bundle data);
}
