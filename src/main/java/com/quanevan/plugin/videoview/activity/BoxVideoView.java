/*
 * SurfaceView that plays one video from either an asset path or a URI. It needs a source, from
 * setAssetsPath or setVideoPath, and a surface, from surfaceCreated. Whichever of the two arrives
 * second makes openVideo build a MediaPlayer on a worker thread and call prepareAsync. Internal
 * listeners track a small state machine and pass completion, errors and the prepared moment on to
 * the owner's listeners. Surface destruction and detachment cancel the pending open task, and the
 * player is released off the UI thread under the view's monitor.
 */
package com.quanevan.plugin.videoview.activity;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.quanevan.app.App;
import com.quanevan.plugin.videoview.listener.VideoCompleteListener;
import com.tech.bbs.base.proxy.ThreadManager;
import com.tech.bbs.base.thread.TaskDisposable;

/**
 * 自定义的播放开场视频VideoView
 */
public class BoxVideoView extends SurfaceView {
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_COMPLETED = 5;

    private Context context;
    private SurfaceHolder surfaceHolder = null;
    private MediaPlayer mediaPlayer = null;
    private Uri videoUri;
    private String assetsPath;
    /**
     * Moves from IDLE through PREPARING and PREPARED to PLAYING, then to COMPLETED or ERROR;
     * releasePlayer sets it back to IDLE.
     */
    private int currentState = STATE_IDLE;

    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            currentState = STATE_PREPARED;

            try {
                // The owner's listener runs before start; in SplashVideoController it schedules
                // clearing of the cached background.
                if (removeSplashViewListener != null) {
                    removeSplashViewListener.onComplete();
                }

                startPlayer();
            } catch (Exception e) {
                e.printStackTrace();
                // A failure to start is reported as completion, so the owner still ends the
                // splash.
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(mediaPlayer);
                }
            }
        }
    };

    private MediaPlayer.OnErrorListener internalErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            currentState = STATE_ERROR;

            if (onErrorListener != null) {
                onErrorListener.onError(mp, what, extra);
            }
            // Returning true marks the error as handled, so MediaPlayer does not follow it with a
            // completion callback.
            return true;
        }
    };

    private MediaPlayer.OnCompletionListener internalCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            currentState = STATE_COMPLETED;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(mediaPlayer);
            }
        }
    };


    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            surfaceHolder = holder;
            openVideo();
        }

        @Override
        public void surfaceDestroyed(final SurfaceHolder holder) {
            // Clearing the holder makes a still-running open task stop after its release step, and
            // the release itself runs off the UI thread.
            surfaceHolder = null;
            if (playTask != null) {
                playTask.cancel();
            }
            ThreadManager.run(new Runnable() {
                @Override
                public void run() {
                    releasePlayer();
                }
            });
        }
    };

    private MediaPlayer.OnCompletionListener onCompletionListener;

    private MediaPlayer.OnErrorListener onErrorListener;

    private VideoCompleteListener removeSplashViewListener;

    private TaskDisposable playTask;

    public BoxVideoView(Context context) {
        super(context);
    }

    public BoxVideoView(Context context, AttributeSet attrs) {
        // Layout inflation uses this constructor, and it is the only constructor that registers
        // the surface callback, so playback starts only for views built through it.
        super(context, attrs);
        initialize(context);
    }

    public BoxVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void initialize(Context context) {
        this.context = context;
        getHolder().addCallback(surfaceCallback);
    }

    private boolean isInPlaybackState() {
        // True for PREPARED, PLAYING, PAUSED or COMPLETED with a live player; startPlayer does
        // nothing otherwise.
        return mediaPlayer != null
                && currentState != STATE_ERROR
                && currentState != STATE_IDLE
                && currentState != STATE_PREPARING;
    }

    private void openVideo() {
        // Called from the setters and from surfaceCreated, so it goes ahead on whichever call
        // comes last.
        if (videoUri == null && TextUtils.isEmpty(assetsPath)) {
            return;
        }

        if (surfaceHolder == null) {
            return;
        }

        // Only the newest open request runs; any earlier pending one is cancelled.
        if (playTask != null) {
            playTask.cancel();
        }

        playTask = ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                // Uses the same monitor as releasePlayer, so opening and releasing never overlap;
                // the holder is checked again because the surface may have been destroyed while
                // waiting.
                synchronized (BoxVideoView.this) {
                    releasePlayer();
                    if (surfaceHolder == null) {
                        return;
                    }

                    try {
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setDisplay(surfaceHolder);
                        mediaPlayer.setScreenOnWhilePlaying(true);
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mediaPlayer.setOnCompletionListener(internalCompletionListener);
                        mediaPlayer.setOnErrorListener(internalErrorListener);
                        mediaPlayer.setOnPreparedListener(preparedListener);
                        // videoUri wins when both are set, though each setter clears the other
                        // field.
                        if (videoUri != null) {
                            mediaPlayer.setDataSource(context, videoUri);
                        } else {
                            AssetFileDescriptor assetFileDescriptor = App.getInstance().getAssets().openFd(assetsPath);
                            mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                            try {
                                // The descriptor may be closed once setDataSource has returned; a
                                // failure to close is only logged.
                                assetFileDescriptor.close();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                        currentState = STATE_PREPARING;
                        mediaPlayer.prepareAsync();
                    } catch (Throwable e) {
                        // Any setup failure is handled like a player error, which sets STATE_ERROR
                        // and notifies the owner.
                        internalErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                    }
                }
            }
        });
    }

    private synchronized void releasePlayer() {
        try {
            if (mediaPlayer != null) {
                try {
                    // stop throws IllegalStateException in states such as PREPARING; catching it
                    // lets reset and release still run.
                    mediaPlayer.stop();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
                currentState = STATE_IDLE;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels only the pending open; releasing the player is left to surfaceDestroyed.
        if (playTask != null) {
            playTask.cancel();
        }
    }

    public void setAssetsPath(String assetsPath) {
        this.assetsPath = assetsPath;
        this.videoUri = null;
        openVideo();
        requestLayout();
        invalidate();
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        onErrorListener = l;
    }

    public void setOnPreparedListener(final MediaPlayer.OnPreparedListener l) {
        // Replaces the internal prepared listener, so the splash-removal callback and the
        // automatic start then depend on the replacement.
        preparedListener = l;
    }

    public void setRemoveSplashViewListener(VideoCompleteListener listener) {
        removeSplashViewListener = listener;
    }

    public void setVideoPath(String videoPath) {
        this.videoUri = Uri.parse(videoPath);
        this.assetsPath = null;
        openVideo();
        requestLayout();
        invalidate();
    }

    public void startPlayer() {
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = STATE_PLAYING;
        }
    }
}
