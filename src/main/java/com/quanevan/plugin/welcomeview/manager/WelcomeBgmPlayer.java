/*
 * Plays the welcome-screen background music from one process-wide instance that owns its own
 * HandlerThread. startPlayback and release go through postOrRun, so building the ExoPlayer,
 * releasing it and its listener callbacks all happen on that thread's looper. Pausing releases the
 * player and saves its position; the next start builds a new player and seeks back to that
 * position once it is ready. The volatile state field, set by setState and by initPlayer, together
 * with the background sound setting decides whether resume restarts playback.
 */
package com.quanevan.plugin.welcomeview.manager;

import android.media.MediaCodecList;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.quanevan.app.App;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.tech.bbs.base.proxy.LogUtil;

/**
 * 欢迎页bgm播放类
 */
public class WelcomeBgmPlayer {

    private static final String LOG_TAG = "欢迎页背景音乐";
    private ExoPlayer player;
    private boolean initialized = false;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private volatile static WelcomeBgmPlayer instance = null;
    private final Handler handler;

    // 普通播放状态 （欢迎页）
    public static int STATE_PLAYING = 0x01;
    // 游戏播放状态
    public static int STATE_IN_GAME = 0x02;
    // 暂停状态
    public static int STATE_PAUSED = 0x03;
    public static int STATE_NONE = 0;
    /**
     * Starts at STATE_NONE, so resume does nothing until initPlayer or setState changes it.
     * releasePlayer leaves it unchanged, so a pause followed by resume still restarts playback.
     */
    private volatile int state = STATE_NONE;
    /**
     * Carries the playback position across a release. It is written in releasePlayer and consumed
     * by the READY listener, both on the handler thread.
     */
    private long savedPosition = 0;

    private WelcomeBgmPlayer() {
        // The worker thread is started once, when the singleton is first built.
        HandlerThread ht = new HandlerThread("WelcomeBgm");
        ht.start();
        handler = new Handler(ht.getLooper());
    }

    public static WelcomeBgmPlayer getInstance() {
        if (instance == null) {
            synchronized (WelcomeBgmPlayer.class) {
                if (instance == null) {
                    instance = new WelcomeBgmPlayer();
                }
            }
        }
        return instance;
    }

    private void postOrRun(Runnable r) {
        // Runs immediately when already on the player thread; otherwise the work is queued. Queued
        // calls run in order on the single thread, so a release posted before a start completes
        // first.
        if (Looper.myLooper() == handler.getLooper()) {
            r.run();
        } else {
            handler.post(r);
        }
    }

    private void log(String msg) {
        LogUtil.e(LOG_TAG, msg);
    }

    private void initPlayer() {
        if (initialized) {
            log("Already initialized");
            return;
        }
        // The flag is set before the try so a repeated start is ignored, and the catch clears it
        // so a later start can retry after a failure.
        initialized = true;
        log("Initializing ExoPlayer");
        try {
            warmUpCodec();
            // Building the player on the handler's looper makes ExoPlayer expect its calls and
            // deliver its callbacks on that same thread.
            player = new ExoPlayer.Builder(App.getInstance()).setLooper(handler.getLooper()).build();
            Uri uri = Uri.parse(LoadingImageProvider.INSTANCE.getBgmPath());
            MediaItem mediaItem = MediaItem.fromUri(uri);
            player.setMediaItem(mediaItem);
            player.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    // The seek waits until the player is READY. For example, a release at 12500 ms
                    // leads to seekTo(12500) on the next ready player, and clearing the value
                    // stops later READY states from seeking again.
                    if (playbackState == Player.STATE_READY && savedPosition > 0) {
                        player.seekTo(savedPosition);
                        savedPosition = 0;
                    }
                }
            });
            player.prepare();
            // The player is always prepared, but it starts playing only if background sound is on
            // at init time.
            player.setPlayWhenReady(SoundManager.INSTANCE.isBgSoundOpen());
            player.setRepeatMode(Player.REPEAT_MODE_ONE);
            state = STATE_PLAYING;
        } catch (Exception e) {
            e.printStackTrace();
            initialized = false;
        }
    }

    private void releasePlayer() {
        if (player != null) {
            // The position is read before release because the player cannot be queried afterwards.
            savedPosition = player.getCurrentPosition();
            player.release();
            player = null;
            initialized = false;
            log("Player released, saved position: " + savedPosition + " ms");
        }
    }

    private void warmUpCodec() {
        try {
            // The codec list is built before the player is created; any Throwable is only logged,
            // so player setup continues.
            new MediaCodecList(MediaCodecList.REGULAR_CODECS);
        } catch (Throwable e) {
            log("warmup MediaCodecList failed: " + e.getMessage());
        }
    }

    public void setState(int playing) {
        this.state = playing;
    }

    /**
     * 在播放线程上初始化并启动bgm
     */
    public void startPlayback() {
        postOrRun(this::initPlayer);
    }

    public void pause() {
        log("pauseHomeBgm");
        // Pause is a full release, not a player pause; resume rebuilds the player and restores the
        // saved position.
        release();
    }

    /**
     * 释放播放器资源
     */
    public void release() {
        log("Releasing player");
        postOrRun(this::releasePlayer);
    }

    public void resume() {
        log("resumeHomeBgm");
        // Resume is refused when nothing has started yet or the game state is set, and also when
        // background sound is turned off.
        if (state == STATE_NONE || state == STATE_IN_GAME) {
            log("resumeHomeBgm fail isIntoGame ");
            return;
        }
        if (!SoundManager.INSTANCE.isBgSoundOpen()) {
            log("resumeHomeBgm fail bgm not open ");
            return;
        }
        log("resumeHomeBgm success");
        startPlayback();
    }

}
