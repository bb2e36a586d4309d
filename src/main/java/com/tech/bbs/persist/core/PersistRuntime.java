/*
 * Holds process-wide persistence settings and MMKV startup, shared by the facade and the modules.
 * The state covers the log and enable flags, debug mode, the root and secondary directories, the
 * whitelist of tags that skip the module root path, and an optional ReportSink. All state is
 * static and the setters simply overwrite fields, so setRootDir must run before initMmkv for the
 * directory to take effect. initMmkv records success and skips every later call. The report
 * methods forward values to the sink when one is set and swallow any error it throws.
 */
package com.tech.bbs.persist.core;

import android.content.Context;
import android.text.TextUtils;

import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.base.proxy.PersistManager;
import com.tech.bbs.persist.core.interfaces.ReportSink;
import com.tencent.mmkv.MMKV;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class PersistRuntime {

    public static final String TAG = "PersistManager";
    public static final String DEFAULT_ROOT = "DEFAULT";
    private static boolean logEnabled;
    /**
     * Persistence starts enabled; only configure changes this flag.
     */
    private static boolean enabled = true;
    private static ReportSink persistListener;
    // mmkv 根目录
    private static String rootDir;
    // mmkv 二级目录
    private static String secondaryDir;
    private static List<String> pendingKeys;
    private static ReentrantLock initLock = new ReentrantLock();
    private static boolean mmkvInitialized = false;
    private static boolean debugMode;

    // 这些 tag 获取持久化时不使用 mRootPath
    private static List<String> whitelist = new CopyOnWriteArrayList<>();

    public static void addKey(String key) {
        whitelist.add(key);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static Context getAppContext() {
        return BBHelper.getApplicationContext();
    }

    public static String getRootDir() {
        return rootDir;
    }

    public static String getSecondaryDir() {
        return secondaryDir;
    }

    public static String getBaseDir() {
        return BBHelper.getPackageName4();
    }

    public static String getBackupDir() {
        return BBHelper.getProcessName();
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    /**
     * @return 是否开启日志；
     */
    public static boolean isLogEnabled() {
        return logEnabled;
    }

    /**
     * Print error log.
     */
    public static void logError(String logStrFormat, Object... logDatas) {
        if (!PersistConstants.DEBUG) {
            LogUtil.e(logStrFormat, logDatas);
        }
    }

    /**
     * 初始化 mmkv
     */
    public static void initMmkv() {
        // A fast path skips the lock once MMKV is initialised; the flag is checked again under the
        // lock, so racing callers initialise only once.
        if (mmkvInitialized) {
            return;
        }
        try {
            if (initLock == null) {
                initLock = new ReentrantLock();
            }
            initLock.lock();
            if (mmkvInitialized) {
                return;
            }
            // If MMKV already reports a root directory, it is reused and the rootDir set here
            // plays no part.
            String mmkvRootDir = MMKV.getRootDir();
            if (TextUtils.isEmpty(mmkvRootDir)) {
                // Without a configured rootDir, MMKV picks its default directory; otherwise it
                // uses rootDir.
                if (TextUtils.isEmpty(rootDir)) {
                    mmkvRootDir = MMKV.initialize(BBHelper.getApplicationContext());
                } else {
                    mmkvRootDir = MMKV.initialize(BBHelper.getApplicationContext(), rootDir);
                }
            }
            LogUtil.initialize().logText("mmkv root: " + mmkvRootDir);
            // Set only after success, so after a failure the flag stays false and a later call
            // tries again.
            mmkvInitialized = true;
        } catch (Throwable e) {
            LogUtil.initialize().logText("mmkv 初始化失败: " + e.getMessage());
        } finally {
            // Unlocks only if this thread holds the lock, which covers both the early return and
            // the error path.
            if (initLock.isHeldByCurrentThread()) {
                initLock.unlock();
            }
        }
    }


    public static void initPersistManager() {
        PersistManager.setPersistManager(PersistModuleProvider.getInstance());
    }

    public static boolean isWhitelisted(String tag) {
        try {
            // Any exception is treated as not whitelisted.
            return whitelist.contains(tag);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isMainProcess() {
        return BBHelper.isMainProcessCached();
    }

    public static void putString(String key, String value) {
        try {
            // Sink exceptions are printed and swallowed so they never reach the caller.
            if (persistListener != null) {
                persistListener.report(key, value);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void putValue(String key, String className, Object value) {
        try {
            if (persistListener != null) {
                persistListener.reportValue(key, className, value);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets both flags together; PersistFacade.setPersistEnabled passes the current log flag back
     * in so that only the persist flag changes.
     */
    public static void configure(boolean logEnabled, boolean persistEnabled) {
        PersistRuntime.logEnabled = logEnabled;
        enabled = persistEnabled;
    }

    public static void setDebugMode(boolean isDebug) {
        debugMode = isDebug;
    }

    public static void setRootDir(String rootDir) {
        PersistRuntime.rootDir = rootDir;
    }

    public static void setSecondaryDir(String secondaryDir) {
        PersistRuntime.secondaryDir = secondaryDir;
    }



    public static void setPersistListener(ReportSink persistListener) {
        PersistRuntime.persistListener = persistListener;
    }

}
