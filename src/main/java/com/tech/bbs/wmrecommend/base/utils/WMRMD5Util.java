/*
 * Hashes the UTF-8 bytes of a string with MD5 and returns the 32-character lowercase hex digest,
 * or "" if the digest cannot be made.
 */
package com.tech.bbs.wmrecommend.base.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * desc : MD5 工具
 */
public class WMRMD5Util {

    public static String MD5Encode(String origin) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(origin.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0..255, so -1 prints as "ff"; %02x pads
                // small values, so 10 prints as "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
