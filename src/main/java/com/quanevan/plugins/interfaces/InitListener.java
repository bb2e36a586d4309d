/*
 * Single-method callback for when something starts; it carries no data.
 */
package com.quanevan.plugins.interfaces;

public interface InitListener {
    void onStart();
}
