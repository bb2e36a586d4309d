/*
 * Package-private contract that BBModules delegates to. It covers adding, replacing, removing and
 * finding modules by name, and resolving a module's implementation, optionally typed, where a
 * missing dependency may be thrown.
 */
package com.tech.bbs.base;

import com.tech.android.base.MissingDependencyException;
import com.tech.android.base.Module;
import com.tech.android.base.ModuleException;

interface ModuleRegistry {
    void addModule(String moduleName, BBModule module) throws ModuleException;

    boolean hasModule(String moduleName);

    Module getModule(String moduleName);

    Object getModuleInstance(String moduleName) throws MissingDependencyException;

    <T> T getModuleTyped(String moduleName, Class<T> targetClass) throws MissingDependencyException;

    String[] getModuleNames();

    void reset();

    void putModule(String moduleName, BBModule module);

    void removeModule(String moduleName);
}
