/*
 * Caches one MMKV instance per ID, opened in multi-process mode, and reads and writes booleans and
 * strings through it. initialize must run before any accessor, otherwise getMmkv throws
 * IllegalStateException. initialize does not set MMKV up itself; it only marks readiness once
 * MMKV.getRootDir() returns a non-empty path, so MMKV's own setup has to happen before it.
 */
package com.tech.bbs.bbmarket.util;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.concurrent.ConcurrentHashMap;

public class MmkvUtil {

    public static final ConcurrentHashMap<String, MMKV> mmkvCache = new ConcurrentHashMap<>();
    /**
     * volatile, so the unlocked first check in initialize sees a write made inside the lock by
     * another thread.
     */
    public static volatile boolean initialized;

    public static boolean getBoolean(String sharedName, String key, boolean defaultValue) {
        MMKV kv = getMmkv(sharedName);
        return kv.getBoolean(key, defaultValue);
    }

    public static void putBoolean(String sharedName, String key, boolean value) {
        MMKV kv = getMmkv(sharedName);
        kv.putBoolean(key, value);
    }

    public static String getString(String sharedName, String key, String defaultValue) {
        MMKV kv = getMmkv(sharedName);
        return kv.getString(key, defaultValue);
    }

    public static void putString(String sharedName, String key, String value) {
        MMKV kv = getMmkv(sharedName);
        kv.putString(key, value);
    }

    /**
     * synchronized keeps the lookup and the put together, so two threads asking for the same new
     * ID share one instance. An empty or null ID throws IllegalArgumentException.
     */
    public static synchronized MMKV getMmkv(String sharedName) {
        if (!initialized) {
            throw new IllegalStateException("MMKV not initialized. Call initialize() in Application.");
        }
        if (TextUtils.isEmpty(sharedName)) {
            throw new IllegalArgumentException("MMKV ID cannot be empty");
        }
        ConcurrentHashMap<String, MMKV> cache = mmkvCache;
        MMKV kv = cache.get(sharedName);
        if (kv == null) {
            kv = MMKV.mmkvWithID(sharedName, MMKV.MULTI_PROCESS_MODE);
            cache.put(sharedName, kv);
        }
        return kv;
    }

    public static void initialize(Context context) {
        if (initialized) {
            return;
        }
        synchronized (MmkvUtil.class) {
            // Checked again under the lock, because another thread may have finished initializing
            // between the first check and taking the lock.
            if (initialized) {
                return;
            }
            String mmkvPath = MMKV.getRootDir();
            if (TextUtils.isEmpty(mmkvPath)) {
                throw new IllegalStateException("MMKV not initialized. Call initialize() in Application.");
            }
            initialized = true;
        }
    }
}
