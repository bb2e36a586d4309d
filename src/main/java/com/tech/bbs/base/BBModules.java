/*
 * Static facade over the single ModuleRegistryImpl, which itself forwards to ModuleManager.
 * addModule can throw ModuleException, while putModule replaces any existing entry. hasModule is
 * true only when the module resolves to a non-null implementation, which can trigger its lazy
 * creation. The instance lookups rethrow missing-dependency errors only in debug mode and
 * otherwise return null. reset does nothing in the registry.
 */
package com.tech.bbs.base;

import com.tech.android.base.Module;
import com.tech.android.base.ModuleException;

public class BBModules {

    public static void addModule(String moduleName, BBModule module) throws ModuleException {
        ModuleRegistryImpl.getInstance().addModule(moduleName, module);
    }

    public static boolean hasModule(String moduleName) {
        return ModuleRegistryImpl.getInstance().hasModule(moduleName);
    }

    public static Module getModule(String moduleName) {
        return ModuleRegistryImpl.getInstance().getModule(moduleName);
    }

    public static Object getModuleInstance(String moduleName) {
        return ModuleRegistryImpl.getInstance().getModuleInstance(moduleName);
    }

    public static <T> T getModuleTyped(String moduleName, Class<T> targetClass) {
        return ModuleRegistryImpl.getInstance().getModuleTyped(moduleName, targetClass);
    }

    public static String getSdkVersion() {
        return "3.1.23";
    }

    public static boolean isDebugMode() {
        return BBHelper.isDebugMode();
    }

    public static String[] getModuleNames() {
        return ModuleRegistryImpl.getInstance().getModuleNames();
    }

    public static void reset() {
        ModuleRegistryImpl.getInstance().reset();
    }

    public static void removeModule(String moduleName) {
        ModuleRegistryImpl.getInstance().removeModule(moduleName);
    }

    public static void putModule(String moduleName, BBModule module) {
        ModuleRegistryImpl.getInstance().putModule(moduleName, module);
    }
}
