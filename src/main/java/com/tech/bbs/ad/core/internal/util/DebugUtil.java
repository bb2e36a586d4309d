package com.tech.bbs.ad.core.internal.util;

/**
 * Debug switches of the ad SDK, set from the debug panel.
 */
public final class DebugUtil {
    /** Extra AdMob test device id; used when longer than 3 characters. */
    public static String admobTestId = "";

    private DebugUtil() {
    }
}
