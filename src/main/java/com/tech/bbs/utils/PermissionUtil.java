/*
 * Turns short permission names into full ones by adding a fixed prefix. It checks grants against
 * the application context from BBHelper.
 */
package com.tech.bbs.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.tech.bbs.base.BBHelper;

/**
 * Runtime permission names and checks.
 */
public class PermissionUtil {

    /**
     * "CAMERA" gives "android.permission.CAMERA".
     */
    public static String getPermission(String name) {
        return "android.permission." + name;
    }

    /**
     * Vendor permissions: "GET_INSTALLED_APPS" gives "com.android.permission.GET_INSTALLED_APPS".
     */
    public static String getPermissionStartWithCom(String name) {
        return "com.android.permission." + name;
    }

    public static boolean hasPermission(String permission) {
        Context context = BBHelper.getApplicationContext();
        // A missing context or name, or any exception from the check below, is reported as not
        // granted.
        if (context == null || TextUtils.isEmpty(permission)) {
            return false;
        }
        try {
            // Only PERMISSION_GRANTED counts as held.
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            return false;
        }
    }
}
