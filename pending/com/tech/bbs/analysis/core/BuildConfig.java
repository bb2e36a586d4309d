package com.tech.bbs.analysis.core;

/**
 * Build constants of the analysis core module.
 */
public final class BuildConfig {
    public static final int sdkVersionCode = 432;
}
