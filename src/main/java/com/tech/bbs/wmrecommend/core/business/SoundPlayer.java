/*
 * Plays one recommendation's local sound file at a time through a single MediaPlayer held by a
 * lazily created shared instance. Each play releases the previous player first, and going to the
 * background releases it too. Errors in setup or playback are printed and logged rather than
 * thrown.
 */
package com.tech.bbs.wmrecommend.core.business;

import android.media.MediaPlayer;
import android.text.TextUtils;

import com.tech.bbs.wmrecommend.base.WMRLog;
import com.tech.bbs.wmrecommend.core.bean.RecommendsBean;

public class SoundPlayer {

    public static SoundPlayer instance;
    public MediaPlayer mediaPlayer;

    public static SoundPlayer getInstance() {
        if (instance == null) {
            synchronized (SoundPlayer.class) {
                if (instance == null) {
                    instance = new SoundPlayer();
                }
            }
        }

        return instance;
    }

    public void playSound(RecommendsBean recommendsBean) {
        if (recommendsBean == null || TextUtils.isEmpty(recommendsBean.getLocalSoundPath())) {
            WMRLog.i("WMR_音频播放", "音频地址为空");
            return;
        }

        try {

            releasePlayer();
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(recommendsBean.getLocalSoundPath());// Selecting file
            // prepare() is synchronous, so the file is loaded on the calling thread before
            // start().
            mediaPlayer.prepare();
            mediaPlayer.start();

            WMRLog.i("WMR_音频播放", "播放音频");

        } catch (Exception e) {
            e.printStackTrace();
            WMRLog.i("WMR_音频播放", "音频播放异常");
        }
    }

    public void onBackground() {
        WMRLog.i("WMR_音频播放", "进入后台");
        releasePlayer();
    }

    public void releasePlayer() {
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                // Clearing the field lets releasePlayer run again, for example from onBackground
                // after a play, without touching a released player.
                mediaPlayer = null;

                WMRLog.i("WMR_音频播放", "停止播放");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
