/*
 * Declares a typed key-value store: each get overload takes a default of the wanted type, each set
 * returns a boolean, and obtainPersist yields another store for a path.
 */
package com.tech.android.base.module;

import android.os.Parcelable;

import java.util.Set;

public interface PersistentStore {
    /**
     * 建议使用{@link PersistentStore#set(String, String)}
     * @param key 要存入的键
     * @param value 要存入的值
     */
    @Deprecated
    void putValue(String key, Object value, boolean sync);

    /**
     * 建议使用{@link PersistentStore#set(String, String)}
     * @param key 要存入的键
     * @param value 要存入的值
     */
    @Deprecated
    void putValueQuick(String key, Object value);

    PersistentStore obtainPersist(String path);

    void delete(String key);

    void clear();

    /**
     * Overloads resolve on the default's static type: get(k, 0) binds the int version, get(k, 0L)
     * the long one, and get(k, 0f) the float one.
     */
    String get(String key, String defaultValue);
    boolean set(String key, String value);
    int get(String key, int defaultValue);
    boolean set(String key, int value);
    boolean get(String key, boolean defaultValue);
    boolean set(String key, boolean value);
    long get(String key, long defaultValue);
    boolean set(String key, long value);
    double get(String key, double defaultValue);
    boolean set(String key, double value);
    float get(String key, float defaultValue);
    boolean set(String key, float value);
    byte[] get(String key, byte[] defaultValue);
    boolean set(String key, byte[] value);
    boolean has(String key);

    /**
     * A bare null default does not compile, since the String, byte[], Parcelable and Set overloads
     * are equally applicable; cast it to pick one.
     */
    Parcelable get(String key, Parcelable defValue);
    boolean set(String key, Parcelable value);

    String[] allKeys();

    Set<String> get(String key, Set<String> defValue);
    boolean set(String key, Set<String> value);
}
