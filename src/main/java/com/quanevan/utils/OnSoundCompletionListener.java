package com.quanevan.utils;

/**
 * Told when a sound started with playSoundWithListener has finished.
 */
public interface OnSoundCompletionListener {
    void onCompletion();
}
