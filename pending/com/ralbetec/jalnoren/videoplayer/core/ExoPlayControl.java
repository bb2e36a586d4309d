/*
 * Wraps one ExoPlayer instance behind IPlayControl, tying its creation and release to the hosting
 * screen's lifecycle calls. Media is loaded as progressive sources through a chain in which local
 * or HTTP reads are wrapped by a cache-backed source; the cache, its folder and its database
 * provider are static and shared by every instance. initPlayer must run first with a PlayerView.
 * Until a player exists, queries return 0 or idle and commands do nothing. releasePlayer saves the
 * play flag and position so that initializePlayer can re-prepare currentUri and seek back. onStart
 * registers a connectivity receiver on the application context, and onStop unregisters it.
 */
package com.ralbetec.jalnoren.videoplayer.core;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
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
import com.ralbetec.jalnoren.videoplayer.core.receiver.ConnectivityReceiver;
import com.ralbetec.jalnoren.videoplayer.core.interfaces.IPlayControl;
import com.ralbetec.jalnoren.videoplayer.core.interfaces.IVideoPlayCallback;

import java.io.File;

public class ExoPlayControl implements IPlayControl {
    protected final Context context;
    protected IVideoPlayCallback callback;


    /**
     * 当前播放器状态
     */
    int state;
    /**
     * 是否在暂停前正在播放
     */
    boolean wasPlayingBeforePause = false;
    /**
     * Set by playPrepare only while a player exists; read again when a rebuilt player has to
     * reload the same media.
     */
    Uri currentUri;
    private PlayerView playerView;
    private SimpleExoPlayer player;
    /**
     * This flag and savedPosition are written by releasePlayer and read by initializePlayer when
     * it restores playback.
     */
    private boolean playWhenReady;
    private long savedPosition;
    private DataSource.Factory dataSourceFactory;
    /**
     * Static, so these three objects are created lazily once and reused by every ExoPlayControl.
     */
    private static File cacheDir;
    private static Cache cache;
    private static DatabaseProvider databaseProvider;
    private ConnectivityReceiver connectivityReceiver;
    private Player.Listener playerListener = new PlayerListener(this);

    private static final String DOWNLOAD_DIRECTORY = "downloads";

    public ExoPlayControl(Context context, IVideoPlayCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * The user agent is built from the context and the fixed name passed in.
     */
    private HttpDataSource.Factory buildHttpDataSourceFactory() {
        return new DefaultHttpDataSource.Factory().setUserAgent(Util.getUserAgent(context, "ExoPlayerDemo"));
    }

    /**
     * SimpleCache permits only one instance per folder, so the first call creates it and later
     * calls return the same object.
     */
    private synchronized Cache getCache() {
        if (cache == null) {
            File cacheFile = new File(resolveCacheDir(), DOWNLOAD_DIRECTORY);
            // NoOpCacheEvictor never removes content, so the folder is never trimmed by size.
            cache = new SimpleCache(cacheFile, new NoOpCacheEvictor(), getDatabaseProvider());
        }
        return cache;
    }

    /**
     * Prefers the app-specific external directory and falls back to internal storage when
     * getExternalFilesDir returns null, for example when external storage is unavailable.
     */
    private File resolveCacheDir() {
        if (cacheDir == null) {
            cacheDir = context.getExternalFilesDir(null);
            if (cacheDir == null) {
                cacheDir = context.getFilesDir();
            }
        }
        return cacheDir;
    }

    /**
     * Returns early if a player already exists, so repeated calls from onStart and onResume are
     * harmless. playerView must already be set by initPlayer.
     */
    private void initializePlayer() {
        if (player == null) {
            player = new SimpleExoPlayer.Builder(context).build();
            // A fresh player starts automatically once its media is prepared.
            player.setPlayWhenReady(true);
            playerView.setPlayer(player);

            player.addListener(playerListener);
            dataSourceFactory = buildDataSourceFactory();

            //如果将要跳转的url已经存在，就重新做初始化操作
            if (currentUri != null) {
                // The steps run in order: restore the flag, prepare, then seek. For example, a
                // player released while paused at 42000 ms comes back paused at 42000 ms.
                player.setPlayWhenReady(playWhenReady);
                playPrepare(currentUri);
                player.seekTo(savedPosition);
            }
        }
    }

    private void unregisterNetworkReceiver() {
        // This must follow a registerNetworkReceiver call. Android throws IllegalArgumentException
        // for a receiver that was never registered.
        context.getApplicationContext().unregisterReceiver(connectivityReceiver);
    }

    private DatabaseProvider getDatabaseProvider() {
        if (databaseProvider == null) {
            databaseProvider = new ExoDatabaseProvider(context);
        }
        return databaseProvider;
    }

    private DataSource.Factory buildDataSourceFactory() {
        // DefaultDataSource reads file, asset and content URIs locally and passes http(s) requests
        // to the HTTP factory.
        DefaultDataSource.Factory upstreamFactory = new DefaultDataSource.Factory(context, buildHttpDataSourceFactory());
        return buildCacheDataSourceFactory(upstreamFactory, getCache());
    }


    private void registerNetworkReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        connectivityReceiver = new ConnectivityReceiver(callback);
        context.getApplicationContext().registerReceiver(connectivityReceiver, intentFilter);
    }

    /**
     * Reads are served from cache files through FileDataSource. With a null write sink, fetched
     * data is not written to the cache, so only content already in the folder is read from it.
     * After a cache read error, the rest of the request goes upstream.
     */
    private static CacheDataSource.Factory buildCacheDataSourceFactory(DataSource.Factory upstreamFactory, Cache cache) {
        return new CacheDataSource.Factory()
                .setCache(cache)
                .setUpstreamDataSourceFactory(upstreamFactory)
                .setCacheReadDataSourceFactory(new FileDataSource.Factory())
                .setCacheWriteDataSinkFactory(null)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
                .setEventListener(null);
    }

    @Override
    public long getCurrentPosition() {
        if (isInitialized()) {
            return player.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public long getDuration() {
        if (isInitialized()) {
            return player.getDuration();
        }
        return 0;
    }

    @Override
    public int getPlaybackState() {
        if (isInitialized()) {
            return player.getPlaybackState();
        }
        // Reports idle when there is no player, matching the zero values of the position getters.
        return Player.STATE_IDLE;
    }

    @Override
    public void initPlayer(PlayerView playerView) {
        this.playerView = playerView;

        // The built-in controller is hidden and video is letterboxed until setResizeModeZoom
        // changes it.
        this.playerView.setUseController(false);
        this.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        this.playerView.requestFocus();

        initializePlayer();
    }

    @Override
    public boolean isBuffer() {
        return isInitialized() && player.getPlaybackState() == Player.STATE_BUFFERING;
    }

    @Override
    public boolean isIdle() {
        return isInitialized() && state == Player.STATE_IDLE;
    }

    @Override
    public boolean isInitialized() {
        return player != null;
    }

    @Override
    public boolean isPause() {
        // Counts as paused only when READY with playback off; buffering or ended states with
        // playback off return false.
        return isInitialized() && !player.getPlayWhenReady()
                && (player.getPlaybackState() == Player.STATE_READY);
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
        if (playerView != null) {
            // On API 23 and below the player is fully released. Above it, the player is kept and
            // only halted, and the code records whether it was playing.
            if (Util.SDK_INT <= 23) {
                playerView.onPause();
                releasePlayer();
            } else {
                wasPlayingBeforePause = isInitialized() && player.getPlayWhenReady();
                if (isInitialized()) {
                    player.setPlayWhenReady(false);
                }
            }
        }
    }

    @Override
    public void onResume() {
        // Also rebuilds when the player is gone, for example after onDestroy.
        if (Util.SDK_INT <= 23 || player == null) {
            initializePlayer();
            if (playerView != null) {
                playerView.onResume();
            }
        }
        // Playback resumes only if it was running when onPause ran.
        if (playerView != null && wasPlayingBeforePause) {
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void onStart() {
        // Above API 23 the player is created here rather than in onResume.
        if (Util.SDK_INT > 23) {
            initializePlayer();
            if (playerView != null) {
                playerView.onResume();
            }
        }
        // A new receiver replaces the field on each start, and onStop unregisters whichever one is
        // current.
        registerNetworkReceiver();
    }

    @Override
    public void onStop() {
        if (playerView != null) {
            if (Util.SDK_INT > 23) {
                playerView.onPause();
            }
        }
        unregisterNetworkReceiver();
    }

    @Override
    public void playPause() {
        if (isInitialized()) {
            // Only turns playback off, so the position and the loaded media stay as they are.
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void playPrepare(Uri uri) {
        if (isInitialized()) {
            // Before the player exists the call is ignored entirely and the URI is not remembered.
            currentUri = uri;
            MediaItem mediaItem = MediaItem.fromUri(uri);
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(mediaItem);
            // Preparing replaces whatever media the player had loaded.
            player.prepare(mediaSource);
        }
    }

    @Override
    public void playPrepare(String uri) {
        playPrepare(Uri.parse(uri));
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
            // After stopping, the position is reset to the default start of the current item.
            player.stop();
            player.seekToDefaultPosition();
        }
    }

    @Override
    public void releasePlayer() {
        if (player != null) {
            playWhenReady = player.getPlayWhenReady();
            // Clamped to at least 0 so a restore never seeks to a negative position.
            savedPosition = Math.max(0, player.getContentPosition());
            player.release();
            // Clearing the field makes isInitialized false and lets initializePlayer build a new
            // player.
            player = null;
        }
    }

    @Override
    public void seekTo(long seekToP) {
        if (isInitialized()) {
            // The position is in milliseconds within the current item.
            player.seekTo(seekToP);
        }
    }

    @Override
    public void setResizeModeZoom(boolean isZoom) {
        // ZOOM crops the video to fill the view and FIT letterboxes it. This requires initPlayer
        // to have set playerView.
        playerView.setResizeMode(isZoom ? AspectRatioFrameLayout.RESIZE_MODE_ZOOM : AspectRatioFrameLayout.RESIZE_MODE_FIT);
    }
}
