/*
 * Stub helpers for a cache-only flag on responses: the query always answers false, and the setter
 * stores nothing.
 */
package com.tech.bbs.network;

public final class CacheOnlyUtil {

    /**
     * 始终返回false
     */
    public static boolean isCacheOnly(CacheResponse rse) {
        return false;
    }

    /**
     * 空实现
     */
    public static void setCacheOnly(CacheResponse rse, boolean isOnly) {
    }
}
