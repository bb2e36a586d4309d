/*
 * Loads the application's manifest meta-data once and serves int values from it. getInstance
 * returns the single instance held by SingletonHolder, whose constructor runs on first access; if
 * the lookup fails, METADATA stays null and getInt falls back to the caller's default.
 */
package com.ralbetec.jalnoren.pc.core.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tech.bbs.base.BBHelper;

public class MetaDataUtil {
    public Bundle METADATA = null;

    private MetaDataUtil() {
        ApplicationInfo ai = null;
        try {
            PackageManager packageManager = BBHelper.getApplicationContext().getPackageManager();
            if (packageManager == null) {
                return;
            }
            ai = packageManager.getApplicationInfo(BBHelper.getPackageName4(),
                    PackageManager.GET_META_DATA);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the lookup threw or returned null, so METADATA keeps null.
        if (ai == null) {
            return;
        }
        METADATA = ai.metaData;
    }

    public static MetaDataUtil getInstance() {
        return SingletonHolder.instance;
    }

    public static class SingletonHolder {
        private static final MetaDataUtil instance = new MetaDataUtil();

        private SingletonHolder() {}
    }

    public int getInt(String key, int defaultValue) {
        if (METADATA == null) {
            return defaultValue;
        }
        return METADATA.getInt(key, defaultValue);
    }
}
