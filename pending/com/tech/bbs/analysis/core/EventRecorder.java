package com.tech.bbs.analysis.core;

import com.tech.bbs.base.analytics.TrackEvent;

/**
 * 事件记录
 *
 */
public class EventRecorder {
    static EventRecorder INSTANCE = new EventRecorder();

    public static EventRecorder getInstance() {
        return INSTANCE;
    }

    /**
     * 记录事件 只有事件
     */
    public void recordEventBasic(int proxyType, String name) {
        // Convenience wrappers always pass isHighLevel=false.
        recordEventWithFlag(proxyType, name, false);
    }

    /**
     * 记录时间 事件和参数
     */
    public void recordEventWithValue(int proxyType, String name, String label) {
        recordEventPairWithOptions(proxyType, name, label, false);
    }

    /**
     * 记录事件  事件和参数
     */
    public void recordEventWithValues(int proxyType, String name, String label, String value) {
        recordEventWithOptions(proxyType, name, label, value, false);
    }


    /**
     * 带优先级选项的记录事件
     */
    public void recordEventWithOptions(int proxyType, String name, String label, String value, boolean isHighLevel) {
        // The flag is read on every call: the async proxy path when analysis is allowed, the
        // direct call otherwise.
        boolean allowed = com.tech.bbs.analysis.AnalysisManager2.isAnalysisAllowed();
        if (allowed) {
            RecordEventProxy.getInstance().recordEventAsync(proxyType, name, label, value, isHighLevel);
        } else {
            RecordEventProxy.getInstance().recordEvent(proxyType, name, label, value, isHighLevel);
        }
    }

    /**
     * 记录事件和一个参数
     */
    public void recordEventPairWithOptions(int proxyType, String name, String label, boolean isHighLevel) {
        boolean allowed = com.tech.bbs.analysis.AnalysisManager2.isAnalysisAllowed();
        if (allowed) {
            RecordEventProxy.getInstance().recordEventAsync(proxyType, name, label, isHighLevel);
        } else {
            RecordEventProxy.getInstance().recordEvent(proxyType, name, label, isHighLevel);
        }
    }

    /**
     * 只记录事件
     */
    public void recordEventWithFlag(int proxyType, String name, boolean isHighLevel) {
        boolean allowed = com.tech.bbs.analysis.AnalysisManager2.isAnalysisAllowed();
        if (allowed) {
            RecordEventProxy.getInstance().recordEventAsync(proxyType, name, isHighLevel);
        } else {
            RecordEventProxy.getInstance().recordEvent(proxyType, name, isHighLevel);
        }
    }

    /**
     * 记录外部事件
     */
    public void recordEventAnalytic(TrackEvent event) throws Throwable {
        // Uses isTrackingAllowed, a different flag from the other record methods, so external
        // events can take the other path.
        boolean allowed = com.tech.bbs.analysis.AnalysisManager2.isTrackingAllowed();
        if (allowed) {
            RecordEventProxy.getInstance().recordEventAsync(event);
        } else {
            RecordEventProxy.getInstance().recordEvent(event);
        }

    }


    /**
     * 记录事件名
     */
    public void recordEventName(String name) {
        // The name-only, pair and triple methods below always pass proxy type 0 and false for the
        // high-level flag.
        recordEventNameWithFlag(name, false);
    }

    /**
     * 记录事件名和第一个参数
     */
    public void recordEventPair(String name, String label) {
        recordEventPairWithFlag(name, label, false);
    }

    public void recordEventTriple(String name, String label, String value) {
        recordEventTripleWithOptions(name, label, value, false);
    }

    /**
     * Same sync/async choice as recordEventWithOptions, with proxy type fixed to 0.
     */
    public void recordEventTripleWithOptions(String name, String label, String value, boolean isHighLevel) {
        boolean allowed = com.tech.bbs.analysis.AnalysisManager2.isAnalysisAllowed();
        if (allowed) {
            RecordEventProxy.getInstance().recordEventAsync(0, name, label, value,
                    isHighLevel);
        } else {
            RecordEventProxy.getInstance().recordEvent(0, name, label, value,
                    isHighLevel);
        }
    }

    /**
     * 记录事件和一个参数
     */
    public void recordEventPairWithFlag(String name, String label, boolean isHighLevel) {
        boolean allowed = com.tech.bbs.analysis.AnalysisManager2.isAnalysisAllowed();
        if (allowed) {
            RecordEventProxy.getInstance().recordEventAsync(0, name, label,
                    isHighLevel);
        } else {
            RecordEventProxy.getInstance().recordEvent(0, name, label,
                    isHighLevel);
        }
    }

    /**
     * 只记录事件
     */
    public void recordEventNameWithFlag(String name, boolean isHighLevel) {
        boolean allowed = com.tech.bbs.analysis.AnalysisManager2.isAnalysisAllowed();
        if (allowed) {
            RecordEventProxy.getInstance().recordEventAsync(0, name, isHighLevel);
        } else {
            RecordEventProxy.getInstance().recordEvent(0, name, isHighLevel);
        }
    }

    public void saveEvent2(final String name, final String message, final String tag) {
        boolean allowed = com.tech.bbs.analysis.AnalysisManager2.isAnalysisAllowed();
        if (allowed) {
            RecordEventProxy.getInstance().saveEvent(name, message, tag);
        } else {
            RecordEventProxy.getInstance().saveEvent(name, message, tag);
        }
    }


    public void saveEventMsg2(final String name, final String message) {
        boolean allowed = com.tech.bbs.analysis.AnalysisManager2.isAnalysisAllowed();
        if (allowed) {
            RecordEventProxy.getInstance().saveEventMsg(name, message);
        } else {
            RecordEventProxy.getInstance().saveEventMsg(name, message);
        }
    }


    public void saveEventTag2(final String name, final String tag) {
        boolean allowed = com.tech.bbs.analysis.AnalysisManager2.isAnalysisAllowed();
        if (allowed) {
            RecordEventProxy.getInstance().saveEventTag(name, tag);
        } else {
            RecordEventProxy.getInstance().saveEventTag(name, tag);
        }
    }
}
