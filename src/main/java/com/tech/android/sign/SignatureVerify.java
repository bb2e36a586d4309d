/*
 * Loads the native library once when the class initializes and exposes native methods for the
 * signature check and key lookups; isSoLoadSuc records whether loading worked.
 */
package com.tech.android.sign;

import android.content.Context;

/**
 * 签名校验相关类,提供native方法
 *
 */
public class SignatureVerify {

    public static boolean isSoLoadSuc = true;

    static {
        // A load failure is caught and recorded rather than thrown, so class initialization still
        // succeeds; native calls made after such a failure throw UnsatisfiedLinkError.
        try {
            System.loadLibrary("bbc");
        } catch (Exception | UnsatisfiedLinkError e) {
            isSoLoadSuc = false;
            e.printStackTrace();
        }
    }


    /**
     * @param context  上下文环境
     */
    @Deprecated
    public static void checkSignature(Context context, int cheatype, SignatureCallback callback) {
        // Returns silently when the library is missing. The callback runs only when the native
        // check fails, and it receives isSoLoadSuc, which is true at that point.
        if (!isSoLoadSuc) return;
        boolean isOK = checkSignatureNative(context);
        if (!isOK && callback != null) {
            callback.onSignatureResult(isSoLoadSuc);
        }
    }


    public static native boolean checkSignatureNative(Context context);

    public static native String decode(String str);

    public static native String getADSecretKey(Context context);

    public static native String getADXXTeaKey(Context context);

    public static native String getCustomSecretKey(Context context, String keyParamName);

    public static native String getCustomXXTeaKey(Context context, String keyParamName);

    public static native String getSecretKey(Context context);

    public static native String getXXTeaKey(Context context);


    public interface SignatureCallback {
        void onSignatureResult(boolean isOK);
    }
}
