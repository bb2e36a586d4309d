package com.tech.bbs.utils;

import com.tech.bbs.ipc.utils.MD5;

/**
 * MD5 digest of a text as 32 lower-case hex digits.
 */
public class MD5Util {

    public static String MD5Encode(String text) {
        return MD5.MD5Encode(text);
    }
}
