/*
 * Reads and writes single int, boolean and string values in private SharedPreferences files named
 * by the caller. Each call looks the file up again.
 */
package com.tech.bbs.ad.core.internal.util;

import android.content.Context;

/**
 * SharedPreferences access by file name and key.
 */
public final class SPUtil {
    private SPUtil() {
    }

    /**
     * Returns def when the key is absent; a key stored with another type throws ClassCastException
     * instead.
     */
    public static int getInt(Context context, String name, String key, int def) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getInt(key, def);
    }

    public static void putInt(Context context, String name, String key, int value) {
        // apply writes to disk asynchronously, but a get straight after already sees the new
        // value.
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String name, String key, boolean def) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getBoolean(key, def);
    }

    public static void putBoolean(Context context, String name, String key, boolean value) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String name, String key, String def) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, def);
    }

    public static void putString(Context context, String name, String key, String value) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
