/*
 * Reads the encryption type from the default NetworkManager2 instance.
 */
package com.tech.bbs.network;

import com.tech.bbs.network.encrypt.EncryptType;

public final class EncryptTypeHelper {

    public static  EncryptType getEncryptType(HeaderProvider provider) {
        return NetworkManager2.getDefaultInstance().getEncryptType();
    }
}
