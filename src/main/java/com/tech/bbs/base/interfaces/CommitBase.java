/*
 * Contract for a single key-value store: each value type has a getter that takes the caller's
 * default for a missing key and a matching putter, plus a key check, a key listing, removal and a
 * full clear.
 */
package com.tech.bbs.base.interfaces;

import java.util.List;

/**
 * Reads and writes of one key-value store.
 */
public interface CommitBase {
    /**
     * Nothing in the contract marks a returned default, so only contains tells an absent key from
     * a stored value equal to the default.
     */
    boolean getBoolean(String key, boolean defaultValue);

    int getInt(String key, int defaultValue);

    long getLong(String key, long defaultValue);

    float getFloat(String key, float defaultValue);

    String getString(String key, String defaultValue);

    boolean contains(String key);

    /**
     * Null when the store is empty.
     */
    List<String> allKeys();

    void putBoolean(String key, boolean value);

    void putInt(String key, int value);

    void putLong(String key, long value);

    void putFloat(String key, float value);

    void putString(String key, String value);

    boolean remove(String key);

    boolean clearAll();
}
