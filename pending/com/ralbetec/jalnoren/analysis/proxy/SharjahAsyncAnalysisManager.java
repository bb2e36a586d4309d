/*
 * Accepts the same analytics calls as the synchronous manager but does not record them on the
 * calling thread. Each method checks the hub and then wraps its arguments in a task for
 * AnalysisExecutor. Every annotation is marked async, so the sender does not wait for a result.
 * Each task receives this manager together with the call's arguments, and recording happens
 * whenever the executor runs it. Unlike the synchronous manager, the bean overload is annotated
 * and queued as a single task.
 */
package com.ralbetec.jalnoren.analysis.proxy;

import com.ralbetec.android.ipc.annotation.IPCMethod;
import com.ralbetec.jalnoren.analysis.AnalysisHub;
import com.ralbetec.jalnoren.analysis.core.AnalysisExecutor;
import com.ralbetec.jalnoren.base.analytics.AnalyticsDataBean;
import com.ralbetec.jalnoren.base.interfaces.SharjahAnalytics;

import java.util.Map;

// Each annotated call is sent to the "Main" process without waiting, then recorded on the analysis executor.
public class SharjahAsyncAnalysisManager implements SharjahAnalytics {
    /**
     * Built at class load. The instance attribute of every annotation names getInstance, which
     * returns this object.
     */
    private static SharjahAsyncAnalysisManager asyncInstance = new SharjahAsyncAnalysisManager();

    public SharjahAsyncAnalysisManager() {
    }

    public static SharjahAsyncAnalysisManager getInstance() {
        return asyncInstance;
    }

    /**
     * Differs from the synchronous manager's annotation only by async = true. The method returns
     * void, so no result travels back to the sender.
     */
    @IPCMethod(processTag = "Main",
            instance = "getInstance",
            async = true)
    @Override
    public void recordEvent(String event, Map<String, String> params) {
        // The hub is checked when the call arrives, not when the task later runs. With no hub,
        // nothing is queued.
        if (AnalysisHub.getAnalysis() == null) {
            return;
        }

        // A new task object is built for every call, holding the event name and params map as
        // given. The executor decides when it runs.
        AnalysisExecutor.getInstance().execute(new RecordEventTask(this, event, params));
    }

    @IPCMethod(processTag = "Main",
            instance = "getInstance",
            async = true)
    @Override
    public void recordEventImmediate(String event, Map<String, String> params) {
        if (AnalysisHub.getAnalysis() == null) {
            return;
        }

        AnalysisExecutor.getInstance().execute(new RecordEventImmediateTask(this, event, params));
    }

    @IPCMethod(processTag = "Main",
            instance = "getInstance",
            async = true)
    @Override
    public void recordEventImmediateWidthTime(String event, long startTime, long takeTime, Map<String, String> params) {
        if (AnalysisHub.getAnalysis() == null) {
            return;
        }

        AnalysisExecutor.getInstance().execute(new RecordEventImmediateWidthTimeTask(this, event, startTime, takeTime, params));
    }

    @IPCMethod(processTag = "Main",
            instance = "getInstance",
            async = true)
    @Override
    public void recordEventWidthTime(String event, long startTime, long takeTime, Map<String, String> params) {
        if (AnalysisHub.getAnalysis() == null) {
            return;
        }

        AnalysisExecutor.getInstance().execute(new RecordEventWidthTimeTask(this, event, startTime, takeTime, params));
    }

    @IPCMethod(processTag = "Main",
            instance = "getInstance",
            async = true)
    @Override
    public void recordEvent(String event, String[] analyticsArray, Map<String, String> params) {
        if (AnalysisHub.getAnalysis() == null) {
            return;
        }

        // The array overloads use their own task classes, so any change to an argument list has to
        // be matched in the corresponding task.
        AnalysisExecutor.getInstance().execute(new RecordEventArrayTask(this, event, analyticsArray, params));
    }

    @IPCMethod(processTag = "Main",
            instance = "getInstance",
            async = true)
    @Override
    public void recordEventImmediate(String event, String[] analyticsArray, Map<String, String> params) {
        if (AnalysisHub.getAnalysis() == null) {
            return;
        }

        AnalysisExecutor.getInstance().execute(new RecordEventImmediateArrayTask(this, event, analyticsArray, params));
    }

    @IPCMethod(processTag = "Main",
            instance = "getInstance",
            async = true)
    @Override
    public void recordEventImmediateWidthTime(String event, String[] analyticsArray, long startTime, long takeTime, Map<String, String> params) {
        if (AnalysisHub.getAnalysis() == null) {
            return;
        }

        AnalysisExecutor.getInstance().execute(new RecordEventImmediateWidthTimeArrayTask(this, event, analyticsArray, startTime, takeTime, params));
    }

    @IPCMethod(processTag = "Main",
            instance = "getInstance",
            async = true)
    @Override
    public void recordEventWidthTime(String event, String[] analyticsArray, long startTime, long takeTime, Map<String, String> params) {
        if (AnalysisHub.getAnalysis() == null) {
            return;
        }

        AnalysisExecutor.getInstance().execute(new RecordEventWidthTimeArrayTask(this, event, analyticsArray, startTime, takeTime, params));
    }

    /**
     * The bean is not inspected here. Even a null bean is queued as long as the hub exists, and
     * this method makes no choice between the timed and immediate variants.
     */
    @IPCMethod(processTag = "Main",
            instance = "getInstance",
            async = true)
    @Override
    public void recordEvent(AnalyticsDataBean analyticsData) {
        if (AnalysisHub.getAnalysis() == null) {
            return;
        }

        // This is the only task that receives a whole bean rather than separate arguments.
        AnalysisExecutor.getInstance().execute(new RecordEventBeanTask(this, analyticsData));
    }
}
