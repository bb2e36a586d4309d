/*
 * Runs anti-debug in two phases. init stores the DetectionConfig on a background thread and reads
 * two debug system properties into static flags. initAfterAgreePrivacy waits for that thread, then
 * starts a loop unless the config or the property disables it; a set force property overrides
 * both. The loop checks debuggability, tracing and two local ports once a minute and kills the app
 * on any hit. State is shared through static fields written by one thread and read by another.
 */
package com.tech.bbs.safe.internal;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.tech.bbs.safe.BuildConfig;
import com.tech.bbs.safe.DetectionConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.List;

/**
 * 反调试管理类
 */
public class AntiDebug {

    /**
     * Written by loadFlags on the loader thread; these fields are not volatile, so readers on
     * other threads depend on the join in initAfterAgreePrivacy to see the values.
     */
    public static boolean disableAntiDebug = false;
    public static boolean forceAntiDebug = false;
    public static DetectionConfig config;
    /**
     * Volatile so initAfterAgreePrivacy on another thread sees the loader that init assigned;
     * stays null when init returned early on the disable switch.
     */
    private static volatile Thread flagLoader;

    public static DetectionConfig setConfig(DetectionConfig cfg) {
        AntiDebug.config = cfg;
        return cfg;
    }

    /**
     * Runs getprop in a child process and returns the first line of its output, or null when exec
     * or reading fails; the process is not waited for.
     */
    public static String getSystemProperty(String key) {
        String line = null;
        BufferedReader reader = null;
        try {
            Process process = Runtime.getRuntime().exec("getprop " + key);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            line = reader.readLine();
            // reader is closed here and again in finally; a second close on a BufferedReader has
            // no effect.
            reader.close();
        } catch (IOException e) {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
            }
            // The finally block still runs after this return and closes reader once more.
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return line;
    }

    public static void refreshFlags() {
        loadFlags();
    }

    public static void onDebugDetected(Context context) {
        killAppProcess(context);
    }

    public static void init(final Context context, final DetectionConfig config) {
        // Only the config is checked here; the system properties are read later, on the loader
        // thread.
        if (config.getDisableAntiDebug()) {
            Log.e("GuardSdk", "isDisableAntiDebug = true，不初始化SDK！");
            return;
        }
        // The config and the system-property flags are set on this background thread. A call to
        // initAfterAgreePrivacy that runs before it finishes waits for it to complete.
        flagLoader = new Thread(new Runnable() {
            public void run() {
                setConfig(config);
                Log.e("GuardSdk", "version:" + BuildConfig.sdkVersionCode);
                refreshFlags();
            }
        });
        flagLoader.start();


    }

    /**
     * Only the exact value 1 sets a flag; any other output, including null from a failed read,
     * clears it, so each call overwrites both flags.
     */
    public static void loadFlags() {
        String disableAntiDebug = getSystemProperty("debug.babybusdisableantidebug");
        String forceAntiDebug = getSystemProperty("debug.babybusforceantidebug");
        SafeLog.log("debug.babybusdisableantidebug " + disableAntiDebug);
        SafeLog.log("debug.babybusforceantidebug " + forceAntiDebug);
        if ("1".equals(disableAntiDebug)) {
            AntiDebug.disableAntiDebug = true;
        } else {
            AntiDebug.disableAntiDebug = false;
        }

        if ("1".equals(forceAntiDebug)) {
            AntiDebug.forceAntiDebug = true;
        } else {
            AntiDebug.forceAntiDebug = false;
        }
    }

    public static void initAfterAgreePrivacy(final Context context) {
        Thread loader = flagLoader;
        if (loader != null) {
            try {
                loader.join();
            } catch (InterruptedException e) {
                // Restores the interrupt status and carries on without the loader's results, so
                // config may still be null below.
                Thread.currentThread().interrupt();
            }
        }
        // config is still null when init was never called or returned on the disable switch.
        if (config == null) {
            Log.e("GuardSdk", "init first");
            return;
        }
        Log.e("GuardSdk", "AntiDebug initAfterAgreePrivacy isDisableAntiDebug:" + config.getDisableAntiDebug() + " DISABLE_ANTI_DEBUG:" + disableAntiDebug + " FORCE_ANTI_DEBUG:" + forceAntiDebug);
        // && binds tighter than ||, so this reads as (neither config nor property disables) or
        // force; for example, a config disable of false with property disable 1 and force 1 still
        // starts the loop.
        if (!config.getDisableAntiDebug() && !disableAntiDebug || forceAntiDebug) {
            Log.e("GuardSdk", "AntiDebug initAfterAgreePrivacy enter");
            new Thread(new Runnable() {
                public void run() {
                    // The loop never exits. An exception in a check, or an interrupt during the
                    // sleep, is printed, and the next pass starts at once without the 60-second
                    // pause.
                    while (true) {
                        try {
                            if (SafeChecks.isDebugging(context)) {
                                Log.e("GuardSdk", "checkIsDebug true");
                                // onDebugDetected ends the process, so the later checks in this
                                // pass do not normally run.
                                onDebugDetected(context);
                            }
                            if (SafeChecks.isBeingTraced()) {
                                Log.e("GuardSdk", "checkIsBeingTraced true");
                                onDebugDetected(context);
                            }
                            if (SafeChecks.isPortUsing("127.0.0.1", 23946)) {
                                Log.e("GuardSdk", "checkIsPortUsing 23946 true");
                                onDebugDetected(context);
                            }

                            if (SafeChecks.isPortUsing("127.0.0.1", 27042)) {
                                Log.i("GuardSdk", "checkIsPortUsing 27042 true");
                                onDebugDetected(context);
                            }
                            Thread.sleep(60000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, "SafeGuardThread2").start();
        }

    }

    /**
     * Sends a kill signal to each other process that getRunningAppProcesses returns, then kills
     * its own pid and calls System.exit(0). Failures while listing or killing the others are
     * printed and do not stop the self-kill.
     */
    public static void killAppProcess(Context context) {

        SafeLog.log("AntiDebug killAppProcess");
        try {
            ActivityManager haManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> listOfProcesses = haManager.getRunningAppProcesses();
            if (listOfProcesses != null) {
                Iterator<ActivityManager.RunningAppProcessInfo> iterator = listOfProcesses.iterator();

                while (iterator.hasNext()) {
                    ActivityManager.RunningAppProcessInfo next = iterator.next();

                    // The own pid is skipped here so the other processes are handled before this
                    // one ends.
                    if (null != next && next.pid != android.os.Process.myPid()) {
                        android.os.Process.killProcess(next.pid);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

}
