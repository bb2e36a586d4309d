package com.quanevan.plugins.facade;

import com.quanevan.utils.ModuleLoader;

public class PluginLocator {

    /**
     * Unchecked: a module of the wrong type fails at the caller's cast, not here.
     */
    public static <X> X getPlugin(String name) {
        return ModuleLoader.getModule(name);
    }

}
