package com.tech.bbs.ad.core.common;

/**
 * ad constant
 *
 */
public final class AdConstant {
    /**
     * INSTANCE is the only instance, because the constructor is private.
     */
    public static final AdConstant INSTANCE = new AdConstant();

    private AdConstant() {
    }

    //intent track id intent key
    public final static String INTENT_TRACK_ID = "TrackID";
}
