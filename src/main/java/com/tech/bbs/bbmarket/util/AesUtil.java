/*
 * Thin wrappers around the signature module's AES calls: each call first fetches a key from
 * ServiceLocator.getSignatureModule().getAesKey with BBMCoreUtil's context, then passes that key
 * with the text to decryptByAes or encryptByAes. base64Decode is a separate NO_WRAP Base64 decode
 * of raw bytes.
 */
package com.tech.bbs.bbmarket.util;

import android.util.Base64;

import com.tech.android.base.ServiceLocator;

public class AesUtil {
    public static String decryptAes(String ciphertext) {
        String authMd5 = ServiceLocator.getSignatureModule().getAesKey(BBMCoreUtil.getContext(),"");
        return  ServiceLocator.getSignatureModule().decryptByAes(ciphertext,authMd5);
    }

    public static String encryptAes(String data) {
        String authMd5 = ServiceLocator.getSignatureModule().getAesKey(BBMCoreUtil.getContext(),"");
        String encrypt = ServiceLocator.getSignatureModule().encryptByAes(data,authMd5);
        if (encrypt == null) {
            return data;
        }
        return encrypt;
    }

    public static byte[] base64Decode(byte[] bData) {
        return Base64.decode(bData, Base64.NO_WRAP);
    }
}
