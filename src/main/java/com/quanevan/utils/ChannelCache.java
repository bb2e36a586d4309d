package com.quanevan.utils;

/**
 * A channel code kept on the device for channels whose code is handed over after install.
 */
public class ChannelCache {
    private static final String KEY = "CACHED_CHANNEL";

    /**
     * The kept channel code, or "" when none has been kept.
     */
    public static String getCachedChannel() {
        return SpUtil.getString(KEY, "");
    }
}
