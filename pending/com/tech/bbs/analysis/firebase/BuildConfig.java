package com.tech.bbs.analysis.firebase;

/**
 * Build constants of the analysis firebase module.
 */
public final class BuildConfig {
    public static final int sdkVersionCode = 432;
}
