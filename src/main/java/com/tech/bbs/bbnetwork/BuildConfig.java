package com.tech.bbs.bbnetwork;

/**
 * Build constants of the bbnetwork library.
 */
public final class BuildConfig {
    public static final int sdkVersionCode = 1;

    private BuildConfig() {
    }
}
