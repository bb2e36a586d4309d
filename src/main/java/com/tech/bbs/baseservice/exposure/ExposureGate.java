/*
 * Exposure gate that always allows detection, whatever provider is passed.
 */
package com.tech.bbs.baseservice.exposure;

public final class ExposureGate {

    /**
     * 默认允许检测
     */
    public static boolean allowsExposure(ExposureProvider provider) {
        return true;
    }
}
