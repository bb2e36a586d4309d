package com.tech.bbs.analysis.aiolos;

/**
 * Build constants of the analysis aiolos module.
 */
public final class BuildConfig {
    public static final int sdkVersionCode = 430;
}
