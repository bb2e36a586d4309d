package com.tech.bbs.ad.apibase.util;

import android.media.MediaPlayer;

import java.util.HashMap;
import java.util.Map;

/**
 * The audio players of own ads, by placement id, so a screen can pause, resume and release the
 * sound of the ad it shows.
 */
public final class AudioHelper {
    private static final AudioHelper DEFAULT = new AudioHelper();

    private final Map<String, MediaPlayer> players = new HashMap<>();

    public static AudioHelper getDefault() {
        return DEFAULT;
    }

    public synchronized void register(String id, MediaPlayer player) {
        release(id);
        players.put(id, player);
    }

    public synchronized void pause(String id) {
        MediaPlayer player = players.get(id);
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public synchronized void start(String id) {
        MediaPlayer player = players.get(id);
        if (player != null && !player.isPlaying()) {
            player.start();
        }
    }

    public synchronized void release(String id) {
        MediaPlayer player = players.remove(id);
        if (player != null) {
            player.release();
        }
    }
}
