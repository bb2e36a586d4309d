/*
 * Callbacks a standby insert host implements; NativeStandbyInsertActivity finishes itself on
 * onFinish.
 */
package com.quanevan.plugin.adbase.standbyinsert;

public interface StandbyInsertListener {
    void onFinish();

    void onPause();

    void onResume();
}
