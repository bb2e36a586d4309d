/*
 * Static key-value helpers over named stores. Each call asks PersistManager for the MMKV-type
 * store with that name and then reads or writes one key on it, so callers pass the store name
 * every time. initialize has an empty body, so calling it has no effect.
 */
package com.tech.bbs.wmrecommend.base.utils;

import android.content.Context;

import com.tech.bbs.base.interfaces.CommitBuilder;
import com.tech.bbs.base.proxy.PersistManager;

/**
 * desc : MMKV 存储工具，每个 name 一份，经由程序的持久化模块（MMKV，其本地库缺失时为 SharedPreferences）
 */
public class WMRMMKVUtil {

    /**
     * The persistence module starts MMKV on first use.
     */
    public static void initialize(Context context) {
    }

    /**
     * Every helper below goes through here, so this one call decides the store type used for each
     * name.
     */
    public static CommitBuilder get(String name) {
        return PersistManager.createSharePreference(name, false, PersistManager.TYPE_MMKV);
    }

    public static boolean getBoolean(String name, String key, boolean defaultValue) {
        return get(name).getBoolean(key, defaultValue);
    }

    public static void putBoolean(String name, String key, boolean value) {
        get(name).putBoolean(key, value);
    }

    public static int getInt(String name, String key, int defaultValue) {
        return get(name).getInt(key, defaultValue);
    }

    public static void putInt(String name, String key, int value) {
        get(name).putInt(key, value);
    }

    public static String getString(String name, String key, String defaultValue) {
        return get(name).getString(key, defaultValue);
    }

    public static void putString(String name, String key, String value) {
        get(name).putString(key, value);
    }

    public static void clearAll(String name) {
        get(name).clearAll();
    }
}
