package com.tech.bbs.bbmarket.interfaces;

public final class HalfSheetChecker {
    /**
     * Always returns false. businessInterface is never read and may be null.
     */
    public static boolean isHalfSheetMarketOpen(IBBMBusinessInterface businessInterface) {
        return false;
    }
}
