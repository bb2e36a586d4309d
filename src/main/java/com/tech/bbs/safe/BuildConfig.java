package com.tech.bbs.safe;

/**
 * Build constants of the safe library.
 */
public final class BuildConfig {
    public static final int sdkVersionCode = 1;

    private BuildConfig() {
    }
}
