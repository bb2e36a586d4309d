/*
 * Static helpers that give the prefs code its Context from ModuleManager, a debug flag, formatted
 * logging and a cached package name.
 */
package com.tech.bbs.persist.core.prefs;

import android.content.Context;
import android.text.TextUtils;

import com.tech.android.base.ModuleManager;
import com.tech.android.base.util.LogUtils;

public class SpContext {
    public static String packageName;
    public static boolean debugEnabled;


    public static void log(String message, Object... arg) {
        LogUtils.logFormat(message, arg);
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static Context getContext() {
        return ModuleManager.getAppContext();
    }

    public static String getPackageName() {
        // Looks the name up again while the cached value is null or empty, so getContext() must be
        // non-null by then.
        if (TextUtils.isEmpty(packageName)) {
            packageName = getContext().getPackageName();
        }
        return packageName;
    }
}
