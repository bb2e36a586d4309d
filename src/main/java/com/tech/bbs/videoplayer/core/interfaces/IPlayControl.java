/*
 * Contract for controlling an ExoPlayer-based video player. It has lifecycle hooks, queries for
 * volume, position, duration and playback state, and settings for repeat, resize and renderer
 * mode. It also has the prepare, start, stop, release and seek calls, and initPlayer binds the
 * PlayerView the video is shown in.
 */
package com.tech.bbs.videoplayer.core.interfaces;

import android.net.Uri;

import com.google.android.exoplayer2.ui.PlayerView;

public interface IPlayControl {

    /**
     * Named after the Android lifecycle callbacks, so a host can forward its own onStart through
     * onDestroy to the player.
     */
    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    /**
     * 获得volume
     */
    float getVolume();

    /**
     * 设置声
     *
     * @param volume 0到1的十进制（当设置成0的时候,基本就是静音,因为它不是分贝）
     */
    void setVolume(float volume);

    long getCurrentPosition();

    long getDuration();

    /**
     * Raw int state. The boolean isBuffer, isIdle, isPause and isInitialized queries give
     * single-state checks without comparing this value.
     */
    int getPlaybackState();

    /**
     * 获取播放器状态,是否正在播放(不包括暂停)
     */
    boolean isPlaying();

    boolean isBuffer();

    boolean isIdle();

    boolean isPause();

    boolean isInitialized();

    /**
     * 设置循环播放
     *
     * @param repeatMode {@link com.google.android.exoplayer2.Player#REPEAT_MODE_OFF}
     *                   {@link com.google.android.exoplayer2.Player#REPEAT_MODE_ONE}
     */
    void setRepeatMode(int repeatMode);

    /**
     * 是否充满整个view
     */
    void setResizeModeZoom(boolean isZoom);

    /**
     * 设置视频渲染模式
     * {@link com.google.android.exoplayer2.DefaultRenderersFactory#EXTENSION_RENDERER_MODE_OFF}
     * {@link com.google.android.exoplayer2.DefaultRenderersFactory#EXTENSION_RENDERER_MODE_ON}
     * {@link com.google.android.exoplayer2.DefaultRenderersFactory#EXTENSION_RENDERER_MODE_PREFER}
     */
    void setRendererMode(int mode);

    /**
     * 视频和音频的播放操作（非开始，非准备）
     */
    void playPause();

    //**************************带UI********************************************

    /**
     * 播放地址初始化
     */
    void playPrepare(String url);

    /**
     * @param uri dataSpec
     */
    void playPrepare(Uri uri);

    /**
     * 视频播放
     */
    void playStart();

    /**
     * 结束播放(结束后需要重新准备)
     */
    void playStop();

    /**
     * application用完之后调用,缓存不应该无限占用
     */
    void releasePlayer();

    void seekTo(long position);

    /**
     * Takes the exoplayer2 UI PlayerView that displays the video.
     */
    void initPlayer(PlayerView playerView);
}
