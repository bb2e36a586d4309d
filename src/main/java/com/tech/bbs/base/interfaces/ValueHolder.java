/*
 * Holds one object, set with setValue and read with get, plus a typed cast helper.
 */
package com.tech.bbs.base.interfaces;

public interface ValueHolder {
    <T> T castTo(Object obj, Class<T> type);

    void setValue(Object value);

    Object get();
}
