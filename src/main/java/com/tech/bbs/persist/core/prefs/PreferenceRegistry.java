package com.tech.bbs.persist.core.prefs;

import com.tech.bbs.base.interfaces.CommitBuilder;
import com.tech.bbs.base.modules.PersistModule;
import com.tech.bbs.persist.core.PersistRuntime;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands out one store per file name, type and root: MMKV stores for TYPE_MMKV; for TYPE_SP the
 * SharedPreferences file itself in the main process, or, when cross-process access is asked for
 * (enableWr), the main process's file reached through the provider.
 */
public class PreferenceRegistry {
    private static final Map<String, CommitBuilder> CACHE = new ConcurrentHashMap<>();

    /**
     * Starts MMKV ahead of the first store.
     */
    public static void preload() {
        PersistRuntime.initMmkv();
    }

    public static CommitBuilder getPreferences(String fileName, boolean enableWr, int mode, String rootPath) {
        String key = fileName + "|" + mode + "|" + rootPath + "|" + enableWr;
        CommitBuilder preferences = CACHE.get(key);
        if (preferences == null) {
            synchronized (CACHE) {
                preferences = CACHE.get(key);
                if (preferences == null) {
                    preferences = create(fileName, enableWr, mode, rootPath);
                    CACHE.put(key, preferences);
                }
            }
        }
        return preferences;
    }

    private static CommitBuilder create(String fileName, boolean enableWr, int mode, String rootPath) {
        if (mode == PersistModule.TYPE_MMKV) {
            return new MmkvPreferences(fileName, enableWr, rootPath);
        }
        if (enableWr && !PersistRuntime.isMainProcess()) {
            final ProviderPrefs engine = new ProviderPrefs(fileName);
            return new BasePreferences() {
                @Override
                public boolean isCommitMode() {
                    return false;
                }

                @Override
                public PreferenceEngine getEngine() {
                    return engine;
                }
            };
        }
        return new ApplyModeStore(fileName);
    }
}
