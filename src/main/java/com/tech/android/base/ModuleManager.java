/*
 * Static facade over one lazily created module registry, plus the shared application context and
 * debug flag. Modules are added by name and fetched with getModule. On each fetch, until a check
 * has passed, getModule verifies that every dependency the module lists is registered, and it
 * records the pass for that module instance. init, initDebug or setAppContext must run before
 * getAppContext, which throws otherwise.
 */
package com.tech.android.base;

import android.content.Context;
import android.text.TextUtils;

import com.tech.android.base.util.LogUtils;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 模块管理器类
 */
public class ModuleManager {
    private static ModuleStore registry;

    private static boolean debugEnabled;

    private static Context appContext;

    /**
     * Records, for each module instance, that its dependency check passed. An entry is written
     * only when the check succeeds, so a module that failed is checked again on its next fetch.
     */
    private static Map<Module, Boolean> modules = new ConcurrentHashMap<>();

    private ModuleManager() {
        throw new UnsupportedOperationException("can't instantiate ...");
    }

    /**
     * Adds a {@link Module}
     *
     * @param name   name
     * @param module module
     */
    public static void addModule(String name, Module module) throws ModuleException {
        // A name that is already registered makes the registry throw ModuleException before
        // anything is logged.
        getRegistry().addModule(name, module);
        if (debugEnabled)
            LogUtils.logFormatted("BBModuleManager", "BBModuleManager add module :[ " + name + " ], " + module);
    }


    public static boolean isDebug() {
        return debugEnabled;
    }

    /**
     * Retrieves a module by name
     *
     * @param moduleName name
     * @return Module
     * @throws MissingDependencyException 当有依赖没有注册的时候抛出
     */
    public static Module getModule(String moduleName) throws MissingDependencyException {
        Module module = getRegistry().getModule(moduleName);
        if (module != null) {
            // Modules without dependencies never get an entry, so they enter this branch on every
            // fetch without effect.
            if (modules != null && (!modules.containsKey(module) || !modules.get(module))) {
                String[] dependencies = module.listDependencies();
                if (dependencies != null && dependencies.length > 0) {
                    boolean result = checkDependencies(dependencies);
                    modules.put(module, result);
                }
            }
        }
        return module;
    }

    /**
     * 检查module依赖的module是否全部注册了
     *
     * @param dependencies module 依赖的module名字
     * @throws MissingDependencyException 当有依赖没有注册的时候抛出
     */
    private static boolean checkDependencies(String[] dependencies) throws MissingDependencyException {
        // Copies into ArrayLists because lists from Arrays.asList are fixed-size, and their remove
        // calls would throw.
        List<String> allModules = new ArrayList<>(Arrays.asList(getModuleNames()));
        List<String> listDependencies = new ArrayList<>(Arrays.asList(dependencies));
        // The four core category names are exempt, and removeAll then strikes every registered
        // name. Example: the dependencies {"base", "log", "pay_wx"} with only "log" registered
        // leave ["pay_wx"], which throws.
        listDependencies.remove(ModuleNames.BASE);
        listDependencies.remove(ModuleNames.UTIL);
        listDependencies.remove(ModuleNames.IPC);
        listDependencies.remove(ModuleNames.NETWORK);
        listDependencies.removeAll(allModules);
        for (String dependency : listDependencies) {
            // Blank or whitespace-only names are ignored, so only a real unregistered name fails
            // the check.
            if (!TextUtils.isEmpty(dependency.trim())) {
                throw new MissingDependencyException("some needed module not register, please check module name " + listDependencies.toString());
            }
        }
        return true;
    }

    /**
     * Returns the <code>ModuleRegistry</code>
     *
     * @return ModuleRegistry
     */
    private static ModuleStore getRegistry() {
        if (registry != null)
            return registry;
        return registry = new ModuleRegistry();
    }

    /**
     * 获取application context
     */
    public static Context getAppContext() {
        if (null == appContext) {
            throw new IllegalStateException("请先初始化BBModuleManager： BBModuleManager.init(context)");
        }
        return appContext;
    }


    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    /**
     * @param debug   false 不再输出任何日志  默认false
     */
    public static void initDebug(Context context, boolean debug) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
        debugEnabled = debug;
    }

    public static void setAppContext(Context appContext) {
        if (null != appContext) {
            // Stored as given, without taking its application context as init does.
            ModuleManager.appContext = appContext;
        }
    }

    public static void removeModule(String moduleName) {
        // Calls the module's release() but leaves its name mapped, so getModule still returns the
        // same instance afterwards.
        getRegistry().release(moduleName);
    }

    public static String[] getModuleNames() {
        return getRegistry().getModuleNames();
    }

    public static Module replaceModule(String moduleName, Module module) {
        // Skips the duplicate-name check of addModule and returns the module that was under that
        // name before, or null. The new instance is dependency-checked on its first fetch.
        return getRegistry().replaceModule(moduleName, module);
    }
}
