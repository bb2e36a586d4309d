/*
 * Receives the previous state code first and the new state code second.
 */
package com.tech.android.networkchange.port;

public interface NetWorkStateCallback {
    void netWorkStateChangeCallback(int oldState, int newState);
}
