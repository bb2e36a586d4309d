package com.tech.bbs.ad.strategy.api;

/**
 * Values of the ad entry statistics.
 */
public final class StatConst {
    private StatConst() {
    }

    /** Why a placement did not open. */
    public enum ShowFailReason {
        NOT_FILLED,
        LIMITED,
        IS_VIP,
        NO_NET
    }
}
