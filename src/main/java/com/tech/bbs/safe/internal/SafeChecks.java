/*
 * Implements SafeApi's checks. Some read Android services directly (battery, brightness, SIM
 * state, permissions, charging); others delegate to the Detector, Checker and AsyncChecker
 * singletons. Most failures are absorbed: the exception is printed and a fallback is returned, -1
 * for battery and brightness, false for SIM and checkWithCallback, and true for isPortUsing on an
 * unknown host. The three cache methods share getDirLastModified.
 */
package com.tech.bbs.safe.internal;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.tech.bbs.safe.ActionCallback;
import com.tech.bbs.safe.ReportCallback;

import java.io.File;
import java.net.UnknownHostException;
import java.util.ArrayList;

/**
 * Description: Checks
 */

public class SafeChecks {

    /**
     * Appends name to each storage root path and keeps the largest lastModified among the paths
     * that exist; for example, roots with values 1000 and 2000 give 2000, and no existing path
     * gives 0.
     */
    public static long getDirLastModified(Context context, String name) {
        long last = 0;
        ArrayList<CacheDirs.CacheDir> cacheDirs = CacheDirs.toCacheDirs(CacheDirs.getStorageDirs(context));
        for (CacheDirs.CacheDir cacheDir : cacheDirs) {
            File file = new File(cacheDir.path + name);
            if (file.exists() && (last < file.lastModified())) {
                last = file.lastModified();
            }
        }
        return last;
    }

    public static boolean isBeingTraced() {
        return Detector.getInstance().isBeingTraced();
    }

    public static boolean isCharging(Context context) {
        // Registering a null receiver returns the current sticky battery intent without
        // registering anything. A null intent reads as not charging. EXTRA_PLUGGED of 0 means
        // running on battery, so any other value, including the -1 default, counts as charging.
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return intent != null && intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) != 0;
    }

    public static boolean checkWithCallback(Context context, ReportCallback callback) {
        try {
            Checker checker = Checker.getInstance();
            return checker.checkWithCallback(context, callback);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean checkSuspiciousPath(String path) {
        return Detector.getInstance().checkSuspiciousPath(path);
    }

    public static boolean isPortUsing(String host, int port) {
        try {
            // An unresolved host is reported as the port being in use.
            return Detector.getInstance().isPortUsing(host, port);
        } catch (UnknownHostException e) {
            e.printStackTrace();
            return true;
        }
    }

    public static boolean checkWithListener(String fileName, ActionCallback actionCallback) {
        AsyncChecker asyncChecker = AsyncChecker.getInstance();
        return asyncChecker.checkWithListener(fileName, actionCallback);
    }

    public static boolean isInEmulator() {
        return Detector.getInstance().isInEmulator();
    }

    public static boolean isDebugging(Context context) {
        // True when the app is debuggable or a debugger is connected; the second check is skipped
        // when the first is true.
        return Detector.getInstance().isDebuggable(context) || Detector.getInstance().isDebuggerConnected();
    }

    public static boolean hasPermission(Context context, String permission) {
        // Context.checkSelfPermission exists from API level 23 on.
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static String getSystemInfo(Context context) {
        return Detector.getInstance().getSystemInfo(context);

    }

    public static boolean isXposedExist() {
        return Detector.getInstance().isXposedExist();
    }

    public static long getAlipayCacheSize(Context context) {
        return getDirLastModified(context, "/Android/data/com.eg.android.AlipayGphone/cache");
    }

    public static boolean isRooted() {
        return Detector.getInstance().isRooted();
    }

    public static int getBatteryLevel(Context context) {
        try {
            BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
            // A null manager throws NullPointerException, which is caught and turned into -1.
            return batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static int getBrightness(Context context) {
        try {
            // Only SettingNotFoundException is caught; any other exception reaches the caller.
            return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }


    public static long getQqCacheSize(Context context) {
        return getDirLastModified(context, "/Android/data/com.tencent.mobileqq/files");
    }

    public static long getWxCacheSize(Context context) {
        return getDirLastModified(context, "/Android/data/com.tencent.mm/MicroMsg");
    }

    public static boolean hasSimCard(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            int simState = telephonyManager.getSimState();
            // Only ABSENT and UNKNOWN count as no card; every other state, including locked or
            // not-ready ones, counts as present.
            if (simState == TelephonyManager.SIM_STATE_ABSENT || simState == TelephonyManager.SIM_STATE_UNKNOWN) {
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();

        }

        // Reached only when the telephony lookup throws.
        return false;
    }
}
