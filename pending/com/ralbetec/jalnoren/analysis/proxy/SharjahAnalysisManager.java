/*
 * Forwards analytics events to the object returned by AnalysisHub.getAnalysis(), and does nothing
 * when that returns null. Every method checks the hub itself, so callers never need to know
 * whether analysis has been set up. The eight overloads pass their arguments through unchanged.
 * recordEvent(AnalyticsDataBean) reads the bean and picks one of the four array-taking overloads.
 * One shared instance is kept in a static field and reached through getInstance.
 */
package com.ralbetec.jalnoren.analysis.proxy;

import com.ralbetec.android.ipc.annotation.IPCMethod;
import com.ralbetec.jalnoren.analysis.AnalysisHub;
import com.ralbetec.jalnoren.base.analytics.AnalyticsDataBean;
import com.ralbetec.jalnoren.base.interfaces.SharjahAnalytics;

import java.util.Map;

// Each annotated call is run in the "Main" process through the IPC interceptor.
public class SharjahAnalysisManager implements SharjahAnalytics {
    public SharjahAnalysisManager() {
    }

    /**
     * Created eagerly when the class loads, so getInstance never returns null and all callers
     * share this one object.
     */
    private static SharjahAnalysisManager syncInstance = new SharjahAnalysisManager();

    /**
     * Each IPC annotation below names this method in its instance attribute, so renaming it means
     * changing every annotation too.
     */
    public static SharjahAnalysisManager getInstance() {
        return syncInstance;
    }

    @IPCMethod(processTag = "Main", instance = "getInstance")
    @Override
    public void recordEvent(String eventName, Map<String, String> params) {
        // A null hub means no analysis backend is set, and the event is dropped silently rather
        // than throwing. The same guard opens every overload below.
        if (AnalysisHub.getAnalysis() == null) {
            return;
        }

        AnalysisHub.getAnalysis().recordEvent(eventName, params);
    }

    @IPCMethod(processTag = "Main", instance = "getInstance")
    @Override
    public void recordEventImmediate(String eventName, Map<String, String> params) {
        if (AnalysisHub.getAnalysis() == null) {
            return;
        }

        AnalysisHub.getAnalysis().recordEventImmediate(eventName, params);
    }

    @IPCMethod(processTag = "Main", instance = "getInstance")
    @Override
    public void recordEventImmediateWidthTime(String eventName, long startTime, long takeTime, Map<String, String> params) {
        if (AnalysisHub.getAnalysis() == null) {
            return;
        }

        AnalysisHub.getAnalysis().recordEventImmediateWidthTime(eventName, startTime, takeTime, params);
    }

    @IPCMethod(processTag = "Main", instance = "getInstance")
    @Override
    public void recordEventWidthTime(String eventName, long startTime, long takeTime, Map<String, String> params) {
        if (AnalysisHub.getAnalysis() == null) {
            return;
        }

        AnalysisHub.getAnalysis().recordEventWidthTime(eventName, startTime, takeTime, params);
    }

    @IPCMethod(processTag = "Main", instance = "getInstance")
    @Override
    public void recordEvent(String eventName, String[] analyticsArray, Map<String, String> params) {
        if (AnalysisHub.getAnalysis() == null) {
            return;
        }

        AnalysisHub.getAnalysis().recordEvent(eventName, analyticsArray, params);
    }

    @IPCMethod(processTag = "Main", instance = "getInstance")
    @Override
    public void recordEventImmediate(String eventName, String[] analyticsArray, Map<String, String> params) {
        if (AnalysisHub.getAnalysis() == null) {
            return;
        }

        AnalysisHub.getAnalysis().recordEventImmediate(eventName, analyticsArray, params);
    }

    @IPCMethod(processTag = "Main", instance = "getInstance")
    @Override
    public void recordEventImmediateWidthTime(String eventName, String[] analyticsArray, long startTime, long takeTime, Map<String, String> params) {
        if (AnalysisHub.getAnalysis() == null) {
            return;
        }

        AnalysisHub.getAnalysis().recordEventImmediateWidthTime(eventName, analyticsArray, startTime, takeTime, params);
    }

    @IPCMethod(processTag = "Main", instance = "getInstance")
    @Override
    public void recordEventWidthTime(String eventName, String[] analyticsArray, long startTime, long takeTime, Map<String, String> params) {
        if (AnalysisHub.getAnalysis() == null) {
            return;
        }

        AnalysisHub.getAnalysis().recordEventWidthTime(eventName, analyticsArray, startTime, takeTime, params);
    }

    /**
     * This method has no annotation. It only reads the bean and then calls the annotated overloads
     * on this same object.
     */
    @Override
    public void recordEvent(AnalyticsDataBean analyticsData) {
        // A null bean is ignored. The name, array and params inside a non-null bean are passed on
        // without checks.
        if (analyticsData == null) {
            return;
        }
        // Only a strictly positive takeTime selects a timed overload, and zero or negative counts
        // as untimed. For example, takeTime 250 with isImmediate true goes to
        // recordEventImmediateWidthTime, while takeTime 0 with isImmediate false goes to
        // recordEvent with the array.
        if (analyticsData.getTakeTime() > 0) {
            if (analyticsData.isImmediate()) {
                recordEventImmediateWidthTime(analyticsData.getEventName(), analyticsData.getAnalyticsArray(), analyticsData.getStartTime(), analyticsData.getTakeTime(), analyticsData.getParams());
            } else {
                recordEventWidthTime(analyticsData.getEventName(), analyticsData.getAnalyticsArray(), analyticsData.getStartTime(), analyticsData.getTakeTime(), analyticsData.getParams());
            }
        } else {
            // The array overloads are used on every branch, so whatever getAnalyticsArray returns,
            // null included, reaches the hub unchanged.
            if (analyticsData.isImmediate()) {
                recordEventImmediate(analyticsData.getEventName(), analyticsData.getAnalyticsArray(), analyticsData.getParams());
            } else {
                recordEvent(analyticsData.getEventName(), analyticsData.getAnalyticsArray(), analyticsData.getParams());
            }
        }
    }
}
