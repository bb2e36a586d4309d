/*
 * Callback contract for playback start, completion, interruption and error notifications.
 */
package com.quanevan.interfaces;

public interface PlayStateListener {
    void playStart();//开始播放

    void playComplete();//播放完成

    void playInterrupt();//播放中断

    void playError();
}
