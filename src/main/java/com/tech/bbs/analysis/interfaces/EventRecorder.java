/*
 * Declares event recording on top of EventTracker, taking event attributes either as a string map
 * or as an Android Bundle.
 */
package com.tech.bbs.analysis.interfaces;

import android.os.Bundle;

import java.util.Map;

import com.tech.bbs.base.analytics.EventTracker;

public interface EventRecorder extends EventTracker {
    /**
     * 记录事件
     */
    void recordEvent(String eventName, Map<String, String> var);

    /**
     * 记录事件
     */
    void logEventWithBundle(String eventName, Bundle bundle);

}
