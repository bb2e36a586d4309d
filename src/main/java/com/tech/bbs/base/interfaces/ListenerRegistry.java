/*
 * Generic contract for adding and removing listeners of type T.
 */
package com.tech.bbs.base.interfaces;

public interface ListenerRegistry<T> {
    void addListener(T listener);

    void removeListener(T listener);
}
