/*
 * Static access to a private preferences file holding the icon-switch state: current icon type,
 * last launch time and queued job IDs. The file handle is fetched from App once and cached, and
 * writes go through apply, so they reach memory at once and disk in the background.
 */
package com.quanevan.work;

import android.content.SharedPreferences;

import com.quanevan.app.App;

public class WorkerPrefs {
    private static final String TEST_KEY = "BB_WORKER_TEST_KEY";
    private static final String PREFS_NAME = "bb_worker_sp";
    private static SharedPreferences cachedPrefs;

    public static void incrementTestCounter() {
        // Uses a different file from getPrefs and is not cached; each call adds one to the counter
        // stored there.
        SharedPreferences prefs = App.getInstance().getSharedPreferences("worker_sp", 0);
        SharedPreferences.Editor editor = prefs.edit();
        int num = prefs.getInt(TEST_KEY, 0);
        IconChangeManager.log("num = " + num);
        editor.putInt(TEST_KEY, num + 1);
        editor.apply();
    }

    public static long getLong(String key, long def) {
        return getPrefs().getLong(key, def);
    }

    public static SharedPreferences getPrefs() {
        if (null == cachedPrefs) {
            // Mode 0 is MODE_PRIVATE.
            cachedPrefs = App.getInstance().getSharedPreferences(PREFS_NAME, 0);
        }
        return cachedPrefs;
    }

    public static String getString(String key, String def) {
        return getPrefs().getString(key, def);
    }

    public static void putLong(String key, long value) {
        SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static void putString(String key, String value) {
        SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }
}
