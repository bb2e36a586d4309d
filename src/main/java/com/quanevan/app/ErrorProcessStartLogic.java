/*
 * Tracks live activities by their toString keys in a static list. On Android 13 and above, enable
 * registers lifecycle callbacks that add an activity on create, start and resume and remove it on
 * destroy. When the list becomes empty while enabled, a 2000 ms delayed task kills the app's other
 * running processes and then its own. disable marks a normal exit, so emptying the list only logs.
 * Below Android 13, enable and disable do nothing, leaving the flag at its default.
 */
package com.quanevan.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tech.android.ipc.annotation.IpcMethod;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.base.proxy.ThreadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录存活的页面，全部页面关闭且未设置disable时，延迟结束应用的所有进程。
 */

public class ErrorProcessStartLogic {
    private static final String TAG = "ErrorProcessStartLogic";
    /**
     * Starts true; only disable clears it, and enable sets it again.
     */
    private static boolean enabled = true;
    /**
     * Holds one entry per activity key; addAct's contains check prevents duplicates.
     */
    private static final List<String> activeActs = new ArrayList<>();

    public static void disable() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            showLog("小于13系统 不执行disable");
            return;
        }
        showLog("设置disable");
        enabled = false;
    }


    public static void enable(Application application) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            showLog("小于13系统 不执行enable");
            return;
        }
        enabled = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // The same key is offered on create, start and resume, and the contains check
                // keeps a single entry.
                addAct(activity.toString());
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                addAct(activity.toString());
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                addAct(activity.toString());
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                removeAct(activity.toString());
            }
        });
    }


    @IpcMethod
    public static void addAct(String actName) {
        // Empty names are ignored, so they never add or remove an entry.
        if (TextUtils.isEmpty(actName)) {
            return;
        }

        if (!activeActs.contains(actName)) {
            activeActs.add(actName);
        }

    }


    @IpcMethod
    public static void removeAct(String actName) {
        if (TextUtils.isEmpty(actName)) {
            return;
        }

        // An unknown name leaves the list unchanged, but the emptiness check below still runs.
        activeActs.remove(actName);
        // Fires when the last tracked page is destroyed. The delayed task does nothing if a page
        // is added within the 2000 ms.
        if (activeActs.isEmpty()) {
            // With tracking disabled, emptying the list only logs and schedules no exit.
            if (!enabled) {
                showLog("正常退出");
                return;
            }
            ThreadManager.delay(new ExitProcessTask(), 2000L);
        }
    }

    static void showLog(String msg) {
        LogUtil.e(TAG, msg);
    }

    /**
     * Other processes are killed first, then this one; System.exit runs only if killing itself
     * returns.
     */
    static void exitAllProcess() {
        ActivityManager am = (ActivityManager) App.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        int thisPid = Process.myPid();
        for (RunningAppProcessInfo processInfo : processInfos) {
            // This process is skipped in the loop so it is not killed before the others are.
            if (processInfo.pid != thisPid) {
                Process.killProcess(processInfo.pid);
            }
        }
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    static class ExitProcessTask implements Runnable {
        @Override
        public void run() {
            // Checks the list again when the task runs, because the delayed task may run after new
            // pages were added.
            if (!activeActs.isEmpty()) {
                return;
            }
            exitAllProcess();
        }
    }
}
