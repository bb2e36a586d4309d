package com.tech.bbs.persist.core.interfaces;

/**
 * Hears every change the persistence layer writes: a removed key, or a value stored under a key.
 */
public interface ReportSink {
    void report(String name, String key);

    void reportValue(String name, String key, Object value);
}
