/*
 * Declares paired register and unregister of page network-change listeners, typed as Object.
 */
package com.tech.android.base.module;

public interface NetworkChangeRegistry {
    void registerPageNetWorkChangeListener(Object listener);
    void unregisterPageNetWorkChangeListener(Object listener);
}
