/*
 * Static key-value access over CommitBuilder stores obtained from PersistManager. Methods that
 * take a name open that named store through getSp(String); all others use the default store named
 * by CONFIG through getSp(). Each method fetches its store again on every call and keeps no state
 * of its own, so callers may mix named and default overloads as long as they pass the same names.
 */
package com.quanevan.utils;

import com.tech.bbs.base.interfaces.CommitBuilder;
import com.tech.bbs.base.proxy.PersistManager;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

/**
 * SharedPreferences配置存储<br>
 */
public class SpUtil {

    /** default sp name */
    public static final String CONFIG = "Cocos2dxPrefsFile";

    /**
     * Default store, opened by name with createSharePreference; every default-store method below
     * goes through here.
     */
    private static CommitBuilder getSp() {
        return PersistManager.createSharePreference(CONFIG, true);
    }

    /**
     * Named store looked up with getSharePreference; the name-taking overloads pass their first
     * argument straight in.
     */
    private static CommitBuilder getSp(String sp) {
        return PersistManager.getSharePreference(sp);
    }

    /**
     * 获取配置数据
     * @param name sp名称
     * @param key 键值
     * @param defaultValue 默认值
     * @return 保存的值
     */
    public static String getString(String name, String key, String defaultValue) {
        return getSp(name).getString(key, defaultValue);
    }

    /**
     * 保存配置数据
     * @param name sp名称
     * @param key 键值
     * @param value 保存的值
     */
    public static void putString(String name, String key, String value) {
        getSp(name).putString(key, value);
    }

    public static int getInt(String name, String key, int defaultValue) {
        return getSp(name).getInt(key, defaultValue);
    }

    public static void putInt(String name, String key, int value) {
        getSp(name).putInt(key, value);
    }

    public static boolean getBoolean(String name, String key, boolean defaultValue) {
        return getSp(name).getBoolean(key, defaultValue);
    }

    public static void putBoolean(String name, String key, boolean value) {
        getSp(name).putBoolean(key, value);
    }

    public static void clear(String name) {
        getSp(name).clearAll();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getSp().getBoolean(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return getSp().getString(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return getSp().getInt(key, defaultValue);
    }

    public static float getFloat(String key, float defaultValue) {
        return getSp().getFloat(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return getSp().getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        getSp().putLong(key, value);
    }

    public static void putBoolean(String key, Boolean value) {
        getSp().putBoolean(key, value);
    }

    public static boolean isContain(String key) {
        return getSp().contains(key);
    }

    public static void putInt(String key, int value) {
        getSp().putInt(key, value);
    }

    public static void putFloat(String key, float value) {
        getSp().putFloat(key, value);
    }

    /**
     * 保存String类型参数
     *
     * @param key   key
     * @param value value
     */
    public static void putString(String key, String value) {
        getSp().putString(key, value);
    }

    /**
     * A null or empty map writes nothing; otherwise each entry becomes one string under its own
     * key, with the store fetched again for every entry.
     */
    public static void putStringMap(Map<String, String> params) {
        if (params != null && !params.isEmpty()) {
            for (Iterator<Entry<String, String>> itr = params.entrySet().iterator(); itr.hasNext(); ) {
                Entry<String, String> entry = itr.next();
                getSp().putString(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * 多个key全部删除
     */
    public static void removeKeys(String... keys) {
        // Deletes keys one at a time from the default store; called with no arguments the loop
        // does nothing.
        for (String key : keys) {
            remove(key);
        }
    }

    public static void remove(String key) {
        getSp().remove(key);
    }

    /**
     * Same as getString(key, defaultValue) on the default store.
     */
    public static String get(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    /**
     * Stores the value under its own type: String, Boolean, Integer, Long or Float; anything else
     * is stored as its text.
     */
    public static void put(String key, Object value) {
        // Each value matches at most one branch. Example: put("k", 3) stores the int 3, while
        // put("k", 3.0) is a Double, falls to the last branch and stores the text "3.0"; a Short 5
        // likewise becomes "5".
        if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            putLong(key, (Long) value);
        } else if (value instanceof Float) {
            putFloat(key, (Float) value);
        } else {
            // A null value is passed on as a null string rather than the text "null".
            putString(key, value == null ? null : String.valueOf(value));
        }
    }

    /**
     * Empties the default store; clear(String) empties a named one.
     */
    public static void clear() {
        getSp().clearAll();
    }
}
