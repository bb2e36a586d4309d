package com.tech.bbs.baseservice.plugins.interfaces;

import android.app.Activity;

/**
 * IVerify 的默认实现
 */
public final class VerifyUtil {

    public static void showVerify(IVerify verify, Activity activity, IVerify.Builder builder) {
    }

    /**
     * Returns null; callers must check it before using the class.
     */
    public static Class getVerifyActivity(IVerify verify) {
        return null;
    }

    /**
     * Returns false whatever verify is passed.
     */
    public static boolean isBizVerifyRequestVoice(IVerify verify) {
        return false;
    }
}
