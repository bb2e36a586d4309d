package com.quanevan.utils;

import android.media.MediaPlayer;

/**
 * A MediaPlayer for one game sound: the id the game knows it by, its path, and whether the user
 * (rather than the app going to the background) paused it.
 */
public class SoundMediaPlayer extends MediaPlayer {
    private int soundId;
    private String soundPath;
    private boolean pausedByUser;

    public int getSoundId() {
        return soundId;
    }

    public void setSoundId(int soundId) {
        this.soundId = soundId;
    }

    public String getSoundPath() {
        return soundPath;
    }

    public void setSoundPath(String soundPath) {
        this.soundPath = soundPath;
    }

    public boolean isPausedByUser() {
        return pausedByUser;
    }

    public void setPausedByUser(boolean pausedByUser) {
        this.pausedByUser = pausedByUser;
    }
}
