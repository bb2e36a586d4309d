package com.tech.bbs.network.exception;

/**
 * A response that came back without data; it keeps the response so a strategy can still emit it.
 */
public class DataNullException extends Exception {

    private final Object object;

    public DataNullException(String message) {
        this(message, null);
    }

    public DataNullException(String message, Object object) {
        super(message);
        this.object = object;
    }

    public Object getObject() {
        return object;
    }
}
