/*
 * Static facade for environment and device queries: every check or getter forwards its arguments
 * unchanged to SecurityChecks and returns that result, so the real behaviour lives in the internal
 * classes. The two setup entry points hand off to SafeInitializer instead. init first copies the
 * config's debug flag into SafeDebugConfig and then runs the initializer, and a separate entry
 * covers work done after privacy consent.
 */
package com.ralbetec.jalnoren.safe;

import android.content.Context;

import com.ralbetec.jalnoren.safe.internal.SafeInitializer;
import com.ralbetec.jalnoren.safe.internal.SecurityChecks;
import com.ralbetec.jalnoren.safe.internal.SafeDebugConfig;

public class JalnoRenSafe {

    public static boolean checkHasLoadSO(String libName) {
        return SecurityChecks.checkHasLoadSO(libName);
    }

    public static boolean checkIsBeingTracedByJava() {
        return SecurityChecks.isBeingTracedByJava();
    }

    public static boolean checkIsCharging(Context context) {
        return SecurityChecks.isCharging(context);
    }

    public static boolean checkIsDebug(Context context) {
        return SecurityChecks.isDebug(context);
    }

    public static boolean checkIsPortUsing(String host, int port) {
        return SecurityChecks.isPortUsing(host, port);
    }

    public static boolean checkIsRoot() {
        return SecurityChecks.isRoot();
    }

    /**
     * The callback is passed through as given, and the boolean comes from SecurityChecks.
     */
    public static boolean checkIsRunningInEmulator(Context context, EmulatorCheckCallback emulatorCheckCallback) {
        return SecurityChecks.isRunningInEmulator(context, emulatorCheckCallback);
    }

    public static boolean checkIsRunningInVirtualApk(String packageName, VirtualCheckCallback virtualCheckCallback) {
        return SecurityChecks.isRunningInVirtualApk(packageName, virtualCheckCallback);
    }

    public static boolean checkIsXposedExist() {
        return SecurityChecks.isXposedExist();
    }

    /**
     * Returns the signature string rather than a verdict, so comparing it with an expected value
     * is left to the caller.
     */
    public static String checkSignature(Context context) {
        return SecurityChecks.getSignature(context);
    }

    public static boolean checkXposedExistAndDisableIt() {
        return SecurityChecks.checkXposedExistAndDisableIt();
    }

    public static long getAliLastModified(Context context) {
        return SecurityChecks.getAliLastModified(context);
    }

    public static int getBatteryLevel(Context context) {
        return SecurityChecks.getBatteryLevel(context);
    }

    public static int getBrightness(Context context) {
        return SecurityChecks.getBrightness(context);
    }

    public static long getQQLastModified(Context context) {
        return SecurityChecks.getQQLastModified(context);
    }

    public static long getWxLastModified(Context context) {
        return SecurityChecks.getWxLastModified(context);
    }

    public static boolean hasPermission(Context context, String permission) {
        return SecurityChecks.hasPermission(context, permission);
    }

    public static boolean hasSimCard(Context context) {
        return SecurityChecks.hasSimCard(context);
    }

    public static void init(Context context, SafeConfig safeConfig) {
        // The debug flag is set before SafeInitializer.init runs, so anything the initializer
        // reads from SafeDebugConfig already sees it. A null safeConfig throws
        // NullPointerException here, before any initialization happens.
        SafeDebugConfig.setDebug(safeConfig.isDebug());
        SafeInitializer.init(context,safeConfig);
    }

    /**
     * This is kept apart from init, and nothing here makes the caller run init before it.
     */
    public static void initAfterAgreePrivacy(Context context) {
        SafeInitializer.initAfterAgreePrivacy(context);
    }
}
