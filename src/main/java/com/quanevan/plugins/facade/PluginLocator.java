package com.quanevan.plugins.facade;

import com.quanevan.utils.ModuleLoader;

public class PluginLocator {

    /**
     * Null when the module is absent. Unchecked: a module of the wrong type fails at the caller's cast, not here.
     */
    public static <X> X getPlugin(String name) {
        return ModuleLoader.INSTANCE.getModuleSafely(name);
    }

}
