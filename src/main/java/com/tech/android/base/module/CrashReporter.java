/*
 * Declares a reporting sink for tagged string maps, leveled custom entries with extras, thrown
 * exceptions and per-user data.
 */
package com.tech.android.base.module;

import java.util.Map;

public interface CrashReporter {
    void recordMap(String tag, Map<String, String> log);

    /**
     * logLevel is a plain int; no constants for it are declared here.
     */
    void recordCustom(int logLevel, String tag, String message, String msgType, Map<String, String> extras);

    void d(String s, String s2);

    void e(String s, String s2);

    void i(String s, String s2);

    void reportException(Throwable throwable);

    void putUserData(String key, String value);

    void setUserId(String uid);

    void testCrash();

    void v(String s, String s2);

    void w(String s, String s2);
}
