package com.tech.bbs.analysis.sharjah;

/**
 * Build constants of the analysis sharjah module.
 */
public final class BuildConfig {
    public static final int sdkVersionCode = 430;
}
