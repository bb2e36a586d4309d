package com.tech.bbs.ad.core.internal.util;

/**
 * String helpers of the ad SDK.
 */
public final class StringUtil {
    private StringUtil() {
    }

    public static String objectToString(Object object) {
        return object == null ? "null" : object.toString();
    }
}
