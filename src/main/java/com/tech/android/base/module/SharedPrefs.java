/*
 * Declares simple typed preferences; edit, useCommit and putIntWithCommit return SharedPrefs for
 * chaining, while set returns void.
 */
package com.tech.android.base.module;

/**
 * 存取简单数据（int、long、float、String、boolean）
 */
public interface SharedPrefs {
    /**
     * Both secure calls take an async flag, reads included.
     */
    void putStringSecure(String key, String value, boolean async);

    String getStringSecure(String key, String defaultValue, boolean async);

    SharedPrefs edit();

    SharedPrefs putIntWithCommit(String key, int value, boolean async);

    void clear();

    SharedPrefs useCommit();

    void delete(String key);

    /**
     * get picks its overload by the default's type, for example get(k, 1f) is float and get(k, 1L)
     * is long.
     */
    float get(String key, float defValue);

    int get(String key, int defValue);

    long get(String key, long defValue);

    String get(String key, String defValue);

    boolean get(String key, boolean defValue);

    boolean has(String key);

    void set(String key, float value);

    void set(String key, int value);

    void set(String key, long value);

    void set(String key, String value);

    void set(String key, boolean value);
}
