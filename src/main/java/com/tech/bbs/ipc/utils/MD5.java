/*
 * Hashes the text's UTF-8 bytes with MessageDigest, then writes each of the 16 digest bytes as two
 * hex characters, high nibble first.
 */
package com.tech.bbs.ipc.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digest of a text as 32 lower-case hex digits.
 */
public class MD5 {

    public static String MD5Encode(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Masking after the shift removes the sign extension of negative bytes; for
                // example byte 0xAB (-85) gives 'a' and then 'b', and forDigit produces lower-case
                // letters.
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
