/*
 * Converts density-independent sizes to pixels through LegacyAutoLayout.scaleToPx and caches a
 * fixed set of common sizes as static ints. The cached values are computed once, in the static
 * initializer, when the class loads. The initializer creates INSTANCE first because every cached
 * value is computed by calling dpToPx on it. The getters only return those stored results.
 */
package com.tech.bbs.ds.config;

import com.taldavex.magina.autolayout.util.LegacyAutoLayout;

import org.jetbrains.annotations.NotNull;

public final class Dimens {

    @NotNull
    public static final Dimens INSTANCE;

    private Dimens() {
    }

    @NotNull
    public final String toPxString(float dp) {
        return String.valueOf(LegacyAutoLayout.scaleToPx(dp));
    }

    public final int dpToPx(float dp) {
        return LegacyAutoLayout.scaleToPx(dp);
    }

    /**
     * Alias for dpToPx that gives exactly the same result.
     */
    public final int dpToPixels(float dp) {
        return this.dpToPx(dp);
    }

    /**
     * Like the other size getters, this returns a static final value computed at class load, so it
     * does not follow any later change in what scaleToPx returns.
     */
    public final int getDp9() {
        return this.dp9;
    }

    public final int getDp11() {
        return this.dp11;
    }

    public final int getDp13() {
        return this.dp13;
    }

    public final int getDp15() {
        return this.dp15;
    }

    public final int getDp17() {
        return this.dp17;
    }

    public final int getDp19() {
        return this.dp19;
    }

    public final int getDp40() {
        return this.dp40;
    }

    @NotNull
    public final String getHairline() {
        return this.hairline;
    }

    public final int getDp8() {
        return this.dp8;
    }

    private static final int dp19;
    private static final int dp17;
    private static final int dp15;
    private static final int dp13;
    private static final int dp11;
    private static final int dp9;
    private static final int dp40;
    @NotNull
    private static final String hairline;
    private static final int dp8;

    static {
        // This assignment must stay first: each later line calls dpToPx on INSTANCE, and would hit
        // a null reference if INSTANCE were not yet assigned.
        INSTANCE = new Dimens();
        dp19 = INSTANCE.dpToPx(19.0F);
        dp17 = INSTANCE.dpToPx(17.0F);
        dp15 = INSTANCE.dpToPx(15.0F);
        dp13 = INSTANCE.dpToPx(13.0F);
        dp11 = INSTANCE.dpToPx(11.0F);
        dp9 = INSTANCE.dpToPx(9.0F);
        dp40 = INSTANCE.dpToPx(40.0F);
        hairline = "1px";
        dp8 = INSTANCE.dpToPx(8.0F);
    }
}
