package com.tech.bbs.base.modules;

import com.tech.bbs.base.analytics.EventTracker;
import com.tech.bbs.base.analytics.ModuleTracker;
import com.tech.bbs.base.interfaces.EventRecorder;

/**
 * The module is itself an EventTracker, so AnalysisManager records events on it directly.
 */
public interface AnalysisModule extends EventTracker {
    void saveEventMsg(String str, String str2);

    void saveEvent(String str, String str2, String str3);

    void saveEventTag(String str, String str2);

    EventTracker umeng();

    EventTracker firebase();

    ModuleTracker aiolos();

    EventRecorder sharjahAsync();

    EventRecorder sharjah();
}
