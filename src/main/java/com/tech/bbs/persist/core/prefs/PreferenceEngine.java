package com.tech.bbs.persist.core.prefs;

import java.util.List;

/**
 * Storage behind a preferences store. Each write says whether it must reach disk before returning
 * (useCommit) or may be written in the background.
 */
public interface PreferenceEngine {
    void putInt(String key, Integer value, boolean useCommit);

    void putFloat(String key, Float value, boolean useCommit);

    void putLong(String key, Long value, boolean useCommit);

    void putBoolean(String key, Boolean value, boolean useCommit);

    void putString(String key, String value, boolean useCommit);

    List<String> allKeys();

    boolean contains(String key);

    boolean getBoolean(String key, boolean defaultValue);

    float getFloat(String key, float defaultValue);

    int getInt(String key, int defaultValue);

    long getLong(String key, long defaultValue);

    String getString(String key, String defaultValue);

    boolean removeKey(String key, boolean useCommit);

    boolean clearAll(boolean useCommit);
}
