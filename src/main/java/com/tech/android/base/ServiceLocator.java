/*
 * Static getters for core modules. Each looks up its module by a ModuleNames key through
 * ModuleManager.getModule and returns the module's getIModuleImpl() result cast to the service
 * interface, or null when nothing is registered under that key.
 */
package com.tech.android.base;

import com.tech.android.base.module.CryptoProvider;
import com.tech.android.base.module.Logger;
import com.tech.android.base.module.PersistentStore;
import com.tech.android.base.module.SharedPrefs;

public class ServiceLocator {

    public static Logger getLogModule() {
        // Throws MissingDependencyException if the module lists a dependency that is not
        // registered; the same holds for each getter below.
        Module module = ModuleManager.getModule(ModuleNames.LOG);
        if (module != null) {
            return (Logger) module.getIModuleImpl();
        }
        return null;
    }

    public static SharedPrefs getPersistModule() {
        Module module = ModuleManager.getModule(ModuleNames.PERSIST);
        if (module != null) {
            return (SharedPrefs) module.getIModuleImpl();
        }
        return null;
    }

    public static PersistentStore getPersistAvatarsModule() {
        Module module = ModuleManager.getModule(ModuleNames.PERSIST_AVATARS);
        if (module != null) {
            return (PersistentStore) module.getIModuleImpl();
        }
        return null;
    }

    public static CryptoProvider getSignatureModule() {
        Module module = ModuleManager.getModule(ModuleNames.SIGNATURE);
        if (module != null) {
            return (CryptoProvider) module.getIModuleImpl();
        }
        return null;
    }
}
