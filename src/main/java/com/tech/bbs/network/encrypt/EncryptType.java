package com.tech.bbs.network.encrypt;

/**
 * How a request's ClientHeaderInfo and body are encoded; type() is the value sent as EncryptType.
 */
public enum EncryptType {
    NONE(0),
    XXTEA(1),
    AES(2);

    private final int type;

    EncryptType(int type) {
        this.type = type;
    }

    public int type() {
        return type;
    }
}
