/*
 * Marks an object that can be returned to its initial state through reset.
 */
package com.quanevan.plugins.interfaces;

public interface Resettable {
    void reset();
}
