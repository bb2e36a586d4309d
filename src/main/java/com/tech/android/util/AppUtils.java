package com.tech.android.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.tech.android.base.ModuleManager;

/**
 * Facts about this app's package.
 */
public class AppUtils {

    /**
     * The installed version code, or -1 when it cannot be read.
     */
    public static int getAppVersionCode() {
        Context context = ModuleManager.getAppContext();
        if (context == null) {
            return -1;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return -1;
        }
    }
}
