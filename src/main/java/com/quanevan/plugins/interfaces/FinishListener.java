/*
 * Single-method callback that signals some operation has finished, without data.
 */
package com.quanevan.plugins.interfaces;

public interface FinishListener {
    void onFinish();
}
