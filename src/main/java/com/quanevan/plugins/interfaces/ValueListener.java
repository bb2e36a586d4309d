/*
 * Callback that receives a new integer value when it changes.
 */
package com.quanevan.plugins.interfaces;

public interface ValueListener {
    void onValueChanged(int value);
}
