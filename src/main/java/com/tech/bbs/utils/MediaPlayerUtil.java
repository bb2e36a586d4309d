package com.tech.bbs.utils;

import android.media.MediaPlayer;

/**
 * The home page's background player: it pauses with the home page, resumes with it and is
 * released when the home page goes.
 */
public class MediaPlayerUtil {
    private static final MediaPlayerUtil INSTANCE = new MediaPlayerUtil();
    private MediaPlayer player;
    private boolean pausedByLifecycle;

    public static MediaPlayerUtil getInstance() {
        return INSTANCE;
    }

    public synchronized void onPause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            pausedByLifecycle = true;
        }
    }

    public synchronized void onResume() {
        if (player != null && pausedByLifecycle) {
            player.start();
        }
        pausedByLifecycle = false;
    }

    public synchronized void onDestory() {
        if (player != null) {
            player.release();
            player = null;
        }
        pausedByLifecycle = false;
    }
}
