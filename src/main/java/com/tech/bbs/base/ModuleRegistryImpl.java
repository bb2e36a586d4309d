/*
 * Eager singleton that maps each registry call onto ModuleManager's static methods and keeps no
 * state of its own, so reset has nothing to clear. Implementation lookups catch
 * MissingDependencyException: in debug mode they rethrow it, and otherwise they print it and
 * return null. Callers therefore get null both for an unknown name and for a failed dependency.
 */
package com.tech.bbs.base;

import com.tech.android.base.MissingDependencyException;
import com.tech.android.base.Module;
import com.tech.android.base.ModuleException;
import com.tech.android.base.ModuleManager;

final class ModuleRegistryImpl implements ModuleRegistry {

    private static ModuleRegistryImpl instance = new ModuleRegistryImpl();

    public static ModuleRegistryImpl getInstance() {
        return instance;
    }

    @Override
    public void removeModule(String moduleName) {
        ModuleManager.removeModule(moduleName);
    }

    @Override
    public String[] getModuleNames() {
        return ModuleManager.getModuleNames();
    }

    @Override
    public Object getModuleInstance(String moduleName) throws MissingDependencyException {
        //缺少依赖时，调试模式下继续抛出，否则只打印
        try {
            Module module = ModuleManager.getModule(moduleName);
            if (module != null) {
                return module.getIModuleImpl();
            }
        } catch (MissingDependencyException e) {
            if (BBHelper.isDebugMode()) {
                throw e;
            } else {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void reset() {
        //nothing to do here
    }

    @Override
    public void putModule(String moduleName, BBModule module) {
        ModuleManager.replaceModule(moduleName, module);
    }

    @Override
    public Module getModule(String moduleName) {
        return ModuleManager.getModule(moduleName);
    }

    @Override
    public void addModule(String moduleName, BBModule module) throws ModuleException {
        ModuleManager.addModule(moduleName, module);
    }

    @Override
    public boolean hasModule(String moduleName) {
        // Resolves the implementation, which can trigger BBModule's lazy creation, and in debug
        // mode can throw MissingDependencyException.
        return getModuleInstance(moduleName) != null;
    }

    @Override
    public <T> T getModuleTyped(String moduleName, Class<T> targetClass) throws MissingDependencyException {
        //缺少依赖时，调试模式下继续抛出，否则只打印
        try {
            Module module = ModuleManager.getModule(moduleName);
            if (module != null) {
                // The cast is unchecked, so a wrong targetClass fails with ClassCastException
                // where the caller uses the result, not here.
                return (T) module.getIModuleImpl();
            }
        } catch (MissingDependencyException e) {
            if (BBHelper.isDebugMode()) {
                throw e;
            } else {
                e.printStackTrace();
            }
        }
        return null;
    }
}
