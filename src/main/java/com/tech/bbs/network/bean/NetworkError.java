package com.tech.bbs.network.bean;

/**
 * A failed request as reported to a callback: its code and message.
 */
public class NetworkError {

    private final String code;
    private final String message;

    public NetworkError(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
