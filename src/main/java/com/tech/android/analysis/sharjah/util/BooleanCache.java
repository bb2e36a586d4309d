/*
 * Keeps a process-wide map from string keys to boolean flags, reached through one instance created
 * lazily by a nested holder class. Null or empty keys are ignored on write and read as false, as
 * is any key never set.
 */
package com.tech.android.analysis.sharjah.util;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;

public class BooleanCache {

    private final Map<String, Boolean> flags = new ConcurrentHashMap<>();

    public static BooleanCache getInstance() {
        return InstanceHolder.instance;
    }

    public void clear() {
        flags.clear();
    }

    public boolean isFlagged(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        Boolean flag = flags.get(key);
        return flag != null && flag;
    }

    public void setFlag(String key, boolean flag) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        flags.put(key, flag);
    }

    private BooleanCache() {
    }

    private static class InstanceHolder {
        public final static BooleanCache instance = new BooleanCache();
    }
}
