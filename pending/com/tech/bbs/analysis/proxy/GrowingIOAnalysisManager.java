package com.tech.bbs.analysis.proxy;

import com.tech.android.ipc.annotation.IpcMethod;
import com.tech.bbs.analysis.AnalysisManager2;
import com.tech.bbs.analysis.core.EventRecorder;
import com.tech.bbs.analysis.interfaces.UserTracker;
import com.tech.bbs.base.analytics.TrackEvent;
import com.tech.bbs.base.analytics.AnalyticsUtil;

import java.util.Map;

/**
 * GrowingIO
 */
public class GrowingIOAnalysisManager implements UserTracker {

    /**
     * Eager singleton created at class load. getInstance always returns this same object.
     */
    private static GrowingIOAnalysisManager instance = new GrowingIOAnalysisManager();


    /**
     * Looked up again on every call rather than cached. The result can be null, so every
     * forwarding method checks it first.
     */
    private UserTracker getDelegate() {
        return AnalysisManager2.getGrowingIo();
    }

    public static GrowingIOAnalysisManager getInstance() {
        return instance;
    }

    /**
     * Goes through AnalyticsUtil with this manager as the tracker, not straight to the delegate.
     */
    @Override
    public void track(String eventId, String action) {
        AnalyticsUtil.trackEvent(this, eventId, action);
    }

    /**
     * The instance attribute names getInstance, the static accessor of this singleton.
     */
    @Override
    @IpcMethod(instance = "getInstance")
    public void onTrack(String eventId) {
        // With no delegate the call is silently dropped, not queued for later.
        if (getDelegate() == null) return;
        getDelegate().onTrack(eventId);
    }

    @Override
    public void recordEvent(String eventId) {
        // The string recordEvent overloads never touch the delegate. They all pass the same first
        // argument 5 to EventReporter, so they still record when no delegate is set.
        EventRecorder.getInstance().recordEventBasic(5, eventId);
    }

    @Override
    @IpcMethod(instance = "getInstance")
    public void onTrack(String eventId, String key, String value) {
        if (getDelegate() == null) return;
        getDelegate().onTrack(eventId, key, value);
    }

    @Override
    public void recordEvent(String eventId, String action) {
        EventRecorder.getInstance().recordEventWithValue(5, eventId, action);
    }

    @Override
    public void recordEvent(String eventId, String action, String value) {
        EventRecorder.getInstance().recordEventWithValues(5, eventId, action, value);
    }

    @Override
    @IpcMethod(instance = "getInstance")
    public void onEvar(Map<String, String> map) {
        if (getDelegate() == null) return;
        getDelegate().onEvar(map);
    }

    @Override
    @IpcMethod(instance = "getInstance")
    public void setPeopleVariable(Map<String, String> map) {
        if (getDelegate() == null) return;
        getDelegate().setPeopleVariable(map);
    }

    @Override
    @IpcMethod(instance = "getInstance")
    public void onTrackWithMap(String eventId, Map<String, String> map) {
        if (getDelegate() == null) return;
        getDelegate().onTrackWithMap(eventId, map);
    }

    @Override
    @IpcMethod(instance = "getInstance")
    public void setVisitor(Map<String, String> map) {
        if (getDelegate() == null) return;
        getDelegate().setVisitor(map);
    }

    @Override
    @IpcMethod(instance = "getInstance")
    public void onClearUserId() {
        if (getDelegate() == null) return;
        getDelegate().onClearUserId();
    }

    @Override
    @IpcMethod(instance = "getInstance")
    public void onSetUserId(String userId) {
        if (getDelegate() == null) return;
        getDelegate().onSetUserId(userId);
    }

    @Override
    @IpcMethod(instance = "getInstance")
    public void recordEvent(TrackEvent analyticsDataBean) {
        // Unlike the string overloads, this one goes through the delegate and is dropped when the
        // delegate is null.
        if (getDelegate() == null) return;
        getDelegate().recordEvent(analyticsDataBean);
    }
}
