/*
 * Finds the current process name by trying sources in order: Application.getProcessName,
 * reflection on ActivityThread, /proc/<pid>/cmdline and finally ActivityManager. The first
 * non-empty result is cached in the static processName. isMainProcess uses it to tell the default
 * process, whose name equals the package name, from others such as com.a.b:remote.
 */
package com.tech.bbs.bbmarket.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;

public class ProcessUtil {
    /**
     * Cache shared by getProcessName; null or empty means not yet resolved, so a failed lookup is
     * retried on the next call.
     */
    public static String processName;

    public static String readActivityThreadProcessName() {
        try {
            // Loads the ActivityThread class without initializing it and calls its static
            // currentProcessName by reflection; any error or non-String result yields null.
            Class<?> clazz = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader());
            Method method = clazz.getDeclaredMethod("currentProcessName");
            method.setAccessible(true);
            Object ret = method.invoke(null);
            if (ret instanceof String) {
                return (String) ret;
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * 从Application中获取进程名
     *
     * @return String
     */
    public static String getProcessNameFromApplication() {
        // Application.getProcessName exists only from API 28, so older devices get null and fall
        // through to the next source.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        } else {
            return null;
        }
    }

    public static boolean isMainProcess(Context context) {
        String packageName = context.getPackageName();
        return TextUtils.equals(packageName, getProcessName(context));
    }

    public static String readProcessCmdline(int pid) {
        BufferedReader reader = null;
        String cmdline = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            // cmdline holds NUL-separated arguments with no newline, so readLine returns the whole
            // content; trim() strips the trailing NUL characters because they sort below a space,
            // e.g. "com.a.b\0" gives com.a.b.
            cmdline = reader.readLine();
            if (!TextUtils.isEmpty(cmdline)) {
                cmdline = cmdline.trim();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return cmdline;
    }

    /**
     * 通过ActivityManager#getRunningAppProcesses获取进程名称
     */
    public static String getProcessNameFromActivityManager(Context context) {
        // Starts empty; if the service or its process list is null, or no entry matches the pid,
        // the empty string is returned.
        String processName = "";
        try {
            int pid = Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    processName = appProcess.processName;
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return processName;
    }

    /**
     * Empty results are not treated as cached, so when every source fails the whole chain runs
     * again on each call.
     */
    public static String getProcessName(Context context) {
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        processName = getProcessNameFromApplication();
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        processName = readActivityThreadProcessName();
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        processName = readProcessCmdline(Process.myPid());
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        processName = getProcessNameFromActivityManager(context);
        return processName;
    }

}
