package com.tech.bbs.ad.core;

/**
 * Every call returns AdFormat.NATIVE's value, whatever listener is passed in.
 */
public final class NativeAdTypeHelper {

    /**
     * @param nativeListener 要判断的NativeListener
     * @return 固定返回 5
     */
    public static int getNativeFormat(IAdListener.NativeListener nativeListener) {
        // Matches AdFormat.NATIVE (5); the listener argument is never read.
        return 5;
    }
}
