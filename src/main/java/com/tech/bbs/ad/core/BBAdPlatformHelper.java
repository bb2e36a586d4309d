/*
 * Caches the host Application, the current process name and the package name in static fields.
 * init stores the app and computes the names on a worker thread, and the getters also compute them
 * on first use, so values are ready on any thread that asks. safe2Init is synchronized and
 * rechecks hasInit, so the names are resolved at most once. The process name is found by trying
 * four sources in turn, and isMainProcess compares it with the package name.
 */
package com.tech.bbs.ad.core;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.tech.bbs.ad.core.common.ThreadHelper;
import com.tech.bbs.ad.core.internal.util.UIUtil;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;

public class BBAdPlatformHelper {
    private static Application mContext;
    /**
     * Volatile so a thread that sees true also sees the names written before it. It is set even
     * when resolving the names throws, so a failed attempt is not repeated.
     */
    private static volatile boolean hasInit = false;
    private static String mProcessName;  //进程名
    private static String mPackageName;  //包名

    static void initOnWorkThread() {
        ensureInit();
    }

    private static void ensureInit() {
        // With no Application available nothing is resolved, and getPackageName and getProcessName
        // return null until a later call finds one.
        if (!hasInit && getContext() != null) {
            safe2Init();
        }
    }

    public static Application getContext() {
        // Falls back to UIUtil.getCurApplication() when init was never given an app, and caches a
        // non-null result.
        if (mContext == null) {
            mContext = UIUtil.getCurApplication();
        }
        return mContext;
    }

    /**
     * Tries each source in turn and stops at the first non-empty name: the platform API, the
     * ActivityThread method via reflection, /proc, and finally ActivityManager. Only the last
     * source uses the context argument.
     */
    public static String getCurrentProcessName(Context context) {

        String processName = getCurrentProcessNameByApplication();
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        processName = getCurrentProcessNameByActivityThread();
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        processName = getProcessNameFromFile(android.os.Process.myPid());
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        processName = getProcessNameByRunningAppProcesses(context);
        return processName;
    }

    private static String getCurrentProcessNameByActivityThread() {
        String processName = null;
        try {
            // Any failure here, such as the class or method being unavailable, is swallowed and
            // yields null so the next source is tried.
            Class<?> mClass = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader());
            Method myMethod = mClass.getDeclaredMethod("currentProcessName");
            myMethod.setAccessible(true);
            Object myObject = myMethod.invoke(null);
            if (myObject instanceof String) {
                processName = (String) myObject;
            }
        } catch (Throwable e) {
            //ignore
        }
        return processName;
    }

    private static String getCurrentProcessNameByApplication() {
        // Application.getProcessName exists only from API 28 (P), so older devices get null here
        // and move on to the next source.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        return null;
    }

    public static String getPackageName() {
        ensureInit();
        return mPackageName;
    }

    public static String getProcessName() {
        ensureInit();
        return mProcessName;
    }

    private static String getProcessNameByRunningAppProcesses(Context context) {
        String processName = "";
        try {
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Has no break, so the last entry with a matching pid wins. If none matches, or the
            // call throws, for example on a null context, the result stays "".
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    processName = appProcess.processName;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return processName;
    }

    private static String getProcessNameFromFile(int pid) {
        BufferedReader reader = null;
        String processName = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            // cmdline separates arguments with NUL characters; trim also strips trailing NULs,
            // since it removes every char up to U+0020.
            processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return processName;
    }

    public static void init(Application app) {
        mContext = app;
        // The name lookups touch /proc and reflection, so they run off the calling thread. A
        // getter called before this task runs does the same work itself.
        ThreadHelper.postWorkThread(new Runnable() {
            @Override
            public void run() {
                initOnWorkThread();
            }
        });
    }

    public static boolean isMainProcess() {
        // True only when both names are equal; a null on either side counts as not main unless
        // both are null.
        return TextUtils.equals(getPackageName(), getProcessName());
    }

    private static synchronized void safe2Init() {
        try {
            // Rechecked inside the lock because two threads can both pass the unsynchronized check
            // in ensureInit.
            if (hasInit) {
                return;
            }
            if (TextUtils.isEmpty(mProcessName)) {
                mProcessName = getCurrentProcessName(getContext());
            }
            if (TextUtils.isEmpty(mPackageName)) {
                mPackageName = getContext().getPackageName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        hasInit = true;
    }
}
