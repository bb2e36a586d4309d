package com.tech.bbs.bbnetwork.util;

import com.tech.bbs.network.util.CipherUtils;
import com.tech.bbs.network.util.ProjectHelper;

/**
 * Body encoding of the business API: XXTEA with the business key, then Base64. Text that is not
 * Base64 decodes to itself; text that cannot be encoded is sent as is.
 */
public final class CodecUtil {

    private CodecUtil() {
    }

    public static String encode(String text) {
        try {
            return CipherUtils.encryptXxtea(text, ProjectHelper.getXxteaKey());
        } catch (Exception e) {
            LogUtil2.error(e);
            return text;
        }
    }

    public static String decode(String text) {
        try {
            return CipherUtils.decryptXxtea(text, ProjectHelper.getXxteaKey());
        } catch (Exception e) {
            LogUtil2.error(e);
            return text;
        }
    }
}
