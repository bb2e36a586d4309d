package com.tech.android.base;

/**
 * 当有依赖没有注册的时候抛出
 */
public class MissingDependencyException extends RuntimeException {
    /**
     * Constructs new instance
     *
     * @param detail detail message
     */
    public MissingDependencyException(String detail) {
        super(detail);
    }
}
