package com.tech.bbs.analysis.core;

import com.tech.bbs.analysis.interfaces.AnalysisService;
import com.tech.bbs.analysis.proxy.AiolosAnalysisManager;
import com.tech.bbs.analysis.proxy.AnalyticsDelegate;
import com.tech.bbs.analysis.proxy.SharjahAnalysisManager;
import com.tech.bbs.analysis.proxy.SharjahAsyncAnalysisManager;
import com.tech.bbs.analysis.proxy.UmengAnalysisManager;
import com.tech.bbs.base.analytics.AnalyticsUtil;
import com.tech.bbs.base.analytics.EventTracker;
import com.tech.bbs.base.analytics.TrackEvent;
import com.tech.bbs.base.modules.AnalysisModule;
import com.tech.bbs.base.proxy.LogUtil;

/**
 * 统计中心
 *
 */
public class AnalysisManager2 implements AnalysisModule {
    /**
     * Eager singleton, created when the class loads.
     */
    private static AnalysisManager2 INSTANCE = new AnalysisManager2();

    public static AnalysisManager2 getInstance() {
        return INSTANCE;
    }



    @Override
    public AnalysisService aiolos() {
        return AiolosAnalysisManager.getInstance();
    }

    @Override
    public EventTracker umeng() {
        return UmengAnalysisManager.getInstance();
    }

    @Override
    public EventTracker firebase() {
        return AnalyticsDelegate.getInstance();
    }

    /**
     * The flag is read on every call, so a change takes effect on the next lookup. Async reporter
     * when tracking is allowed, sync one otherwise.
     */
    @Override
    public com.tech.bbs.base.interfaces.EventRecorder sharjah() {
        boolean allowed = com.tech.bbs.analysis.AnalysisManager2.isTrackingAllowed();
        if (allowed) {
            return SharjahAsyncAnalysisManager.getInstance();
        } else {
            return SharjahAnalysisManager.getInstance();
        }
    }

    /**
     * Always async, whatever the tracking flag says.
     */
    @Override
    public com.tech.bbs.base.interfaces.EventRecorder sharjahAsync() {
        return SharjahAsyncAnalysisManager.getInstance();
    }

    @Override
    public void recordEvent(TrackEvent event) {
    }

    /**
     * Logs on the caller's thread, then hands off to EventRecorder, which picks the sync or async
     * path.
     */
    @Override
    public void saveEvent(String eventName, String message, String tag) {
        LogUtil.printBorder().log("AnalysisManager", "saveEvent", eventName, message,
                tag);
        EventRecorder.getInstance().saveEvent2(eventName, message, tag);

    }

    @Override
    public void saveEventMsg(String eventName, String message) {
        LogUtil.printBorder().log("AnalysisManager", "saveEventMsg", eventName,
                message);
        EventRecorder.getInstance().saveEventMsg2(eventName, message);
    }

    @Override
    public void saveEventTag(String eventName, String tag) {
        LogUtil.printBorder().log("AnalysisManager", "saveEventTag", eventName,
                tag);
        EventRecorder.getInstance().saveEventTag2(eventName, tag);
    }

    /**
     * Name-only, pair and triple overloads reach EventRecorder, which uses proxy type 0 and no
     * high-level flag.
     */
    @Override
    public void recordEvent(String name) {
        LogUtil.printBorder().log("AnalysisManager", "recordEvent", name);
        EventRecorder.getInstance().recordEventName(name);
    }

    @Override
    public void recordEvent(String name, String label) {
        LogUtil.printBorder().log("AnalysisManager", "recordEvent", name, label);
        EventRecorder.getInstance().recordEventPair(name, label);
    }

    @Override
    public void recordEvent(String name, String label, String value) {
        LogUtil.printBorder().log("AnalysisManager", "recordEvent", name, label, value);
        EventRecorder.getInstance().recordEventTriple(name, label, value);
    }

    @Override
    public void track(String tracker, String type) {
        // Passes this module so AnalyticsUtil can call back into it.
        AnalyticsUtil.trackEvent(this, tracker, type);
    }
}
