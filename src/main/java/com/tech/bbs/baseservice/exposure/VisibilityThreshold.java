/*
 * Treats a visible ratio of at least one half as exposed; 0.5 passes, 0.49 does not.
 */
package com.tech.bbs.baseservice.exposure;

public final class VisibilityThreshold {

    /**
     * 可见度达到一半即视为曝光
     */
    public static boolean isRatioVisible(VisibleAware visibleAware, float exposeRatio) {
        return exposeRatio >= 0.5f;
    }
}
