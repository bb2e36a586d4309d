/*
 * Acts as the EventRecorder entry point for this analytics module. Each public record method feeds
 * into one of two private dispatchers, which hand the event to a replaceable SharjahEventRecorder;
 * the default is DefaultEventRecorder. Overloads without event codes pass null codes, and the
 * Immediate variants pass isImmediate as true. recordEvent(TrackEvent) picks the overload from the
 * track's read time and enabled flag.
 */
package com.tech.bbs.analysis.sharjah;

import androidx.annotation.NonNull;

import com.tech.bbs.base.analytics.TrackEvent;

import java.util.Map;

public class SharjahAnalyzer implements com.tech.bbs.base.interfaces.EventRecorder {
    public static final String TAG = "SharjahAnalysis";
    /**
     * Shared instance, returned by getInstance and used by SharjahModule and SharjahBootstrap. The
     * public constructor still allows separate instances, each with its own recorder.
     */
    private static SharjahAnalyzer INSTANCE = new SharjahAnalyzer();

    /**
     * Receives every dispatched event. setRecorder replaces it for all later calls on this
     * instance.
     */
    private SharjahEventRecorder recorder;

    public SharjahAnalyzer() {
        recorder = new DefaultEventRecorder();
    }

    public static SharjahAnalyzer getInstance() {
        return INSTANCE;
    }

    /**
     * Both dispatchers pass their arguments through unchanged. DefaultEventRecorder accepts null
     * maps and codes, but a custom recorder installed through setRecorder gets them as they are.
     */
    private void dispatchRecordEvent(String eventName, String[] eventCode, Map<String, String> map, boolean isImmediate) {
        recorder.recordEvent(eventName, eventCode, map, isImmediate);
    }

    private void dispatchRecordEventWithTime(String eventName, String[] eventCode, long time, long playTime, Map<String, String> map, boolean isImmediate) {
        recorder.recordEventWidthTime(eventName, eventCode, time, playTime, map, isImmediate);
    }

    public void setRecorder(@NonNull SharjahEventRecorder recorder) {
        this.recorder = recorder;
    }


    @Override
    public void recordEvent(String eventName, Map<String, String> map) {
        dispatchRecordEvent(eventName, null, map, false);
    }

    @Override
    public void recordEventImmediate(String eventName, Map<String, String> map) {
        dispatchRecordEvent(eventName, null, map, true);
    }

    @Override
    public void recordEventImmediateWidthTime(String eventName, long time, long playTime, Map<String, String> map) {
        dispatchRecordEventWithTime(eventName, null, time, playTime, map, true);
    }

    @Override
    public void recordEventWidthTime(String eventName, long time, long playTime, Map<String, String> map) {
        dispatchRecordEventWithTime(eventName, null, time, playTime, map, false);
    }

    @Override
    public void recordEvent(String eventName, String[] eventCode, Map<String, String> map) {
        dispatchRecordEvent(eventName, eventCode, map, false);
    }

    @Override
    public void recordEventImmediate(String eventName, String[] eventCode, Map<String, String> map) {
        dispatchRecordEvent(eventName, eventCode, map, true);
    }

    @Override
    public void recordEventImmediateWidthTime(String eventName, String[] eventCode, long time, long playTime, Map<String, String> map) {
        dispatchRecordEventWithTime(eventName, eventCode, time, playTime, map, true);
    }

    @Override
    public void recordEventWidthTime(String eventName, String[] eventCode, long time, long playTime, Map<String, String> map) {
        dispatchRecordEventWithTime(eventName, eventCode, time, playTime, map, false);
    }

    @Override
    public void recordEvent(TrackEvent track) {
        // A null track is ignored. A positive read time selects the timed path, with createTime as
        // time and readTime as playTime, and isEnabled chooses immediate reporting. For example,
        // readTime 3000 with enabled true ends in recordEventImmediateWidthTime and dispatches
        // with isImmediate true. A readTime of 0 with enabled false ends in plain recordEvent.
        if (track == null) return;
        if (track.getReadTime() > 0) {
            if (track.isEnabled()) {
                recordEventImmediateWidthTime(track.getEventName(), track.getCodes(),
                        track.getCreateTime(), track.getReadTime(), track.getExtras());
            } else {
                recordEventWidthTime(track.getEventName(), track.getCodes(),
                        track.getCreateTime(), track.getReadTime(), track.getExtras());
            }
        } else {
            if (track.isEnabled()) {
                recordEventImmediate(track.getEventName(), track.getCodes(), track.getExtras());
            } else {
                recordEvent(track.getEventName(), track.getCodes(), track.getExtras());
            }
        }
    }
}
