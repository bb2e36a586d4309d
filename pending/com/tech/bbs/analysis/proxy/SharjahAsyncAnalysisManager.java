package com.tech.bbs.analysis.proxy;

import com.tech.android.ipc.annotation.IpcMethod;
import com.tech.bbs.analysis.AnalysisManager2;
import com.tech.bbs.analysis.core.MapEventThreadManager;
import com.tech.bbs.base.analytics.TrackEvent;
import com.tech.bbs.base.interfaces.EventRecorder;

import java.util.Map;

/**
 * Forwards every EventRecorder call to the recorder from AnalysisManager2.getSharjah() by posting a
 * task to MapEventThreadManager, so the caller never does the recording itself.
 */
public class SharjahAsyncAnalysisManager implements EventRecorder {
    /**
     * Created eagerly when the class loads, so getInstance() always returns this one object
     * without locking.
     */
    private static SharjahAsyncAnalysisManager instance = new SharjahAsyncAnalysisManager();

    public static SharjahAsyncAnalysisManager getInstance() {
        return instance;
    }

    /**
     * The annotation names getInstance as the accessor for this object; every recording method
     * here carries the same marking.
     */
    @IpcMethod(async = true, instance = "getInstance")
    @Override
    public void recordEvent(String event, Map<String, String> map) {
        // With no recorder set, the event is dropped, not queued. The check runs only at posting
        // time, and the task looks the recorder up again when it runs.
        if (AnalysisManager2.getSharjah() == null) {
            return;
        }
        // The map is passed by reference, not copied, so caller changes made before the task runs
        // are what gets recorded.
        MapEventThreadManager.getInstance().post(new RecordEventTask(SharjahAsyncAnalysisManager.this, event, map));
    }

    @IpcMethod(async = true, instance = "getInstance")
    @Override
    public void recordEventImmediate(String event, Map<String, String> map) {
        if (AnalysisManager2.getSharjah() == null) {
            return;
        }
        MapEventThreadManager.getInstance().post(new RecordEventImmediateTask(SharjahAsyncAnalysisManager.this, event, map));
    }

    @IpcMethod(async = true, instance = "getInstance")
    @Override
    public void recordEventImmediateWidthTime(String event, long startTime, long endTime, Map<String, String> map) {
        if (AnalysisManager2.getSharjah() == null) {
            return;
        }
        // startTime and endTime pass through unchecked; nothing here requires startTime to be at
        // or before endTime.
        MapEventThreadManager.getInstance().post(new RecordEventImmediateWidthTimeTask(SharjahAsyncAnalysisManager.this, event, startTime, endTime, map));
    }

    @IpcMethod(async = true, instance = "getInstance")
    @Override
    public void recordEventWidthTime(String event, long startTime, long endTime, Map<String, String> map) {
        if (AnalysisManager2.getSharjah() == null) {
            return;
        }
        MapEventThreadManager.getInstance().post(new RecordEventWidthTimeTask(SharjahAsyncAnalysisManager.this, event, startTime, endTime, map));
    }

    @IpcMethod(async = true, instance = "getInstance")
    @Override
    public void recordEvent(String event, String[] keys, Map<String, String> map) {
        if (AnalysisManager2.getSharjah() == null) {
            return;
        }
        // keys is not checked, so a null or empty array reaches the recorder unchanged.
        MapEventThreadManager.getInstance().post(new RecordEventArrayTask(SharjahAsyncAnalysisManager.this, event, keys, map));
    }

    @IpcMethod(async = true, instance = "getInstance")
    @Override
    public void recordEventImmediate(String event, String[] keys, Map<String, String> map) {
        if (AnalysisManager2.getSharjah() == null) {
            return;
        }
        MapEventThreadManager.getInstance().post(new RecordEventImmediateArrayTask(SharjahAsyncAnalysisManager.this, event, keys, map));
    }

    @IpcMethod(async = true, instance = "getInstance")
    @Override
    public void recordEventImmediateWidthTime(String event, String[] keys, long startTime, long endTime, Map<String, String> map) {
        if (AnalysisManager2.getSharjah() == null) {
            return;
        }
        MapEventThreadManager.getInstance().post(new RecordEventImmediateWidthTimeArrayTask(SharjahAsyncAnalysisManager.this, event, keys, startTime, endTime, map));
    }

    @IpcMethod(async = true, instance = "getInstance")
    @Override
    public void recordEventWidthTime(String event, String[] keys, long startTime, long endTime, Map<String, String> map) {
        if (AnalysisManager2.getSharjah() == null) {
            return;
        }
        MapEventThreadManager.getInstance().post(new RecordEventWidthTimeArrayTask(SharjahAsyncAnalysisManager.this, event, keys, startTime, endTime, map));
    }

    @IpcMethod(async = true, instance = "getInstance")
    @Override
    public void recordEvent(TrackEvent analyticsDataBean) {
        if (AnalysisManager2.getSharjah() == null) {
            return;
        }
        // Only the recorder is checked for null; a null bean is still posted.
        MapEventThreadManager.getInstance().post(new RecordEventBeanTask(SharjahAsyncAnalysisManager.this, analyticsDataBean));
    }
}
