/*
 * Drives an ExoPlayer behind the IPlayControl interface and shows it in a PlayerView. initPlayer
 * stores the view and builds the player; playPrepare then loads a URI as progressive media through
 * an HTTP-capable source wrapped in a read-only disk cache shared by every instance. Lifecycle
 * calls decide when the player lives: on SDK 23 and below it is released in onPause and rebuilt in
 * onResume, and above that it is built in onStart and only paused in onPause. releasePlayer saves
 * the play flag and position so preparePlayer can re-prepare the last URI and seek back. A
 * listener forwards state changes, errors, loading, playing and first-frame events to the
 * callback.
 */
package com.tech.bbs.videoplayer.core;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoSize;
import com.tech.bbs.videoplayer.core.common.L;
import com.tech.bbs.videoplayer.core.common.NetReceiver;
import com.tech.bbs.videoplayer.core.exception.VideoException;
import com.tech.bbs.videoplayer.core.interfaces.IPlayControl;
import com.tech.bbs.videoplayer.core.interfaces.IVideoPlayCallback;

import java.io.File;
import java.util.List;

/**
 * Description: ExoPlayer 播放控制
 */
public class ExoPlayControl implements IPlayControl {

    /**
     * Sub-folder of the cache directory that holds the media cache.
     */
    private static final String DOWNLOAD_FOLDER = "downloads";
    /**
     * These three fields are static and created lazily, so every instance in the process shares
     * one directory, one SimpleCache and one database; SimpleCache allows only one instance per
     * folder.
     */
    private static File cacheDir;
    private static Cache cache;
    private static DatabaseProvider databaseProvider;

    protected final Context context;
    /**
     * May be null; every forward from the listener checks it first.
     */
    protected IVideoPlayCallback callback;

    private ExoPlayer player;
    private NetReceiver netReceiver;
    private DataSource.Factory dataSourceFactory;
    private PlayerView playerView;
    /**
     * Last state passed through onPlayerStateChanged, used to drop repeats and read by isIdle. It
     * starts at 0, which matches none of Player's STATE_ values (1 to 4), so isIdle stays false
     * until a change has been reported.
     */
    private int playbackState;

    /**
     * Last URI given to playPrepare, kept so a rebuilt player can load it again. It is cleared
     * once playback ends while the player is set to play.
     */
    private Uri pendingUri;
    /**
     * Saved by releasePlayer and applied by preparePlayer when it restores pendingUri.
     */
    private boolean wasPlayWhenReady;
    /**
     * Set by onPause above SDK 23 to remember whether playback was wanted, and read by onResume;
     * it is not changed on SDK 23 and below.
     */
    private boolean resumeWhenReady = false;
    private long savedPosition;

    /**
     * Extension renderer mode for DefaultRenderersFactory. It is read only when a player is built,
     * so a new value takes effect the next time preparePlayer creates one.
     */
    private int rendererMode = 0; // DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF

    // 视频播放状态callback
    private Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            L.i("onPlaybackStateChanged playbackState:" + playbackState);
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            L.i("onPlayStateChanged playWhenReady:" + playWhenReady + " playbackState:" + playbackState);

            // Clearing the URI at the end stops a later rebuild in preparePlayer from loading
            // finished media again.
            if (playWhenReady && playbackState == Player.STATE_ENDED) {
                pendingUri = null;
            }

            // Forwards only when the state itself changes. A playWhenReady toggle with the same
            // state, e.g. READY paused to READY playing, is not passed on.
            if (ExoPlayControl.this.playbackState != playbackState) {
                ExoPlayControl.this.playbackState = playbackState;
                if (callback != null) {
                    callback.onPlayStateChanged(playWhenReady, ExoPlayControl.this.playbackState);
                }
            }
        }

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {
            L.i("onTimelineChanged reason:" + reason);
        }

        @Override
        public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
            Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            L.i("onPositionDiscontinuity reason:" + reason);
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            L.i("onPlaybackParametersChanged playbackParameters:" + playbackParameters.toString());
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
            L.i("onRepeatModeChanged repeatMode:" + repeatMode);
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            L.i("onShuffleModeEnabledChanged shuffleModeEnabled:" + shuffleModeEnabled);
        }

        @Override
        public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
            L.i("onPlaybackSuppressionReasonChanged playbackSuppressionReason:" + playbackSuppressionReason);
        }

        @Override
        public void onPlayerError(@Nullable PlaybackException error) {
            // A null error is still reported, with the same code and a message without detail. The
            // first argument to onPlayFailed is 0 in both branches.
            if (error == null) {
                L.i("onPlayerError PlaybackException: PlaybackException 为空");
                if (callback != null) {
                    VideoException exception = new VideoException("播放资源出现问题：视频未知播放错误-");
                    exception.setErrorCode(VideoConstant.VIDEO_UNKNOWN_ERROR);

                    // 回调错误信息
                    callback.onPlayFailed(0, exception);
                }
                return;
            }

            L.i("onPlayerError PlaybackException:" + error.toString());
            if (callback != null) {
                VideoException exception = new VideoException("播放资源出现问题：视频未知播放错误-" + error.getMessage());
                exception.setErrorCode(VideoConstant.VIDEO_UNKNOWN_ERROR);

                // 回调错误信息
                callback.onPlayFailed(0, exception);
            }

        }

        @Override
        public void onEvents(Player player, Player.Events events) {
            Player.Listener.super.onEvents(player, events);
        }

        @Override
        public void onTracksChanged(Tracks tracks) {
            L.i("onTracksChanged:");
        }

        @Override
        public void onPlayerErrorChanged(@Nullable PlaybackException error) {
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            L.i("onIsPlayingChanged " + isPlaying);
            if (callback != null) {
                callback.onIsPlayingChanged(isPlaying);
            }
        }

        @Override
        public void onIsLoadingChanged(boolean isLoading) {
            L.i("onLoadingChanged:" + isLoading);
            if (callback != null) {
                callback.onLoadingChanged(isLoading);
            }
        }

        @Override
        public void onCues(CueGroup cueGroup) {
            Player.Listener.super.onCues(cueGroup);
        }

        @Override
        public void onCues(List cues) {
            Player.Listener.super.onCues(cues);
        }

        @Override
        public void onVolumeChanged(float volume) {
            Player.Listener.super.onVolumeChanged(volume);
        }

        @Override
        public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
            Player.Listener.super.onSkipSilenceEnabledChanged(skipSilenceEnabled);
        }

        @Override
        public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
            Player.Listener.super.onDeviceInfoChanged(deviceInfo);
        }

        @Override
        public void onDeviceVolumeChanged(int volume, boolean muted) {
            Player.Listener.super.onDeviceVolumeChanged(volume, muted);
        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            if (videoSize != null) {
                L.i("onVideoSizeChanged " + "width = " + videoSize.width + " height = " + videoSize.height +
                        " unappliedRotationDegrees = " + videoSize.unappliedRotationDegrees +
                        " pixelWidthHeightRatio = " + videoSize.pixelWidthHeightRatio);
            }
        }

        @Override
        public void onSurfaceSizeChanged(int width, int height) {
            L.i("onSurfaceSizeChanged " + "width = " + width + " height = " + height);
        }

        @Override
        public void onRenderedFirstFrame() {
            L.i("onRenderedFirstFrame");
            if (callback != null) {
                callback.onRenderedFirstFrame();
            }
        }

        @Override
        public void onMediaItemTransition(MediaItem mediaItem, int reason) {
            Player.Listener.super.onMediaItemTransition(mediaItem, reason);
        }

        @Override
        public void onAudioSessionIdChanged(int audioSessionId) {
            Player.Listener.super.onAudioSessionIdChanged(audioSessionId);
        }

        @Override
        public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
            Player.Listener.super.onAudioAttributesChanged(audioAttributes);
        }

        @Override
        public void onMetadata(Metadata metadata) {
            Player.Listener.super.onMetadata(metadata);
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            Player.Listener.super.onLoadingChanged(isLoading);
        }

        @Override
        public void onAvailableCommandsChanged(Player.Commands availableCommands) {
            Player.Listener.super.onAvailableCommandsChanged(availableCommands);
        }

        public void onSeekProcessed() {
            L.i("onSeekProcessed");
        }

        @Override
        public void onSeekBackIncrementChanged(long seekBackIncrementMs) {
            Player.Listener.super.onSeekBackIncrementChanged(seekBackIncrementMs);
        }

        @Override
        public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
            Player.Listener.super.onSeekForwardIncrementChanged(seekForwardIncrementMs);
        }

        @Override
        public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
            Player.Listener.super.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs);
        }

        @Override
        public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
            Player.Listener.super.onTrackSelectionParametersChanged(parameters);
        }

        @Override
        public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
            Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
        }

        @Override
        public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
            Player.Listener.super.onPlaylistMetadataChanged(mediaMetadata);
        }
    };

    /**
     * Builds no player; initPlayer must be called with a view before any playback method does
     * anything.
     */
    public ExoPlayControl(Context context, IVideoPlayCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Chain used for every media source: DefaultDataSource handles local URIs itself and sends
     * HTTP to the given factory, and the cache factory wraps the whole chain.
     */
    private DataSource.Factory createDataSourceFactory() {
        DataSource.Factory factory = new DefaultDataSource.Factory(context, createHttpDataSourceFactory());
        return createCacheDataSourceFactory(factory, getCache());
    }

    private HttpDataSource.Factory createHttpDataSourceFactory() {
        return new DefaultHttpDataSource.Factory().setUserAgent(Util.getUserAgent(context, "ExoPlayerDemo"));
    }

    private static CacheDataSource.Factory createCacheDataSourceFactory(
            DataSource.Factory factory, Cache cache) {
        // Cached data is read through files. The null write sink makes the cache read-only, so
        // fetched data is not stored. FLAG_IGNORE_CACHE_ON_ERROR reads from upstream when a cache
        // read fails.
        return new CacheDataSource.Factory()
                .setCache(cache)
                .setUpstreamDataSourceFactory(factory)
                .setCacheReadDataSourceFactory(new FileDataSource.Factory())
                .setCacheWriteDataSinkFactory(null)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
                .setEventListener(null);
    }


    /**
     * Lazily creates the static database provider; it is only called from getCache.
     */
    private DatabaseProvider getDatabaseProvider() {
        if (databaseProvider == null) {
            databaseProvider = new ExoDatabaseProvider(context);
        }
        return databaseProvider;
    }

    /**
     * Creates the shared SimpleCache on first use. NoOpCacheEvictor means cached content is never
     * evicted by size.
     */
    private synchronized Cache getCache() {
        if (cache == null) {
            File path = new File(getCacheDir(), DOWNLOAD_FOLDER);
            cache = new SimpleCache(path, new NoOpCacheEvictor(), getDatabaseProvider());
        }
        return cache;
    }

    private File getCacheDir() {
        // The external app files dir is preferred; getExternalFilesDir returns null when shared
        // storage is unavailable, so the internal files dir is the fallback. The choice then stays
        // fixed for the process.
        if (cacheDir == null) {
            cacheDir = context.getExternalFilesDir(null);
            if (cacheDir == null) {
                cacheDir = context.getFilesDir();
            }
        }
        return cacheDir;
    }

    /**
     * Does nothing while a player exists. It needs playerView to be set, because it attaches the
     * new player to it, so initPlayer must have run.
     */
    private void preparePlayer() {
        if (player == null) {
            player = new ExoPlayer
                    .Builder(context)
                    .setRenderersFactory(
                            new DefaultRenderersFactory(context)
                                    .setExtensionRendererMode(rendererMode)
                                    .setEnableDecoderFallback(true) )
                    .build();
            // Default for a fresh player; when a URI is being restored, the saved flag below
            // replaces it.
            player.setPlayWhenReady(true);
            playerView.setPlayer(player);
            player.addListener(playerListener);

            // 初始化 dataSource factory
            dataSourceFactory = createDataSourceFactory();

            // 重新准备
            if (pendingUri != null) {
                // Restores state after a release, using dataSourceFactory built just above: the
                // saved flag, then the same URI, then the saved position, so the seek applies to
                // the newly prepared source. E.g. a player released at 15000 ms while paused is
                // rebuilt, prepared paused and seeked to 15000.
                player.setPlayWhenReady(wasPlayWhenReady);
                playPrepare(pendingUri);
                player.seekTo(savedPosition);
            }
        }
    }

    /**
     * Uses the application context to match registerNetReceiver. It is called from onStop, so it
     * pairs with the registration in onStart.
     */
    private void unregisterNetReceiver() {
        context.getApplicationContext().unregisterReceiver(netReceiver);
    }

    private void registerNetReceiver() {
        // Listens for connectivity changes; a new NetReceiver holding the callback is made on each
        // registration.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        netReceiver = new NetReceiver(callback);
        context.getApplicationContext().registerReceiver(netReceiver, filter);
    }

    @Override
    public long getCurrentPosition() {
        // These getters return neutral values (0, STATE_IDLE, 0f) when no player exists, e.g.
        // between onPause and onResume on SDK 23 and below.
        if (!isInitialized()) {
            return 0;
        }
        return player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        if (!isInitialized()) {
            return 0;
        }
        return player.getDuration();
    }

    @Override
    public int getPlaybackState() {
        if (!isInitialized()) {
            return Player.STATE_IDLE;
        }
        return player.getPlaybackState();
    }

    @Override
    public float getVolume() {
        if (!isInitialized()) {
            return 0f;
        }
        return player.getVolume();
    }

    /**
     * Hides the built-in controls, fits the video inside the view and takes focus before building
     * the player.
     */
    @Override
    public void initPlayer(PlayerView playerView) {
        this.playerView = playerView;
        this.playerView.setUseController(false);
        this.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        this.playerView.requestFocus();
        preparePlayer();
    }

    @Override
    public boolean isBuffer() {
        return isInitialized() && player.getPlaybackState() == Player.STATE_BUFFERING;
    }

    @Override
    public boolean isIdle() {
        // Reads the state cached by the listener, not the player's live state.
        return isInitialized() && playbackState == Player.STATE_IDLE;
    }

    @Override
    public boolean isInitialized() {
        return player != null;
    }

    @Override
    public boolean isPause() {
        // Paused means ready with playWhenReady off; a paused player that is buffering or idle
        // gives false.
        return isInitialized() && !player.getPlayWhenReady()
                && player.getPlaybackState() == Player.STATE_READY;
    }

    @Override
    public boolean isPlaying() {
        return isInitialized() && player.isPlaying();
    }

    @Override
    public void onDestroy() {
        releasePlayer();
    }

    @Override
    public void onPause() {
        // On SDK 23 and below the player is released here, which saves its flag and position.
        // Above that it stays alive and only stops playing, and the previous play flag is kept in
        // resumeWhenReady. Nothing happens before initPlayer.
        if (playerView != null) {
            if (Util.SDK_INT <= 23) {
                playerView.onPause();
                releasePlayer();
            } else {
                resumeWhenReady = isInitialized() && player.getPlayWhenReady(); //判断当前是否处于可播放的状态
                if (isInitialized()) {
                    player.setPlayWhenReady(false);
                }
            }
        }
    }

    @Override
    public void onResume() {
        // Rebuilds the player when onPause released it on SDK 23 and below, or when it was
        // released by any other call; preparePlayer does nothing if a player already exists.
        if (Util.SDK_INT <= 23 || player == null) {
            preparePlayer();
            if (playerView != null) {
                playerView.onResume();
            }
        }
        // Resumes only if onPause saw that playback was wanted. On SDK 23 and below the flag
        // restored from releasePlayer decides instead.
        if (playerView != null && resumeWhenReady) {
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void onStart() {
        // Above SDK 23 the player is built here rather than in onResume; the receiver is
        // registered on every version.
        if (Util.SDK_INT > 23) {
            preparePlayer();
            if (playerView != null) {
                playerView.onResume();
            }
        }
        registerNetReceiver();
    }

    @Override
    public void onStop() {
        // Unregistering here pairs with onStart; the player itself is not released.
        if (playerView != null && Util.SDK_INT > 23) {
            playerView.onPause();
        }
        unregisterNetReceiver();
    }

    @Override
    public void playPause() {
        // Only clears playWhenReady; the position and the loaded media stay.
        if (isInitialized()) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void playPrepare(String uriStr) {
        playPrepare(Uri.parse(uriStr));
    }

    @Override
    public void playPrepare(Uri uri) {
        // Ignored when there is no player, and the URI is then not remembered either. This call
        // does not start playback; playback starts when ready only if playWhenReady is on.
        if (isInitialized()) {

            pendingUri = uri;

            MediaItem item = MediaItem.fromUri(uri);
            ProgressiveMediaSource source = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(item);
            player.prepare(source);
        }
    }

    @Override
    public void playStart() {
        if (isInitialized()) {
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void playStop() {
        if (isInitialized()) {
            // Stops and rewinds to the default position. pendingUri is kept, so a later rebuild
            // still reloads this media.
            player.stop();
            player.seekToDefaultPosition();
        }
    }

    @Override
    public void releasePlayer() {
        // Saves playWhenReady and the content position, clamped at 0, before releasing, for
        // preparePlayer to restore. The net receiver is not unregistered here.
        if (player != null) {
            // 记录播放状态和当前位置
            wasPlayWhenReady = player.getPlayWhenReady();
            savedPosition = Math.max(0, player.getContentPosition());

            player.release();
            player = null;
        }
    }

    @Override
    public void seekTo(long position) {
        if (isInitialized()) {
            player.seekTo(position);
        }
    }

    @Override
    public void setRendererMode(int extensionRendererMode) {
        // Only stored; an existing player keeps its mode until it is released and rebuilt.
        this.rendererMode = extensionRendererMode;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        if (isInitialized()) {
            player.setRepeatMode(repeatMode);
        }
    }

    @Override
    public void setResizeModeZoom(boolean isZoom) {
        // Zoom fills the view and crops the video, and fit letterboxes it. playerView must already
        // be set.
        if (isZoom) {
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
        } else {
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        }
    }

    @Override
    public void setVolume(float volume) {
        if (isInitialized()) {
            player.setVolume(volume);
        }
    }
}
