/*
 * Declares an analytics sink: event and value recording with assorted boolean flags, named timers
 * and sessions, user and channel properties, plus flush and reset.
 */
package com.tech.android.base.module;

public interface StatisticsAgent {
    /**
     * The boolean flags differ in meaning from method to method, so check each parameter name
     * rather than assuming one convention.
     */
    void recordEvent(String category, String action, boolean block);

    void recordPageEvent(String pageName, String pathName);

    void setScreen(String s);

    void recordFlag(String flagId, boolean enabled);

    void recordCount(String s, String s2, boolean excludePrivate);

    void recordValue(String attr, String value, boolean sensitive);

    void onEventPair(String group, String event);

    /**
     * flush and resetStatistics take no arguments and return nothing.
     */
    void flush();

    /**
     * A timer is matched to stopTimer only by the timerId string.
     */
    void startTimer(String timerId);

    void recordError(String code, String description, boolean isCritical);

    void recordWarning(String s, String s2, boolean notifyAdmin);

    void recordTriple(String category, String action, String label);

    void stopTimer(String timerId);

    /**
     * A session pairs with endSession by the sessionName string.
     */
    void beginSession(String sessionName);

    void recordDuration(String optName, String optId, boolean success);

    void onEventFlagged(String category, String action, boolean value);

    void recordAttribute(String attrName, String attrValue);

    void recordComplex(String moduleName, String event, boolean value, boolean verbose);

    void resetStatistics();

    void endSession(String sessionName);

    void recordExtended(String category, String action, boolean value, boolean b);

    void setProperty(String group, String key);

    void onToggleEvent(String switchName, boolean isOn);

    void setDebugMode(String property, boolean enable);

    void setChannel(String channel);

    void setUserTag(String userName, String tag);

    void setUserName(String userName, String sessionId);

    void setOptIn(String fieldName, boolean value);

    void setSilent(String silent, boolean isPrivate);
}
