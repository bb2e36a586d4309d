package com.tech.bbs.network.exception;

/**
 * The server answered with something the cache layer cannot use.
 */
public class ServerException extends Exception {

    public ServerException(String message) {
        super(message);
    }
}
