/*
 * Adapts a subclass-supplied PreferenceEngine to the CommitBuilder interface. Reads go straight to
 * the engine, and each write, removal and clear passes isCommitMode() so the engine chooses
 * between synchronous and background saving. getEngine is called on every operation, which lets
 * subclasses create the engine lazily. useCommit wraps this store in a CommitModeStore.
 */
package com.tech.bbs.persist.core.prefs;

import com.tech.bbs.base.interfaces.CommitBuilder;

import java.util.List;

/**
 * A store over the engine a subclass gives, writing in commit or apply mode as it says.
 */
public abstract class BasePreferences implements CommitBuilder {

    public abstract boolean isCommitMode();

    public abstract PreferenceEngine getEngine();

    /**
     * The same store, writing synchronously.
     */
    @Override
    public CommitBuilder useCommit() {
        // Builds a new wrapper on every call rather than caching one.
        return new CommitModeStore(this, true);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return getEngine().getBoolean(key, defaultValue);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return getEngine().getInt(key, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return getEngine().getLong(key, defaultValue);
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        return getEngine().getFloat(key, defaultValue);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return getEngine().getString(key, defaultValue);
    }

    @Override
    public boolean contains(String key) {
        return getEngine().contains(key);
    }

    @Override
    public List<String> allKeys() {
        return getEngine().allKeys();
    }

    @Override
    public void putBoolean(String key, boolean value) {
        // The mode flag is read at each write, so a subclass whose isCommitMode answer changes
        // affects only later writes.
        getEngine().putBoolean(key, value, isCommitMode());
    }

    @Override
    public void putInt(String key, int value) {
        getEngine().putInt(key, value, isCommitMode());
    }

    @Override
    public void putLong(String key, long value) {
        getEngine().putLong(key, value, isCommitMode());
    }

    @Override
    public void putFloat(String key, float value) {
        getEngine().putFloat(key, value, isCommitMode());
    }

    @Override
    public void putString(String key, String value) {
        getEngine().putString(key, value, isCommitMode());
    }

    @Override
    public boolean remove(String key) {
        return getEngine().removeKey(key, isCommitMode());
    }

    @Override
    public boolean clearAll() {
        // Returns the engine's own success flag; the mode is forwarded the same way as for single
        // writes.
        return getEngine().clearAll(isCommitMode());
    }
}
