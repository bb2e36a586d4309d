/*
 * Decides whether the calling process is the app's main process. It finds its own pid among the
 * running app processes and compares that entry's process name with the package name.
 */
package com.tech.bbs.wmrecommend.base.utils;

import android.app.ActivityManager;
import android.content.Context;

/**
 * desc : 进程工具
 */
public class WMRProcessUtil {

    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // When the process list is unavailable, the answer defaults to true, and it also defaults
        // to true when the pid is not found.
        if (am == null || am.getRunningAppProcesses() == null) {
            return true;
        }
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return context.getPackageName().equals(info.processName);
            }
        }
        return true;
    }
}
