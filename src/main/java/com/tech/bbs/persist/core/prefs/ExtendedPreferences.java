package com.tech.bbs.persist.core.prefs;

import android.os.Parcelable;

import com.tech.bbs.persist.core.PersistDelegate;

import java.util.Set;

/**
 * A store that also keeps Parcelables, string sets and byte arrays, and can be used as a
 * PersistentStore through its adapter.
 */
public abstract class ExtendedPreferences extends BasePreferences {
    private PersistDelegate adapter;

    public abstract Parcelable get(String key, Parcelable defValue);

    public abstract void set(String key, Parcelable value);

    public abstract Set<String> get(String key, Set<String> defValue);

    public abstract void set(String key, Set<String> value);

    public abstract byte[] get(String key, byte[] defValue);

    public abstract void set(String key, byte[] value);

    public synchronized PersistDelegate getAdapter() {
        if (adapter == null) {
            adapter = new PersistDelegate(this);
        }
        return adapter;
    }
}
