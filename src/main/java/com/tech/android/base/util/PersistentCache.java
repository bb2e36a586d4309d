/*
 * Named key-value stores, each a SharedPreferences file opened on first use. getNamed keeps one
 * instance per name in a shared map, so every caller with the same name shares it. The file is
 * opened lazily from ModuleManager's app context. While that context is missing, getters return
 * their defaults and setters do nothing. Writes use apply, so they return before the data reaches
 * disk.
 */
package com.tech.android.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.tech.android.base.ModuleManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Named key-value files of the base layer, one SharedPreferences file each, opened on first use.
 */
public class PersistentCache {
    private static final String DEFAULT_NAME = "persistent_cache_default";
    /**
     * Concurrent map so the unlocked first lookup in getNamed is safe; the lock is only taken to
     * create a missing entry.
     */
    private static final Map<String, PersistentCache> CACHES = new ConcurrentHashMap<>();
    private final String name;
    /**
     * Null until prefs() first finds an app context; guarded by prefs()'s lock.
     */
    private SharedPreferences prefs;

    private PersistentCache(String name) {
        this.name = name;
    }

    public static PersistentCache getDefault() {
        return getNamed(DEFAULT_NAME);
    }

    /**
     * Double-checked: the second get under the lock stops two threads from each creating an
     * instance for the same name.
     */
    public static PersistentCache getNamed(String name) {
        PersistentCache cache = CACHES.get(name);
        if (cache == null) {
            synchronized (CACHES) {
                cache = CACHES.get(name);
                if (cache == null) {
                    cache = new PersistentCache(name);
                    CACHES.put(name, cache);
                }
            }
        }
        return cache;
    }

    private synchronized SharedPreferences prefs() {
        if (prefs == null) {
            Context context = ModuleManager.getAppContext();
            if (context == null) {
                // Nothing is cached here, so a later call tries again once the context is set.
                return null;
            }
            prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public String getString(String key, String defaultValue) {
        SharedPreferences sp = prefs();
        return sp == null ? defaultValue : sp.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            // apply returns at once and writes in the background; a read straight after it in this
            // process still sees the new value.
            sp.edit().putString(key, value).apply();
        }
    }

    public int getInt(String key, int defaultValue) {
        SharedPreferences sp = prefs();
        return sp == null ? defaultValue : sp.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putInt(key, value).apply();
        }
    }

    public long getLong(String key, long defaultValue) {
        SharedPreferences sp = prefs();
        return sp == null ? defaultValue : sp.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putLong(key, value).apply();
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        SharedPreferences sp = prefs();
        return sp == null ? defaultValue : sp.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putBoolean(key, value).apply();
        }
    }

    public float getFloat(String key, float defaultValue) {
        SharedPreferences sp = prefs();
        return sp == null ? defaultValue : sp.getFloat(key, defaultValue);
    }

    public void putFloat(String key, float value) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putFloat(key, value).apply();
        }
    }

    /** Doubles are kept as the long of their bits, since SharedPreferences has no double. */
    public double getDouble(String key, double defaultValue) {
        SharedPreferences sp = prefs();
        // The contains check returns defaultValue for a missing key directly. For example,
        // putDouble(key, 1.5) stores the long 4609434218613702656, and getDouble turns it back
        // into 1.5.
        return sp == null || !sp.contains(key) ? defaultValue
                : Double.longBitsToDouble(sp.getLong(key, Double.doubleToLongBits(defaultValue)));
    }

    public void putDouble(String key, double value) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            // The value is stored under an ordinary long key, so getLong on the same key returns
            // the raw bits rather than the number.
            sp.edit().putLong(key, Double.doubleToLongBits(value)).apply();
        }
    }

    public void clear() {
        SharedPreferences sp = prefs();
        if (sp != null) {
            // Removes every key in this file only; other named caches are left alone.
            sp.edit().clear().apply();
        }
    }
}
