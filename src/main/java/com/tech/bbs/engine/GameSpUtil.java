/*
 * Stores and reads string, int, float, double and boolean values in a PersistentCache, looked up
 * by name on every access. The name starts at a default and can be changed with setSp only until
 * the first get or set; after that, setSp is ignored.
 */
package com.tech.bbs.engine;

import android.text.TextUtils;

import com.tech.android.base.util.LogUtils;
import com.tech.android.base.util.PersistentCache;

public class GameSpUtil {
    private static GameSpUtil instance = new GameSpUtil();
    private static String CONFIG = "Cocos2dxPrefsFile_Game";

    private static boolean hasInit = false;

    public static GameSpUtil getInstance() {
        return instance;
    }

    private PersistentCache getSp() {
        // Setting the flag here locks the name as soon as any read or write happens, so all values
        // land in the same named store.
        hasInit = true;
        return PersistentCache.getNamed(CONFIG);
    }

    // sp 已被使用后不再允许修改配置名
    public static final void setSp(String config) {
        if (hasInit) {
            LogUtils.logFormatted("Cocos2dx Init", "SpUtil has init , setSp  disable ");
            return;
        }
        // A null or empty name leaves the current name in place.
        if (!TextUtils.isEmpty(config)) {
            CONFIG = config;
        }
    }

    public String get(String key, String defaultValue) {
        return getSp().getString(key, defaultValue);
    }

    public void set(String key, String value) {
        getSp().putString(key, value);
    }

    public int get(String key, int defaultValue) {
        return getSp().getInt(key, defaultValue);
    }

    public void set(String key, int value) {
        getSp().putInt(key, value);
    }

    public float get(String key, float defaultValue) {
        return getSp().getFloat(key, defaultValue);
    }

    public void set(String key, float value) {
        getSp().putFloat(key, value);
    }

    public double get(String key, double defaultValue) {
        return getSp().getDouble(key, defaultValue);
    }

    public void set(String key, boolean value) {
        getSp().putBoolean(key, value);

    }

    public boolean get(String key, boolean defaultValue) {
        return getSp().getBoolean(key, defaultValue);
    }

    public void set(String key, double value) {
        getSp().putDouble(key, value);
    }
}
