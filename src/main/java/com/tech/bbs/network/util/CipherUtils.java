/*
 * Wraps the app's AES, XXTEA and hash routines behind static helpers keyed by an EncryptType. AES
 * work goes through the signature module from ServiceLocator, while XXTEA work calls Xxtea
 * directly on UTF-8 bytes carried as Base64 text. The dispatchers decrypt and encrypt pick the
 * routine by type, and NONE passes the text through unchanged.
 */
package com.tech.bbs.network.util;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.Base64;

import com.tech.android.base.ModuleManager;
import com.tech.android.base.ServiceLocator;
import com.tech.bbs.network.encrypt.Digest;
import com.tech.bbs.network.encrypt.EncryptType;
import com.tech.bbs.network.encrypt.Xxtea;

import java.io.IOException;

public class CipherUtils {


    /**
     * Passes both arguments straight to the signature module, so all AES behaviour, including key
     * handling, lives there.
     */
    public static String decryptAes(String data, String key) {
        return ServiceLocator.getSignatureModule().decryptByAes(data, key);
    }

    /**
     * A key for which ValueUtils.isEmptyValue is true fails with IOException before any decoding
     * is tried.
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    public static String decryptXxtea(String data, String key) throws IOException {
        if (ValueUtils.isEmptyValue(key)) {
            throw new IOException("decrypt XXTEA key is null");
        } else {
            try {
                // Decoding is tried only on text that looks like Base64; otherwise, or if decoding
                // or decryption throws, the input is returned unchanged, so callers cannot tell
                // plain text from a failed decrypt.
                if (isBase64(data)) {
                    data = new String(Xxtea.decrypt(Base64.decode(data, Base64.NO_WRAP), key.getBytes("UTF-8")), "UTF-8");
                }
            } catch (Exception ignored) {

            }

            return data;
        }
    }

    /**
     * For AES the key argument is ignored; the key comes from the signature module, given the app
     * context and an empty string.
     */
    public static String decrypt(EncryptType encryptType, String key, String encrypted) throws IOException {
        switch (encryptType) {
            case AES:
                return decryptAes(encrypted, ServiceLocator.getSignatureModule().getAesKey(ModuleManager.getAppContext(), ""));
            case XXTEA:
                return decryptXxtea(encrypted, key);
            case NONE:
                return encrypted;
        }
        // Reached only for a type that no case above matches.
        return "";
    }

    public static String encryptAes(String data, String key) {
        return ServiceLocator.getSignatureModule().encryptByAes(data, key);
    }

    /**
     * Output is Base64 with NO_WRAP, so it has no line breaks. Unlike decryptXxtea, any failure is
     * wrapped in an IOException.
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    public static String encryptXxtea(String data, String key) throws IOException {
        if (ValueUtils.isEmptyValue(key)) {
            throw new IOException("encrypt XXTEA key is null");
        } else {
            try {
                return Base64.encodeToString(Xxtea.encrypt(data.getBytes("UTF-8"), key.getBytes("UTF-8")), Base64.NO_WRAP);
            } catch (Exception e) {
                throw new IOException("encrypt XXTEA failed", e);
            }
        }

    }

    /**
     * Mirrors decrypt, so a round trip with the same type and key restores the text; AES again
     * ignores the key argument.
     */
    public static String encrypt(EncryptType encryptType, String key, String data) throws IOException {
        switch (encryptType) {
            case AES:
                return encryptAes(data, ServiceLocator.getSignatureModule().getAesKey(ModuleManager.getAppContext(), ""));
            case XXTEA:
                return encryptXxtea(data, key);
            case NONE:
                return data;
        }
        return "";
    }

    /**
     * A shape check only: "QUJD" passes, "abc" fails on length 3 and "ab-d" fails on '-'. '=' is
     * accepted in any position.
     */
    private static boolean isBase64(String content) {
        if (content == null || content.trim().length() == 0) {
            return false;
        }
        if (content.length() % 4 != 0) {
            return false;
        }
        for (char c : content.toCharArray()) {
            if ((c < 'a' || c > 'z')
                    // A-Z
                    && (c < 'A' || c > 'Z')
                    // 0-9
                    && (c < '0' || c > '9')
                    && c != '+' && c != '/' && c != '=')
                return false;
        }

        return true;
    }

    public static String hash(String value) {
        return Digest.hash(value);
    }

    public static String hashBytes(byte[] bytes) {
        return Digest.hashBytes(bytes);
    }
}
