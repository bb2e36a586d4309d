/*
 * Static facade over the analytics module that BBModules holds under the key SDK_AnalysisManager.
 * Every call looks the module up again, so whichever module is registered at call time is used.
 * Fire-and-forget calls (recordEvent and the saveEvent family) silently do nothing when no module
 * is present. The accessors for sub-trackers and recorders return shared no-op instances when
 * either the module or the requested tracker is null, so callers can chain calls on the result
 * without null checks.
 */
package com.tech.bbs.base.proxy;

import com.tech.bbs.base.BBModules;
import com.tech.bbs.base.analytics.EventRecordHandler;
import com.tech.bbs.base.analytics.EventRecorder;
import com.tech.bbs.base.analytics.EventTracker;
import com.tech.bbs.base.analytics.ModuleTracker;
import com.tech.bbs.base.analytics.TrackEvent;
import com.tech.bbs.base.impl.NoopAnalyticsTracker;
import com.tech.bbs.base.impl.NoopEventRecorder;
import com.tech.bbs.base.impl.NoopEventTracker;
import com.tech.bbs.base.modules.AnalysisModule;

public class AnalysisManager {
    public static ModuleTracker aiolos() {
        AnalysisModule mModule = getImpl();
        // Falls back to the shared no-op tracker when no module is registered or the module has no
        // aiolos tracker.
        if (mModule == null || mModule.aiolos() == null) {
            return NoopAnalyticsTracker.getInstance();
        }
        return mModule.aiolos();
    }

    public static EventTracker firebase() {
        AnalysisModule mModule = getImpl();
        if (mModule == null || mModule.firebase() == null) {
            return NoopEventTracker.getInstance();
        }
        return mModule.firebase();
    }

    /**
     * Resolved on every call rather than cached; yields null when nothing is registered under the
     * key.
     */
    private static AnalysisModule getImpl() {
        return BBModules.getModuleTyped("SDK_AnalysisManager", AnalysisModule.class);
    }

    public static void recordEvent(String eventName) {
        // The AnalysisModule is widened to the analytics EventRecorder here, and to
        // EventRecordHandler further down, which compiles only because EventTracker is a subtype
        // of those types.
        EventRecorder mModule = getImpl();
        // Without a module the event is dropped with no log or error.
        if (mModule != null) {
            mModule.recordEvent(eventName);
        }
    }

    public static void recordEvent(String eventName, String eventKey) {
        EventRecorder mModule = getImpl();
        if (mModule != null) {
            mModule.recordEvent(eventName, eventKey);
        }
    }

    public static void recordEvent(String eventName, String eventKey, String jsonString) {
        EventRecorder mModule = getImpl();
        if (mModule != null) {
            mModule.recordEvent(eventName, eventKey, jsonString);
        }
    }

    public static void recordEvent(TrackEvent event) {
        EventRecordHandler mModule = getImpl();
        if (mModule != null) {
            mModule.recordEvent(event);
        }
    }

    public static void saveEventMsg(String eventName, String eventCountKey) {
        AnalysisModule mModule = getImpl();
        if (mModule != null) {
            mModule.saveEventMsg(eventName, eventCountKey);
        }
    }

    /**
     * Arguments pass straight through in order: eventKey becomes the module's message and
     * eventChannelKey its tag.
     */
    public static void saveEvent(String eventName, String eventKey, String eventChannelKey) {
        AnalysisModule mModule = getImpl();
        if (mModule != null) {
            mModule.saveEvent(eventName, eventKey, eventChannelKey);
        }
    }

    /**
     * eventCountKey is passed as the module's tag argument.
     */
    public static void saveEventTag(String eventName, String eventCountKey) {
        AnalysisModule mModule = getImpl();
        if (mModule != null) {
            mModule.saveEventTag(eventName, eventCountKey);
        }
    }

    public static EventTracker umeng() {
        AnalysisModule mModule = getImpl();
        // Same no-op fallback as firebase(), sharing the NoopEventTracker instance.
        if (mModule == null || mModule.umeng() == null) {
            return NoopEventTracker.getInstance();
        }
        return mModule.umeng();
    }

    /**
     * Returns the interfaces-package EventRecorder, a different type from the analytics
     * EventRecorder imported above, hence the fully qualified name.
     */
    public static com.tech.bbs.base.interfaces.EventRecorder sharjahAsync() {
        AnalysisModule mModule = getImpl();
        // Missing module or missing async recorder both yield the shared NoopEventRecorder;
        // sharjah() below follows the same rule.
        if (mModule == null || mModule.sharjahAsync() == null) {
            return NoopEventRecorder.getInstance();
        }
        return mModule.sharjahAsync();
    }

    public static com.tech.bbs.base.interfaces.EventRecorder sharjah() {
        AnalysisModule mModule = getImpl();
        if (mModule == null || mModule.sharjah() == null) {
            return NoopEventRecorder.getInstance();
        }
        return mModule.sharjah();
    }
}
