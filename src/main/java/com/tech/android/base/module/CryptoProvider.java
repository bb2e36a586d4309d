/*
 * Declares Context-based key lookups, string AES encryption and decryption with a caller-given
 * key, and an app signature check.
 */
package com.tech.android.base.module;

import android.content.Context;

public interface CryptoProvider {

    String PRODUCT_NAME = "sprout";

    String getSecretKey(Context context);
    String getXXTeaKey(Context context);
    /**
     * The custom variants take a default key argument alongside the Context.
     */
    String getCustomSecretKey(Context context, String defaultSecretKey);
    String getCustomXXTeaKey(Context context, String defaultXXTeaKey);
    String getADXXTeaKey(Context context);
    String getADSecretKey(Context context);
    String getAesKey(Context context, String key);
    String decryptByAes(String content, String key);
    String encryptByAes(String content, String key);
    boolean checkSignature(Context context);
}
