/*
 * Static entry points that configure and wire up the persistence layer, each forwarding to
 * PersistRuntime or to the platform module. Flags and the root and secondary directories are kept
 * in PersistRuntime, and the directory setters are meant to run before initMmkv. registerModule
 * and registerModuleWithTag install the shared PersistModuleForPlatform under the module name
 * persist_avatars.
 */
package com.tech.bbs.persist.core;

import com.tech.android.base.ModuleManager;

public class PersistFacade {

    public static void registerKey(String key) {
        PersistRuntime.addKey(key);
    }

    public static void initPersistManager() {
        PersistRuntime.initPersistManager();
    }

    public static void setPersistEnabled(boolean persistEnabled) {
        // Keeps the current log flag and changes only the persist flag, then registers the
        // provider with PersistManager again.
        configureFlags(PersistRuntime.isLogEnabled(), persistEnabled);
        PersistRuntime.initPersistManager();
    }

    public static void registerModule() {
        try {
            // Failures are printed and swallowed, so startup continues without the module.
            ModuleManager.replaceModule("persist_avatars", PersistModuleForPlatform.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void registerModuleWithTag(String platformTag) {
        try {
            // The tag is stored before the module is installed, so it is already set when the
            // module is registered.
            PersistModuleForPlatform.setPlatformPersistTag(platformTag);
            ModuleManager.replaceModule("persist_avatars", PersistModuleForPlatform.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化 mmkv
     */
    public static void initMmkv() {
        PersistRuntime.initMmkv();
    }

    public static void configureFlags(boolean logEnabled, boolean persistEnabled) {
        PersistRuntime.configure(logEnabled, persistEnabled);
    }

    /**
     * 设置是否是开发模式
     *
     * @param isDebug 是否是开发模式
     */
    public static void setDebugMode(boolean isDebug) {
        PersistRuntime.setDebugMode(isDebug);
    }

    /**
     * mmkv 存储根目录, 先于 {@link #initMmkv()} 或者第一次访问MMKV之前设置
     *
     * @param rootDir root directory
     */
    public static void setRootDir(String rootDir) {
        PersistRuntime.setRootDir(rootDir);
    }

    /**
     * 设置二级目录
     */
    public static void setSecondaryDir(String secondaryDir) {
        PersistRuntime.setSecondaryDir(secondaryDir);
    }
}
