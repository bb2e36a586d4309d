/*
 * Analytics module contract: extends EventTracker with event saving by message, tag or both, and
 * hands out sub-trackers and recorders that AnalysisManager wraps with no-op fallbacks when null.
 */
package com.tech.bbs.base.modules;

import com.tech.bbs.base.analytics.EventTracker;
import com.tech.bbs.base.analytics.ModuleTracker;
import com.tech.bbs.base.interfaces.EventRecorder;

public interface AnalysisModule extends EventTracker {
    void saveEventMsg(String eventName, String message);

    void saveEvent(String eventName, String message, String tag);

    void saveEventTag(String eventName, String tag);

    EventTracker umeng();

    EventTracker firebase();

    ModuleTracker aiolos();

    EventRecorder sharjahAsync();

    EventRecorder sharjah();
}
