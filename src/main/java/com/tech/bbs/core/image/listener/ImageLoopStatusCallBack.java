package com.tech.bbs.core.image.listener;

/**
 * Told when an animated image has played the loop count it was loaded with.
 */
public interface ImageLoopStatusCallBack {
    void onLoopEnd();
}
