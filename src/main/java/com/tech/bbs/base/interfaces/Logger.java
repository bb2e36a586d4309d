/*
 * Declares a logger whose methods take text, values, objects, key-value pairs or format strings,
 * each with or without an explicit int priority. withTags and withoutTags return a Logger, so the
 * tag choice can be chained before a log call.
 */
package com.tech.bbs.base.interfaces;

public interface Logger {

    void logTagged(String tag, String message);

    void logKeyValue(String key, Object value);

    void logObject(Object obj);

    void logLevelFormat(int priority, String format, Object... args);

    void logFormat(String format, Object... args);

    void logLevelPair(int priority, String tag, String message);

    Logger withTags(String... tags);

    Logger withoutTags();

    void logLevelArgs(int priority, String format, Object... args);

    void logValue(Object value);

    void logText(String text);

    void logLevelValue(int priority, Object value);

    void logLevelText(int priority, String text);

    void logLevelObject(int priority, Object obj);
}
