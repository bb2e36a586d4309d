/*
 * Keeps a named key-value store in MMKV, and falls back to a SharedPreferences-backed engine when
 * MMKV has no root directory or opening it throws. The engine is built lazily, once, under the
 * object lock. The typed reads and writes inherited from BasePreferences go through that engine.
 * The Parcelable, string-set and byte-array methods use the MMKV handle directly, and on the
 * fallback they return the default or drop the write. Each MMKV write and removal is also passed
 * to PersistRuntime with the store name.
 */
package com.tech.bbs.persist.core.prefs;

import android.os.Parcelable;
import android.text.TextUtils;

import com.tech.bbs.persist.core.PersistRuntime;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * Store kept in one MMKV file named after the store. A root path names a folder of its own under
 * the MMKV root. Where MMKV cannot start (no native library), the store falls back to
 * SharedPreferences under the same name.
 */
public class MmkvPreferences extends ExtendedPreferences {
    private final String name;
    /**
     * Selects MMKV's multi-process mode, which is needed when several processes open the same
     * file.
     */
    private final boolean multiProcess;
    private final String rootPath;
    /**
     * Null before getEngine has run and on the fallback path; the extended methods treat null as
     * having no MMKV.
     */
    private volatile MMKV mmkv;
    private volatile PreferenceEngine engine;

    public MmkvPreferences(String name, boolean multiProcess, String rootPath) {
        this.name = name;
        this.multiProcess = multiProcess;
        this.rootPath = rootPath;
    }

    @Override
    public boolean isCommitMode() {
        // Writes never ask for synchronous saving; the MMKV engine ignores the flag in any case.
        return false;
    }

    @Override
    public synchronized PreferenceEngine getEngine() {
        if (engine == null) {
            // MMKV is started first so getRootDir below reflects its state; an empty root
            // directory sends the store to the fallback.
            PersistRuntime.initMmkv();
            if (!TextUtils.isEmpty(MMKV.getRootDir())) {
                try {
                    int mode = multiProcess ? MMKV.MULTI_PROCESS_MODE : MMKV.SINGLE_PROCESS_MODE;
                    // Without a root path MMKV uses its default folder; otherwise the folder comes
                    // from resolveDir, and null is passed as the crypt key.
                    mmkv = TextUtils.isEmpty(rootPath)
                            ? MMKV.mmkvWithID(name, mode)
                            : MMKV.mmkvWithID(name, mode, null, resolveDir(rootPath));
                    engine = new MmkvEngine(name, mmkv);
                } catch (Throwable e) {
                    // MMKV's native library is missing on this platform.
                    mmkv = null;
                }
            }
            // Reached when MMKV has no root directory or opening threw. In that case mmkv was
            // cleared, so the extended methods fall back along with the engine, and this engine
            // uses the same name.
            if (engine == null) {
                engine = new SharedPrefsStore(name);
            }
        }
        return engine;
    }

    /**
     * An absolute path is used as is. A relative one goes under the MMKV root, with
     * PersistRuntime's secondary folder appended when it is set. For example, root /data/x/mmkv,
     * path user and secondary p2 give /data/x/mmkv/user/p2.
     */
    private static String resolveDir(String rootPath) {
        if (rootPath.startsWith(File.separator)) {
            return rootPath;
        }
        String dir = MMKV.getRootDir() + File.separator + rootPath;
        String secondary = PersistRuntime.getSecondaryDir();
        return TextUtils.isEmpty(secondary) ? dir : dir + File.separator + secondary;
    }

    /**
     * Calls getEngine for its side effect of opening MMKV, then returns the handle, which is null
     * on the fallback.
     */
    private MMKV mmkv() {
        getEngine();
        return mmkv;
    }

    @Override
    public Parcelable get(String key, Parcelable defValue) {
        MMKV kv = mmkv();
        // A null default returns null without reading, because its class is needed to decode. A
        // missing key, or a decode that yields null, also returns the default.
        if (kv == null || defValue == null || !kv.containsKey(key)) {
            return defValue;
        }
        Parcelable value = kv.decodeParcelable(key, defValue.getClass());
        return value == null ? defValue : value;
    }

    @Override
    public void set(String key, Parcelable value) {
        MMKV kv = mmkv();
        if (kv != null) {
            kv.encode(key, value);
            // Reported only when MMKV holds the value; on the fallback the write is dropped and
            // nothing is reported.
            PersistRuntime.putValue(name, key, value);
        }
    }

    @Override
    public Set<String> get(String key, Set<String> defValue) {
        MMKV kv = mmkv();
        // Without MMKV the default comes back unchanged.
        return kv == null ? defValue : kv.decodeStringSet(key, defValue);
    }

    @Override
    public void set(String key, Set<String> value) {
        MMKV kv = mmkv();
        if (kv != null) {
            kv.encode(key, value);
            PersistRuntime.putValue(name, key, value);
        }
    }

    @Override
    public byte[] get(String key, byte[] defValue) {
        MMKV kv = mmkv();
        return kv == null ? defValue : kv.decodeBytes(key, defValue);
    }

    @Override
    public void set(String key, byte[] value) {
        MMKV kv = mmkv();
        if (kv != null) {
            kv.encode(key, value);
            PersistRuntime.putValue(name, key, value);
        }
    }

    /**
     * MMKV writes every change at once, so commit and apply behave alike.
     */
    private static class MmkvEngine implements PreferenceEngine {
        private final String name;
        private final MMKV kv;

        MmkvEngine(String name, MMKV kv) {
            this.name = name;
            this.kv = kv;
        }

        @Override
        public void putInt(String key, Integer value, boolean useCommit) {
            kv.encode(key, value);
            PersistRuntime.putValue(name, key, value);
        }

        @Override
        public void putFloat(String key, Float value, boolean useCommit) {
            kv.encode(key, value);
            PersistRuntime.putValue(name, key, value);
        }

        @Override
        public void putLong(String key, Long value, boolean useCommit) {
            kv.encode(key, value);
            PersistRuntime.putValue(name, key, value);
        }

        @Override
        public void putBoolean(String key, Boolean value, boolean useCommit) {
            kv.encode(key, value);
            PersistRuntime.putValue(name, key, value);
        }

        @Override
        public void putString(String key, String value, boolean useCommit) {
            kv.encode(key, value);
            PersistRuntime.putValue(name, key, value);
        }

        @Override
        public List<String> allKeys() {
            String[] keys = kv.allKeys();
            // No keys gives null rather than an empty list, so callers must check for null.
            return keys == null || keys.length == 0 ? null : new ArrayList<>(Arrays.asList(keys));
        }

        @Override
        public boolean contains(String key) {
            return kv.containsKey(key);
        }

        @Override
        public boolean getBoolean(String key, boolean defaultValue) {
            return kv.decodeBool(key, defaultValue);
        }

        @Override
        public float getFloat(String key, float defaultValue) {
            return kv.decodeFloat(key, defaultValue);
        }

        @Override
        public int getInt(String key, int defaultValue) {
            return kv.decodeInt(key, defaultValue);
        }

        @Override
        public long getLong(String key, long defaultValue) {
            return kv.decodeLong(key, defaultValue);
        }

        @Override
        public String getString(String key, String defaultValue) {
            return kv.decodeString(key, defaultValue);
        }

        @Override
        public boolean removeKey(String key, boolean useCommit) {
            // Returns true whether or not the key existed, and reports the removal to
            // PersistRuntime through putString with the store name.
            kv.removeValueForKey(key);
            PersistRuntime.putString(name, key);
            return true;
        }

        @Override
        public boolean clearAll(boolean useCommit) {
            // The keys are read before clearing so that each removed key can still be reported
            // afterwards.
            String[] keys = kv.allKeys();
            kv.clearAll();
            if (keys != null) {
                for (String key : keys) {
                    PersistRuntime.putString(name, key);
                }
            }
            return true;
        }
    }
}
