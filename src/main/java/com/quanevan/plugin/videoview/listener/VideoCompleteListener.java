package com.quanevan.plugin.videoview.listener;

/**
 * BoxVideoView calls it once the opening video is prepared, so the splash cover can go.
 */
public interface VideoCompleteListener {
    void onComplete();
}
