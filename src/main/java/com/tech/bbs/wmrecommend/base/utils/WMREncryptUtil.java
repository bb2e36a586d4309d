/*
 * Base64 decoding plus AES wrappers that pass the text to the signature module from
 * ServiceLocator, always using ApiClient.secretKey as the key.
 */
package com.tech.bbs.wmrecommend.base.utils;

import android.util.Base64;

import com.tech.android.base.ServiceLocator;
import com.tech.bbs.wmrecommend.core.network.base.ApiClient;

/**
 * desc : 接口加解密，AES 由签名模块完成，密钥为 ApiClient.secretKey
 */
public class WMREncryptUtil {

    public static byte[] base64Decode(byte[] data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }

    public static String enCodeAes(String data) {
        String encrypt = ServiceLocator.getSignatureModule().encryptByAes(data, ApiClient.secretKey);
        // If encryption returns null, the plaintext is returned unchanged. deCodeAes has no such
        // fallback and returns whatever the module gives.
        return encrypt == null ? data : encrypt;
    }

    public static String deCodeAes(String data) {
        return ServiceLocator.getSignatureModule().decryptByAes(data, ApiClient.secretKey);
    }
}
