/*
 * Keeps one app-wide holder of music audio focus. requestAudioFocus and abandonFocus go through
 * the system AudioManager taken from the application context. The system sends focus changes back
 * to onAudioFocusChange, which passes each one to every registered listener. Listeners live in a
 * copy-on-write list, so adding or removing one while a change is being passed out does not
 * disturb the loop.
 */
package com.tech.bbs.baseservice.core;

import android.content.Context;
import android.media.AudioManager;

import com.tech.bbs.base.BBHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 应用的音频焦点：请求和放弃焦点，焦点被别的应用拿走时通知监听器暂停音乐，拿回时恢复
 */
public final class BBAudioManager implements AudioManager.OnAudioFocusChangeListener {
    private static final BBAudioManager INSTANCE = new BBAudioManager();

    private final List<OnAudioFocusChangeListener> listeners = new CopyOnWriteArrayList<>();

    public static BBAudioManager getInstance() {
        return INSTANCE;
    }

    public void addListener(OnAudioFocusChangeListener listener) {
        // Null and duplicate listeners are ignored, so each listener hears a given change at most
        // once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(OnAudioFocusChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * 请求音乐播放的音频焦点
     */
    public boolean requestAudioFocus() {
        AudioManager audioManager = getAudioManager();
        // False when the audio service is missing or the system refuses. This instance is
        // registered as the focus listener, so later changes arrive at onAudioFocusChange.
        return audioManager != null && audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public void abandonFocus() {
        AudioManager audioManager = getAudioManager();
        if (audioManager != null) {
            audioManager.abandonAudioFocus(this);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        for (OnAudioFocusChangeListener listener : listeners) {
            // Only a full gain resumes. LOSS and LOSS_TRANSIENT pause, and any other change, such
            // as a transient loss that allows ducking, reaches no listener.
            if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                listener.onMusicResume();
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                listener.onMusicPause();
            }
        }
    }

    private AudioManager getAudioManager() {
        return (AudioManager) BBHelper.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * 音频焦点变化时暂停或恢复音乐
     */
    public interface OnAudioFocusChangeListener {
        void onMusicPause();

        void onMusicResume();
    }
}
