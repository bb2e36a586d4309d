/*
 * Gives each subclass a store that is opened lazily under the name from getSpName. It is created
 * through PersistManager using the subclass's choices for MMKV, multi-process access, MMKV root
 * and file-name handling. Every read and write goes through getStore. When no store could be made,
 * reads return the caller's default (or false, or null) and writes are dropped.
 */
package com.tech.bbs.base.sp;

import com.tech.bbs.base.interfaces.CommitBuilder;
import com.tech.bbs.base.proxy.PersistManager;

import java.util.List;

/**
 * Base of the app's named preference files. A subclass names its file and may ask for MMKV, for
 * access from every process, for its own MMKV root, or for the file name to be kept without the
 * user tag. The store is opened on first use through PersistManager.
 */
public abstract class BaseSpUtil {
    /**
     * Volatile so that the double-checked creation in getStore publishes a fully built store to
     * other threads.
     */
    private volatile CommitBuilder store;

    /**
     * This and the hooks below are read only when the store is first created; what they return
     * after that has no effect.
     */
    protected abstract String getSpName();

    protected boolean supportIPC() {
        return false;
    }

    protected boolean userMMKV() {
        return false;
    }

    protected String getMMKVRootPath() {
        return null;
    }

    public boolean keepFileName() {
        return false;
    }

    protected CommitBuilder getStore() {
        if (store == null) {
            synchronized (this) {
                // Second check inside the lock, so two threads that both passed the first check
                // still create only one store.
                if (store == null) {
                    int type = userMMKV() ? PersistManager.TYPE_MMKV : PersistManager.TYPE_SP;
                    // A null result is not cached, so the next call tries to create the store
                    // again.
                    store = PersistManager.createSharePreference(getSpName(), supportIPC(), type,
                            getMMKVRootPath(), keepFileName());
                }
            }
        }
        return store;
    }

    public String getString(String key, String defaultValue) {
        CommitBuilder sp = getStore();
        return sp == null ? defaultValue : sp.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        CommitBuilder sp = getStore();
        if (sp != null) {
            sp.putString(key, value);
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        CommitBuilder sp = getStore();
        return sp == null ? defaultValue : sp.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        CommitBuilder sp = getStore();
        if (sp != null) {
            sp.putBoolean(key, value);
        }
    }

    public int getInt(String key, int defaultValue) {
        CommitBuilder sp = getStore();
        return sp == null ? defaultValue : sp.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        CommitBuilder sp = getStore();
        if (sp != null) {
            sp.putInt(key, value);
        }
    }

    public long getLong(String key, long defaultValue) {
        CommitBuilder sp = getStore();
        return sp == null ? defaultValue : sp.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        CommitBuilder sp = getStore();
        if (sp != null) {
            sp.putLong(key, value);
        }
    }

    public float getFloat(String key, float defaultValue) {
        CommitBuilder sp = getStore();
        return sp == null ? defaultValue : sp.getFloat(key, defaultValue);
    }

    public void putFloat(String key, float value) {
        CommitBuilder sp = getStore();
        if (sp != null) {
            sp.putFloat(key, value);
        }
    }

    public boolean contains(String key) {
        CommitBuilder sp = getStore();
        // A missing store reports false, the same as an absent key.
        return sp != null && sp.contains(key);
    }

    public void remove(String key) {
        CommitBuilder sp = getStore();
        if (sp != null) {
            sp.remove(key);
        }
    }

    public void clearAll() {
        CommitBuilder sp = getStore();
        if (sp != null) {
            sp.clearAll();
        }
    }

    /**
     * Null when the file is empty.
     */
    public List<String> allKeys() {
        CommitBuilder sp = getStore();
        // Null here can mean either that there is no store or that the file is empty.
        return sp == null ? null : sp.allKeys();
    }
}
