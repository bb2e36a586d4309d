package com.tech.bbs.wmrecommend.base.utils;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * desc : MMKV 存储工具，每个 name 一个多进程实例
 */
public class WMRMMKVUtil {

    public static void initialize(Context context) {
        MMKV.initialize(context);
    }

    public static MMKV get(String name) {
        return MMKV.mmkvWithID(name, MMKV.MULTI_PROCESS_MODE);
    }

    public static boolean getBoolean(String name, String key, boolean defaultValue) {
        return get(name).decodeBool(key, defaultValue);
    }

    public static void putBoolean(String name, String key, boolean value) {
        get(name).encode(key, value);
    }

    public static int getInt(String name, String key, int defaultValue) {
        return get(name).decodeInt(key, defaultValue);
    }

    public static void putInt(String name, String key, int value) {
        get(name).encode(key, value);
    }

    public static String getString(String name, String key, String defaultValue) {
        return get(name).decodeString(key, defaultValue);
    }

    public static void putString(String name, String key, String value) {
        get(name).encode(key, value);
    }

    public static void clearAll(String name) {
        get(name).clearAll();
    }
}
