/*
 * Implements the PersistModule that PersistRuntime.initPersistManager installs into
 * PersistManager. It sends preference requests to PreferenceRegistry and platform store requests
 * to PersistModuleForPlatform. Building the instance preloads the registry, and getFilePersist and
 * getXmlPersist return null.
 */
package com.tech.bbs.persist.core;

import com.tech.android.base.module.PersistentStore;
import com.tech.bbs.base.interfaces.CommitBuilder;
import com.tech.bbs.base.interfaces.ValueHolder;
import com.tech.bbs.base.modules.PersistModule;
import com.tech.bbs.persist.core.prefs.PreferenceRegistry;

public class PersistModuleProvider implements PersistModule {

    public static PersistModuleProvider INSTANCE = new PersistModuleProvider();

    public PersistModuleProvider() {
        // Runs when the static INSTANCE is created as the class loads, so loading this class
        // triggers the preload.
        PreferenceRegistry.preload();
    }

    public static PersistModuleProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public ValueHolder getFilePersist(String fileId) {
        return null;
    }

    @Override
    public PersistentStore getPlatformAvatars(String persistTag) {
        // Passes a null root path directly, which bypasses the whitelist check and mRootPath in
        // PersistModuleForPlatform.
        return PersistModuleForPlatform.getInstance().obtainPersist(persistTag, null);
    }

    @Override
    public CommitBuilder createSharePreference(String fileName, boolean enableWr) {
        // This form fixes the storage type to MMKV and uses no root path.
        return PreferenceRegistry.getPreferences(fileName, enableWr, TYPE_MMKV, null);
    }

    @Override
    public ValueHolder getXmlPersist(String tag) {
        return null;
    }

    @Override
    public CommitBuilder createSharePreference(String fileName, boolean enableWr, int mode, String rootPath) {
        return PreferenceRegistry.getPreferences(fileName, enableWr, mode, rootPath);
    }
}
