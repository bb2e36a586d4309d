/*
 * Turns strings and byte arrays into fixed-length hex digests, such as the cache file names in
 * CacheCore.
 */
package com.tech.bbs.network.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Lower-case hex MD5 of text or bytes; an empty string for null input.
 */
public final class Digest {

    private Digest() {
    }

    public static String md5(String text) {
        return text == null ? "" : hashBytes(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Gives the same result as md5.
     */
    public static String hash(String text) {
        return md5(text);
    }

    public static String hashBytes(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            // Each of the 16 digest bytes becomes two characters, 32 in all.
            StringBuilder builder = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // The mask drops the sign bits that a negative byte brings into the shifted value.
                // Example: byte 0xAB (-85) yields 'a', then 'b'.
                builder.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
