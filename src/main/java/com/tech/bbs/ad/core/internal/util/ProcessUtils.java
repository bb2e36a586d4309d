/*
 * Decides whether the current process is the app's main one by finding its pid in the
 * running-process list and comparing that process's name to the package name.
 */
package com.tech.bbs.ad.core.internal.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

/**
 * Tells the main process from the others.
 */
public final class ProcessUtils {
    private ProcessUtils() {
    }

    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // When the list can't be read, or the pid isn't found below, the process counts as main.
        if (am == null || am.getRunningAppProcesses() == null) {
            return true;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return context.getPackageName().equals(info.processName);
            }
        }
        return true;
    }
}
