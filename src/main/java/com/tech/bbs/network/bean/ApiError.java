package com.tech.bbs.network.bean;

/**
 * An error handed to ErrorListener: a code from Constants2 or the server, its message and a detail.
 */
public class ApiError {

    private final String code;
    private final String message;
    private final String detail;

    public ApiError(String code, String message, String detail) {
        this.code = code;
        this.message = message;
        this.detail = detail;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDetail() {
        return detail;
    }

    @Override
    public String toString() {
        return "ApiError{code='" + code + "', message='" + message + "', detail='" + detail + "'}";
    }
}
