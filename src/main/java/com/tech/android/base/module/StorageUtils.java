/*
 * Final holder for two deprecated static helpers that put an object into a PersistentStore.
 */
package com.tech.android.base.module;

public final class StorageUtils {

    @Deprecated
    public static void putObject(PersistentStore config, String key, Object object) {
    }

    @Deprecated
    public static void putObjectPersist(PersistentStore persistentStore, String key, Object object, boolean persist) {

    }
}
