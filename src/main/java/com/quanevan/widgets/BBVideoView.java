/*
 * Plays one video on a SurfaceView through a MediaPlayer and implements
 * MediaController.MediaPlayerControl so a controller can drive it. Setting a URI and getting a
 * surface both call prepareMediaPlayer. That method builds a player only once both a URI and a
 * SurfaceHolder exist, and internalPreparedListener finishes the work when the asynchronous
 * prepare completes. currentState tracks what the player is really doing, while targetState
 * records what callers asked for. A play or pause requested before preparation is therefore
 * applied later, in onPrepared or surfaceChanged, once the surface size matches the video.
 * Destroying the surface releases the player, and each start posts a delayed message that clears
 * the background colour.
 */
package com.quanevan.widgets;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.annotation.NonNull;

import com.tech.bbs.base.proxy.LogUtil;

import java.io.File;
import java.io.FileDescriptor;
import java.lang.ref.WeakReference;
import java.util.Map;

public class BBVideoView extends SurfaceView implements MediaController.MediaPlayerControl, SurfaceHolder.Callback {

    /**
     * currentState and targetState take these values; isInPlaybackState treats ERROR, IDLE and
     * PREPARING as states where the player must not be called.
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;
    /**
     * Static and shared by all instances. Each initVideoView replaces it and binds it to that
     * view; start() sends its delayed background clear through a handler bound to itself.
     */
    private static PlayerHandler sHandler;
    /**
     * Kept from the constructor and used for the pause broadcast, assets, data sources and the
     * error dialog, which casts it to Activity.
     */
    private Context context;
    private String tag;
    private Uri uri;

    /**
     * Extra request headers passed to setDataSource for non-asset URIs; null whenever the video
     * was set through setVideoURI or one of the path setters.
     */
    private Map<String, String> headers;
    /**
     * A seek in milliseconds that was asked for before the player was ready; 0 means none, so a
     * seek to 0 made before preparation is not stored.
     */
    private int seekWhenPrepared;
    /**
     * Filled from the player on prepare and on size change, and 0 until known; compared with the
     * surface size to decide when playback may start.
     */
    protected int videoWidth;
    protected int videoHeight;
    /**
     * currentState is the player's real state; targetState is the caller's request, which is
     * applied once preparation or the surface size allows.
     */
    private int currentState;
    private int targetState;
    /**
     * Last size reported by surfaceChanged; auto-start waits until it equals the video size.
     */
    private int surfaceWidth;
    private int surfaceHeight;
    /**
     * Last percent from the buffering listener; reset to 0 whenever a new player is built.
     */
    private int bufferPercentage;
    /**
     * 0 means not yet known; the first player built, or getAudioSessionId, fills it, and later
     * players are given the same session id.
     */
    private int audioSessionId;

    /**
     * All three stay false until the first onPrepared sets them true; no code here sets them back.
     */
    private boolean canPause;
    private boolean canSeekBackward;
    private boolean canSeekForward;
    /**
     * Set by enableLooping; it only changes how completion is reported and never calls the
     * player's own setLooping.
     */
    private boolean looping;
    private MediaController mediaController;

    private SurfaceHolder surfaceHolder = null;
    private MediaPlayer mediaPlayer = null;
    private MediaPlayer.OnCompletionListener completionListener;
    private MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer.OnErrorListener errorListener;
    private MediaPlayer.OnInfoListener infoListener;

    /**
     * Number of plays left. Each completion takes 1 off, and while the count is still above 0 the
     * player rewinds and plays again. For example, setPlayCount(3) gives three plays before
     * completion is reported, and the default 0 reports completion after the first play.
     */
    private int playCount = 0;
    /**
     * Static, so setSuperBackgroundColor changes it for every view built afterwards; each new view
     * paints this colour until the start handler makes the background transparent.
     */
    public static int sBackgroundColor = Color.WHITE;
    /**
     * Sizes the surface buffer to the video's pixel size so that surfaceChanged later sees a
     * matching size; a width or height of 0 leaves the surface untouched.
     */
    MediaPlayer.OnVideoSizeChangedListener internalVideoSizeListener = new MediaPlayer.OnVideoSizeChangedListener() {
        public void onVideoSizeChanged(MediaPlayer player, int width, int height) {
            BBVideoView.this.videoWidth = player.getVideoWidth();
            BBVideoView.this.videoHeight = player.getVideoHeight();
            if ((BBVideoView.this.videoWidth != 0) && (BBVideoView.this.videoHeight != 0)) {
                BBVideoView.this.getHolder().setFixedSize(BBVideoView.this.videoWidth, BBVideoView.this.videoHeight);
                BBVideoView.this.requestLayout();
            }
        }
    };
    /**
     * Runs when prepareAsync finishes. It marks the player ready, tells the caller's listener,
     * applies any pending seek, and starts playback only if targetState asks for it.
     */
    MediaPlayer.OnPreparedListener internalPreparedListener = new MediaPlayer.OnPreparedListener() {
        public void onPrepared(MediaPlayer player) {
            // STATE_PREPARED is set before seekTo below, so that seek goes straight to
            // the player.
            BBVideoView.this.currentState = STATE_PREPARED;
            BBVideoView.this.canSeekForward = true;
            BBVideoView.this.canSeekBackward = true;
            BBVideoView.this.canPause = true;
            if (BBVideoView.this.preparedListener != null) {
                BBVideoView.this.preparedListener.onPrepared(BBVideoView.this.mediaPlayer);
            }
            if (BBVideoView.this.mediaController != null) {
                BBVideoView.this.mediaController.setEnabled(true);
            }
            BBVideoView.this.videoWidth = player.getVideoWidth();
            BBVideoView.this.videoHeight = player.getVideoHeight();
            // seekPosition keeps the seek saved before prepare; seekTo clears the field, but
            // seekPosition is still checked further down.
            int seekPosition = BBVideoView.this.seekWhenPrepared;
            if (seekPosition != 0) {
                BBVideoView.this.seekTo(seekPosition);
            }
            // When the video size is known and the surface already matches it, playback starts
            // here; otherwise setFixedSize resizes the surface and surfaceChanged starts playback
            // once the sizes agree.
            if ((BBVideoView.this.videoWidth != 0) && (BBVideoView.this.videoHeight != 0)) {
                BBVideoView.this.getHolder().setFixedSize(BBVideoView.this.videoWidth, BBVideoView.this.videoHeight);
                if ((BBVideoView.this.surfaceWidth == BBVideoView.this.videoWidth) && (BBVideoView.this.surfaceHeight == BBVideoView.this.videoHeight)) {
                    if (BBVideoView.this.targetState == STATE_PLAYING) {
                        BBVideoView.this.start();
                        if (BBVideoView.this.mediaController != null) {
                            BBVideoView.this.mediaController.show();
                        }
                    } else if ((!BBVideoView.this.isPlaying()) && ((seekPosition != 0) || (BBVideoView.this.getCurrentPosition() > 0)) && (BBVideoView.this.mediaController != null)) {
                        BBVideoView.this.mediaController.show(0);
                    }
                }
            } else if (BBVideoView.this.targetState == STATE_PLAYING) {
                BBVideoView.this.start();
            }
        }
    };
    private PlaybackCallback playerViewCallback;
    private int pageTag;
    private MediaPlayer.OnCompletionListener internalCompletionListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mp) {
            // Worked example: with playCount 2, the first completion leaves 1 and the else branch
            // replays; the second completion leaves 0 and falls through to reporting.
            playCount--;
            if (playCount <= 0) {
                if (mediaController != null) {
                    mediaController.hide();
                }
                // While looping, the states stay as they are and the caller's listener is not
                // called unless pageTag is 1; playerViewCallback is still notified in both cases.
                if (looping) {
                        // while looping, only page tag 1 reports completion
                        if (pageTag == 1) {
                            currentState = STATE_PLAYBACK_COMPLETED;
                            targetState = STATE_PLAYBACK_COMPLETED;
                            if (completionListener != null) {
                                completionListener.onCompletion(BBVideoView.this.mediaPlayer);
                            }
                            Log.e("bbvideoview", "completionListener");
                        }

                } else {
                    currentState = STATE_PLAYBACK_COMPLETED;
                    targetState = STATE_PLAYBACK_COMPLETED;
                    if (completionListener != null) {
                        completionListener.onCompletion(BBVideoView.this.mediaPlayer);
                    }
                }
                if (playerViewCallback != null) {
                    playerViewCallback.onPlaybackComplete();
                }
            } else{
                // Replays from the start on the same prepared player without changing currentState
                // or targetState.
                mediaPlayer.seekTo(0);
                mediaPlayer.start();
            }
        }
    };
    /**
     * Forwards to the caller's listener but always returns true, whatever that listener returns.
     */
    private MediaPlayer.OnInfoListener internalInfoListener = new MediaPlayer.OnInfoListener() {
        public boolean onInfo(MediaPlayer player, int what, int extra) {
            if (BBVideoView.this.infoListener != null) {
                BBVideoView.this.infoListener.onInfo(player, what, extra);
            }
            return true;
        }
    };
    private void logLayoutMetrics() {
        int j = getWidth();
        int i;
        i= getPaddingLeft();
        int k = getPaddingRight();
        k= getHeight();
        int m= getPaddingTop();
        int n=getPaddingBottom();
    }
    /**
     * Sets both states to ERROR, then gives the caller's listener the first chance to handle the
     * error. The view shows its own dialog only when no listener is set or the listener returns
     * false, and only while the view is attached to a window.
     */
    private MediaPlayer.OnErrorListener internalErrorListener = new MediaPlayer.OnErrorListener() {
        public boolean onError(MediaPlayer player, int what, int extra) {
            Log.d(BBVideoView.this.tag, "Error: " + what + "," + extra);
            BBVideoView.this.currentState = STATE_ERROR;
            BBVideoView.this.targetState = STATE_ERROR;
            if (BBVideoView.this.mediaController != null) {
                BBVideoView.this.mediaController.hide();
            }
            if ((BBVideoView.this.errorListener == null) || (!BBVideoView.this.errorListener.onError(BBVideoView.this.mediaPlayer, what, extra))) {
                if (BBVideoView.this.getWindowToken() != null) {
                    BBVideoView.this.context.getResources();
                    int messageId;
                    // Platform string resources choose the message: a specific one for streams
                    // unsuitable for progressive playback, and a generic one for any other error
                    // code.
                    if (what == MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK) {
                        messageId = android.R.string.VideoView_error_text_invalid_progressive_playback;
                    } else {
                        messageId = android.R.string.VideoView_error_text_unknown;
                    }
                    LogUtil.d("VideoView error");
                    try {
                        // The dialog cannot be cancelled; its only button reports completion to
                        // the caller's listener and then finishes the hosting Activity.
                        new AlertDialog.Builder(BBVideoView.this.context).setMessage(messageId).setPositiveButton(android.R.string.VideoView_error_button, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (BBVideoView.this.completionListener != null) {
                                    BBVideoView.this.completionListener.onCompletion(BBVideoView.this.mediaPlayer);
                                }
                                ((Activity) BBVideoView.this.context).finish();
                            }
                        }).setCancelable(false).show();
                    } catch (Exception e) {
                        // Any exception from building or showing the dialog is only logged, and
                        // the error is still returned as handled.
                        LogUtil.d("VideoView AlertDialog error");
                    }
                }
            }
            // Returning true stops MediaPlayer from also calling its completion listener after
            // this error.
            return true;
        }
    };
    private MediaPlayer.OnBufferingUpdateListener internalBufferingListener = new MediaPlayer.OnBufferingUpdateListener() {
        public void onBufferingUpdate(MediaPlayer player, int percent) {
            BBVideoView.this.bufferPercentage = percent;
        }
    };


    /**
     * Constructor for use from code: both states start as IDLE, and initVideoView registers this
     * view as the surface callback.
     */
    public BBVideoView(Context context) {
        super(context);
        this.tag = getClass().getName();
        this.currentState = STATE_IDLE;
        this.targetState = STATE_IDLE;
        this.mediaPlayer = null;
        this.playCount = 0;
        this.context = context;
        initVideoView();
    }

    /**
     * Builds a new player and prepares it asynchronously. It is called from
     * setVideoUriWithHeaders, openVideo and surfaceCreated, and returns without doing anything
     * until both a URI and a surface exist, so those two can be set in either order.
     */
    private void prepareMediaPlayer() {
        LogUtil.e("muri="+uri);
        if (this.uri == null) {
            LogUtil.e(this.tag, "not ready for play:uri is null");
            return;
        }
        if (this.surfaceHolder == null) {
            LogUtil.e(this.tag, "not ready for play:SurfaceHolder is null");
            return;
        }
        // ask the music service to pause
        Intent intent = new Intent("com.android.music.musicservicecommand");
        intent.putExtra("command", "pause");
        this.context.sendBroadcast(intent);
        // Frees any earlier player but keeps targetState, so a start() requested before this call
        // still takes effect after preparation.
        releasePlayer(false);
        try {
            this.mediaPlayer = new MediaPlayer();
            getContext();
            // Reusing the stored session id keeps every player built by this view on one audio
            // session; otherwise the first player's own id is stored.
            if (this.audioSessionId != 0) {
                this.mediaPlayer.setAudioSessionId(this.audioSessionId);
            } else {
                this.audioSessionId = this.mediaPlayer.getAudioSessionId();
            }
            this.mediaPlayer.setOnPreparedListener(this.internalPreparedListener);
            this.mediaPlayer.setOnVideoSizeChangedListener(this.internalVideoSizeListener);
            this.mediaPlayer.setOnCompletionListener(this.internalCompletionListener);
            this.mediaPlayer.setOnErrorListener(this.internalErrorListener);
            this.mediaPlayer.setOnInfoListener(this.internalInfoListener);
            this.mediaPlayer.setOnBufferingUpdateListener(this.internalBufferingListener);
            this.bufferPercentage = 0;
            String path;
            // A file URI that contains the asset marker is opened from the app's assets through a
            // file descriptor. For example, a path of "/file:/android_asset/intro.mp4" becomes
            // "intro.mp4" after the replace. Any other file path goes through setDataSource with
            // the context.
            if ("file".equals(this.uri.getScheme())) {
                path = uri.getPath();
                LogUtil.d("path0 = " + path);
                if (path.contains("/file:/android_asset/")) {
                    path = path.replace("/file:/android_asset/", "");
                    AssetFileDescriptor assetFileDescriptor = this.context.getAssets().openFd(path);
                    FileDescriptor fileDescriptor = assetFileDescriptor.getFileDescriptor();
                    long startOffset = assetFileDescriptor.getStartOffset();
                    long length = assetFileDescriptor.getLength();
                    // MediaPlayer lets the caller close the descriptor once setDataSource returns;
                    // the finally block closes it even if that call throws.
                    try {
                        this.mediaPlayer.setDataSource(fileDescriptor, startOffset, length);
                    } finally {
                        assetFileDescriptor.close();
                    }
                } else {
                    LogUtil.d(this.tag, "path2 = " + path);
                    // this.uri is overwritten with the bare path, so a later reopen with this.uri
                    // takes the non-file branch with the same string.
                    this.uri = Uri.parse(path);
                    this.mediaPlayer.setDataSource(this.context, this.uri, this.headers);
                }
            } else {
                // The whole URI, scheme and host included, is passed to setDataSource.
                path = this.uri.toString();
                LogUtil.d("path3 = " + path);
                this.uri = Uri.parse(path);
                this.mediaPlayer.setDataSource(this.context, this.uri, this.headers);
            }
            // These calls come after setDataSource and before prepareAsync. 3 is the music audio
            // stream, and the screen is kept on only while playing.
            this.mediaPlayer.setDisplay(this.surfaceHolder);
            this.mediaPlayer.setAudioStreamType(3);
            this.mediaPlayer.setScreenOnWhilePlaying(true);
            this.mediaPlayer.prepareAsync();
            // The state becomes PREPARING only after prepareAsync returns normally; any exception
            // above leads to the catch block, which sets ERROR instead.
            this.currentState = STATE_PREPARING;
            attachMediaController();
            return;
        } catch (Exception  ex){
            LogUtil.e(this.tag, "Unable to open content: " + this.uri);
            LogUtil.e(ex);
            this.currentState = STATE_ERROR;
            this.targetState = STATE_ERROR;
            this.internalErrorListener.onError(this.mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    /**
     * Resets and frees the player. Passing true, as surfaceDestroyed does, also drops a pending
     * play request; passing false, as prepareMediaPlayer and releaseKeepingState do, keeps it.
     * With no player, nothing changes, not even the states.
     */
    private void releasePlayer(boolean clearTargetState) {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.reset();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
            this.currentState = STATE_IDLE;
            if (clearTargetState) {
                this.targetState = STATE_IDLE;
            }
        }
    }

    /**
     * Assumes mediaController is set; every caller here checks it for null first.
     */
    private void toggleControllerVisibility() {
        if (this.mediaController.isShowing()) {
            this.mediaController.hide();
        } else {
            this.mediaController.show();
        }
    }

    /**
     * Connects the controller once both it and a player exist, anchoring it to the parent when the
     * parent is a View and to this view otherwise. It is enabled only in a playback state, and
     * onPrepared enables it later.
     */
    private void attachMediaController() {
        if ((this.mediaPlayer != null) && (this.mediaController != null)) {
            this.mediaController.setMediaPlayer(this);
            View anchorView;
            if (!(getParent() instanceof View))
                anchorView = this;
            else
                anchorView = (View) getParent();
            this.mediaController.setAnchorView(anchorView);
            this.mediaController.setEnabled(isInPlaybackState());
        }
    }

    /**
     * Runs on every constructor path and replaces the shared static handler with one bound to this
     * view.
     */
    private void initVideoView() {
        this.videoWidth = 0;
        this.videoHeight = 0;
        getHolder().addCallback(this);
        // The platform ignores this setting on newer releases.
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        setFocusable(true);
        setFocusableInTouchMode(true);
        this.setBackgroundColor(sBackgroundColor);
        requestFocus();
        this.currentState = STATE_IDLE;
        this.targetState = STATE_IDLE;
        sHandler = new PlayerHandler();
        sHandler.bind(this);
    }

    /**
     * True only when a player exists and is PREPARED, PLAYING, PAUSED or PLAYBACK_COMPLETED; the
     * control methods check it before calling the player.
     */
    private boolean isInPlaybackState() {
        return (this.mediaPlayer != null) && (this.currentState != STATE_ERROR) && (this.currentState != STATE_IDLE) && (this.currentState != STATE_PREPARING);
    }

    /**
     * Constructor used for inflation; it delegates to the three-argument form with no default
     * style attribute.
     */
    public BBVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
        initVideoView();
    }

    public BBVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.tag = getClass().getName();
        this.currentState = STATE_IDLE;
        this.targetState = STATE_IDLE;
        this.mediaPlayer = null;
        this.playCount = 0;
        this.context = context;
        initVideoView();
    }

    /**
     * Makes View.getDefaultSize public: it returns size for an UNSPECIFIED spec, and the spec's
     * own size for AT_MOST or EXACTLY.
     */
    public int defaultSize(int size, int measureSpec) {
        return View.getDefaultSize(size, measureSpec);
    }

    /**
     * Tries preparation again with the stored URI and surface; does nothing until both exist.
     */
    public void openVideo() {
        prepareMediaPlayer();
    }

    public void enableLooping() {
        this.looping = true;
    }

    /**
     * Clears any pending seek, then tries to prepare at once; if no surface exists yet,
     * surfaceCreated prepares later with the stored URI and headers.
     */
    public void setVideoUriWithHeaders(Uri uri, Map<String, String> mapHeader) {
        this.uri = uri;
        this.headers = mapHeader;
        this.seekWhenPrepared = 0;
        prepareMediaPlayer();
        requestLayout();
        invalidate();
    }

    /**
     * Unlike releasePlayer, this calls stop instead of reset and always clears targetState, so a
     * surface created later reloads the video without starting it.
     */
    public void stopPlayback() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.stop();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
            this.currentState = STATE_IDLE;
            this.targetState = STATE_IDLE;
        }
    }

    /**
     * Frees the player but keeps targetState, so a later openVideo prepares the video again and
     * starts it if playing was requested.
     */
    public void releaseKeepingState() {
        releasePlayer(false);
    }

    public boolean canPause() {
        return this.canPause;
    }

    public boolean canSeekBackward() {
        return this.canSeekBackward;
    }

    public boolean canSeekForward() {
        return this.canSeekForward;
    }

    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    /**
     * With no known id, creates a throwaway player only to read a session id, and stores it so the
     * next real player uses the same one.
     */
    public int getAudioSessionId() {
        if (this.audioSessionId == 0) {
            MediaPlayer player = new MediaPlayer();
            this.audioSessionId = player.getAudioSessionId();
            player.release();
        }
        return this.audioSessionId;
    }

    /**
     * Returns the last buffering percent only while a player exists; otherwise 0.
     */
    public int getBufferPercentage() {
        if (this.mediaPlayer != null) {
            return this.bufferPercentage;
        }
        return 0;
    }

    public int getCurrentPosition() {
        if (isInPlaybackState()) {
            return this.mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * -1 means the duration is unknown: before preparation, after an error, or after release.
     */
    public int getDuration() {
        if (isInPlaybackState()) {
            return this.mediaPlayer.getDuration();
        }
        return -1;
    }

    public boolean isPlaying() {
        return (isInPlaybackState()) && (this.mediaPlayer.isPlaying());
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Reports this view as a VideoView to accessibility services, here and in the node info below.
     */
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(VideoView.class.getName());
    }

    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(VideoView.class.getName());
    }

    /**
     * Back, volume, menu and call keys always go to default handling. Media keys control playback
     * only when the video is prepared and a controller is set; any other key then toggles the
     * controller before default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int keyCodeSupported = 1;
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_VOLUME_UP) || (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) || (keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) || (keyCode == KeyEvent.KEYCODE_MENU) || (keyCode == KeyEvent.KEYCODE_CALL) || (keyCode == KeyEvent.KEYCODE_ENDCALL)) {
            keyCodeSupported = 0;
        }
        if ((isInPlaybackState()) && (keyCodeSupported != 0) && (this.mediaController != null)) {
            // Toggles between play and pause: pausing shows the controller and resuming hides it.
            if ((keyCode == KeyEvent.KEYCODE_HEADSETHOOK) || (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)) {
                if (this.mediaPlayer.isPlaying()) {
                    pause();
                    this.mediaController.show();
                } else {
                    start();
                    this.mediaController.hide();
                }
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
                if (!this.mediaPlayer.isPlaying()) {
                    start();
                    this.mediaController.hide();
                }
                return true;
            }
            // Stop is handled as a pause, so the player stays prepared and can be resumed.
            if ((keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) || (keyCode == KeyEvent.KEYCODE_MEDIA_STOP)) {
                if (this.mediaPlayer.isPlaying()) {
                    pause();
                    this.mediaController.show();
                }
                return true;
            }
            toggleControllerVisibility();
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Returns false even after toggling, so the event is not consumed and this view receives no
     * further events of the same gesture.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if ((isInPlaybackState()) && (this.mediaController != null)) {
            toggleControllerVisibility();
        }
        return false;
    }

    public boolean onTrackballEvent(MotionEvent event) {
        if ((isInPlaybackState()) && (this.mediaController != null)) {
            toggleControllerVisibility();
        }
        return false;
    }

    /**
     * targetState becomes PAUSED even before preparation, so neither onPrepared nor surfaceChanged
     * will start playback on its own.
     */
    public void pause() {
        if ((isInPlaybackState()) && (this.mediaPlayer.isPlaying())) {
            this.mediaPlayer.pause();
            this.currentState = STATE_PAUSED;
        }
        this.targetState = STATE_PAUSED;
    }

    /**
     * Before preparation the position is stored and applied in onPrepared or surfaceChanged; once
     * the player is ready, the seek goes straight to it and the stored value is cleared.
     */
    public void seekTo(int position) {
        if (isInPlaybackState()) {
            this.mediaPlayer.seekTo(position);
            this.seekWhenPrepared = 0;
        } else {
            this.seekWhenPrepared = position;
        }
    }

    /**
     * Hides the old controller before swapping so it does not stay on screen.
     */
    public void setMediaController(MediaController mediaController) {
        if (this.mediaController != null) {
            this.mediaController.hide();
        }
        this.mediaController = mediaController;
        attachMediaController();
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        this.completionListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        this.errorListener = listener;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        this.infoListener = listener;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    /**
     * While looping, completion is reported only when this is 1; see internalCompletionListener.
     */
    public void setPageTag(int tab) {
        this.pageTag = tab;
    }

    /**
     * Only this setter raises the count; completions lower it, so after the last play it stays at
     * or below 0 until set again.
     */
    public void setPlayCount(int count) {
        this.playCount = count;
    }

    public void setPlayerViewCallback(BBVideoView.PlaybackCallback playerViewCallback) {
        this.playerViewCallback = playerViewCallback;
    }

    /**
     * Writes the static default, so it affects views built later but not this view's current
     * background.
     */
    public void setSuperBackgroundColor(int color) {
        sBackgroundColor = color;
    }

    /**
     * Builds a file URI whose path carries the asset marker, which prepareMediaPlayer detects and
     * strips to open the asset.
     */
    public void setVideoAssetsPath(String assetName) {
            setVideoUriWithHeaders(Uri.fromFile(new File("file:///android_asset/" + assetName)), null);
    }

    public void setVideoDataPath(String name) {
        setVideoUriWithHeaders(Uri.fromFile(new File(name)), null);
    }
    /**
     * Parses name as a whole URI, so a plain path with no scheme takes the non-file branch of
     * prepareMediaPlayer.
     */
    public void setVideoPath(String name) {
        setVideoURI(Uri.parse(name));
    }

    public void setVideoURI(Uri uri) {
        setVideoUriWithHeaders(uri, null);
    }

    /**
     * Starts the player only if it is prepared; otherwise targetState records the request for
     * onPrepared or surfaceChanged. Each start posts a new handler message that makes the
     * background transparent 400 ms later.
     */
    public void start() {
        if (isInPlaybackState()) {
            this.mediaPlayer.start();
            this.currentState = STATE_PLAYING;
            // clears the background shortly after playback starts
            Message msg = new Message();
            PlayerHandler handler = new PlayerHandler();
            handler.bind(this);
            handler.sendMessageDelayed(msg, 400);
        }
        this.targetState = STATE_PLAYING;
    }

    /**
     * Starts playback only when a player exists, playing was requested and the surface has reached
     * the video's size, which the listeners' setFixedSize calls bring about.
     */
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        this.surfaceWidth = width;
        this.surfaceHeight = height;
        int validState = 0;
        if (this.targetState == STATE_PLAYING) {
            validState = 1;
        }
        int validSize = 0;
        if ((this.videoWidth == width) && (this.videoHeight == height)) {
            validSize = 1;
        }
        if ((this.mediaPlayer != null) && (validState != 0) && (validSize != 0)) {
            if (this.seekWhenPrepared != 0) {
                seekTo(this.seekWhenPrepared);
            }
            start();
        }
    }

    /**
     * The surface is the second condition for prepareMediaPlayer, so a video set before the view
     * was shown starts loading here.
     */
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtil.d(this.tag, "surfaceCreated");
        this.surfaceHolder = holder;
        prepareMediaPlayer();
    }

    /**
     * The player is released together with its display surface and the pending play request is
     * dropped, so a surface created later reloads the video without starting it.
     */
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.surfaceHolder = null;
        if (this.mediaController != null) {
            this.mediaController.hide();
        }
        releasePlayer(true);
    }


    /**
     * Called after the last counted play completes, whether or not the view is looping.
     */
    public static abstract interface PlaybackCallback {
        public abstract void onPlaybackComplete();
    }

    /**
     * Holds the view through a weak reference so a delayed message does not keep it alive; every
     * message it handles makes the view's background transparent.
     */
    static class PlayerHandler extends Handler {
        WeakReference<BBVideoView> viewRef;
        public void bind(BBVideoView view) {
            this.viewRef = new WeakReference<>(view);
        }
        @Override
        public void handleMessage(@NonNull Message msg) {
            // The view may have been garbage-collected before the delay ends, so the reference is
            // checked first.
            if(this.viewRef.get()!=null){
                this.viewRef.get().setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }
}
