/*
 * Implements PreferenceEngine over the Android SharedPreferences file named prefsName, opened in
 * MODE_PRIVATE on first use. Each write edits the file, commits or applies as useCommit asks, then
 * passes the new value to PersistRuntime.putValue. Removals and clears report each affected key
 * through PersistRuntime.putString. Reads go straight to SharedPreferences.
 */
package com.tech.bbs.persist.core.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.persist.core.PersistRuntime;

import java.util.ArrayList;
import java.util.List;

public class SharedPrefsStore implements PreferenceEngine {

    public String prefsName;
    /**
     * Null until getPrefs first runs with a context available; after that it is set once and
     * reused.
     */
    public SharedPreferences prefs;



    public SharedPrefsStore(String prefsName) {
        this.prefsName = prefsName;
        if (BBHelper.isLogEnabled()) {
            LogUtil.d("PersistManager", "create SharePreference : " + prefsName);
        }
    }

    /**
     * Unboxing a null Integer throws NullPointerException before anything is written.
     * PersistRuntime is told even when apply has not yet reached disk; the other setters work the
     * same way.
     */
    @Override
    public void putInt(String key, Integer value, boolean useCommit) {
        SharedPreferences.Editor edit = getPrefs().edit();
        edit.putInt(key, value);
        commitOrApply(edit, useCommit);
        PersistRuntime.putValue(prefsName, key, value);
    }
    /**
     * Returns null rather than an empty list when the file has no entries; getAll is called up to
     * three times, each building a fresh map.
     */
    @Override
    public List<String> allKeys() {
        if (getPrefs().getAll() == null || getPrefs().getAll().size() == 0) {
            return null;
        }
        return new ArrayList<String >(getPrefs().getAll().keySet());
    }

    @Override
    public void putFloat(String key, Float value, boolean useCommit) {
        SharedPreferences.Editor edit = getPrefs().edit();
        edit.putFloat(key, value);
        commitOrApply(edit, useCommit);
        PersistRuntime.putValue(prefsName, key, value);
    }

    @Override
    public void putLong(String key, Long value, boolean useCommit) {
        SharedPreferences.Editor edit = getPrefs().edit();
        edit.putLong(key, value);
        commitOrApply(edit, useCommit);
        PersistRuntime.putValue(prefsName, key, value);
    }

    @Override
    public boolean contains(String key) {
        return getPrefs().contains(key);
    }
    @Override
    public void putBoolean(String key, Boolean value, boolean useCommit) {
        SharedPreferences.Editor edit = getPrefs().edit();
        edit.putBoolean(key, value);
        commitOrApply(edit, useCommit);
        PersistRuntime.putValue(prefsName, key, value);
    }

    @Override
    public void putString(String key, String value, boolean useCommit) {
        SharedPreferences.Editor edit = getPrefs().edit();
        edit.putString(key, value);
        commitOrApply(edit, useCommit);
        PersistRuntime.putValue(prefsName, key, value);
    }

    /**
     * Returns null while SpContext has no context, and every other method here then throws
     * NullPointerException. The second check inside the lock stops two threads that both saw null
     * from opening the file twice.
     */
    public final SharedPreferences getPrefs() {
        if (prefs == null) {
            if (SpContext.getContext() == null) {
                return null;
            }
            synchronized (this) {
                if (prefs != null) {
                    return prefs;
                }
                prefs = SpContext.getContext().getSharedPreferences(prefsName,
                        Context.MODE_PRIVATE);
            }
        }
        return prefs;
    }

    /**
     * commit writes synchronously and its boolean result is ignored; apply queues the write in the
     * background.
     */
    public final void commitOrApply(SharedPreferences.Editor editor, boolean useCommit) {
        if (useCommit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    /**
     * SharedPreferences throws ClassCastException when a key holds another type, and none of these
     * getters catch it.
     */
    @Override
    public boolean getBoolean(String key, boolean defaultValue) {

        return getPrefs().getBoolean(key,defaultValue);
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        return getPrefs().getFloat(key, defaultValue);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return getPrefs().getInt(key, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return getPrefs().getLong(key, defaultValue);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return getPrefs().getString(key, defaultValue);
    }

    /**
     * Always returns true. The PersistRuntime.putString call with the set name and key is the same
     * notice that clearAll sends for each key it removes.
     */
    @Override
    public boolean removeKey(String key, boolean useCommit) {
        SharedPreferences.Editor edit = getPrefs().edit();
        edit.remove(key);
        commitOrApply(edit, useCommit);
        PersistRuntime.putString(prefsName, key);
        return true;
    }

    @Override
    public boolean clearAll(boolean useCommit) {
        // Keys are captured before the clear because the file is empty afterwards; for an already
        // empty file allKeys gives null and no notices are sent.
        List<String> keys = allKeys();
        SharedPreferences.Editor edit = getPrefs().edit();
        edit.clear();
        commitOrApply(edit, useCommit);
        if (keys != null) {
            for (String key : keys) {
                PersistRuntime.putString(prefsName, key);
            }
        }
        return true;
    }
}
