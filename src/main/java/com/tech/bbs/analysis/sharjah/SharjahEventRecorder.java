/*
 * Strategy that SharjahAnalyzer hands each event to. DefaultEventRecorder implements it, and
 * SharjahBootstrap.setRecorder can install another.
 */
package com.tech.bbs.analysis.sharjah;

import java.util.Map;

public interface SharjahEventRecorder {
    void recordEvent(String eventName, String[] eventCode, Map<String, String> map, boolean isImmediate);
    void recordEventWidthTime(String eventName, String[] eventCode, long playis, long palyTime, Map<String, String> map,boolean isImmediate);
}
