/*
 * EventTracker singleton whose recordEvent overloads do nothing, while track hands itself, the key
 * and the param to AnalyticsUtil.trackEvent.
 */
package com.tech.bbs.base.impl;

import com.tech.bbs.base.analytics.AnalyticsUtil;
import com.tech.bbs.base.analytics.EventTracker;
import com.tech.bbs.base.analytics.TrackEvent;

public class NoopEventTracker implements EventTracker {
    private static NoopEventTracker instance = new NoopEventTracker();
    public static NoopEventTracker getInstance(){
        return instance;
    }
    @Override
    public void track(String key, String param) {
        // The only method with a body here; what is recorded depends on AnalyticsUtil and on this
        // object being passed as the tracker.
        AnalyticsUtil.trackEvent(this,key,param);
    }

    @Override
    public void recordEvent(TrackEvent trackEvent) {

    }

    @Override
    public void recordEvent(String key) {

    }

    @Override
    public void recordEvent(String key, String param) {

    }

    @Override
    public void recordEvent(String key, String param, String label) {

    }
}
