package com.tech.bbs.graft.template;

/**
 * Single-method callback, used by GraftHost's async login and VIP checks.
 */
public interface ResultCallback<T> {
    /** Called with the result. */
    void onResult(T result);
}
