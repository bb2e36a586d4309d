/*
 * Final holder class whose one static method takes a PersistModule and a key and is typed to
 * return a PersistentStore.
 */
package com.tech.bbs.base.modules;

import com.tech.android.base.module.PersistentStore;

public final class ModuleLoader {
    public static PersistentStore loadModule(PersistModule persistModule, String key) {
        return null;
    }
}
