package com.tech.android.sign.util;

/**
 * Shared flag of the signature module: whether it was created in debug mode.
 */
public final class ProtectCheckHelper {

    public static boolean IS_DEBUG = false;

    private ProtectCheckHelper() {
    }
}
