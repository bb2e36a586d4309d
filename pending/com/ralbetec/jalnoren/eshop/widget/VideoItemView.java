/*
 * Detail item that shows a cover image and plays the item's video in a rounded play area, through
 * an IPlayControl built on ExoPlayControl. initViews wires everything once. It finds the views,
 * rounds the play area, creates the player, hooks up the play button and control bar, and starts a
 * once-per-second foreground check. The firstPlay flag chooses between preparing the video from
 * the start and resuming it: startPlayback clears it and the ended state sets it again. Player
 * callbacks keep the play button, cover, loading overlay and progress bar in step, while
 * EshopAioManager receives the begin and end events and positions in whole seconds. Detaching only
 * pauses; release frees the player and stops the timer.
 */
package com.ralbetec.jalnoren.eshop.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Outline;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import com.google.android.exoplayer2.ui.PlayerView;
import com.ralbetec.jalnoren.base.BaseInfo;
import com.ralbetec.jalnoren.core.image.listener.ImageLoaderListener;
import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.eshop.ShopManager;
import com.ralbetec.jalnoren.eshop.analyse.EshopAioManager;
import com.ralbetec.jalnoren.eshop.detail.manger.DetailSizeManager;
import com.ralbetec.jalnoren.eshop.manager.ImageLoader;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.ralbetec.jalnoren.utils.NetUtil;
import com.ralbetec.jalnoren.utils.ToastUtil;
import com.ralbetec.jalnoren.videoplayer.core.ExoPlayControl;
import com.ralbetec.jalnoren.videoplayer.core.exception.VideoException;
import com.ralbetec.jalnoren.videoplayer.core.interfaces.IPlayControl;
import com.ralbetec.jalnoren.videoplayer.core.interfaces.IVideoPlayCallback;
import com.taldavex.magina.autolayout.util.AutoLayoutUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class VideoItemView extends BaseItemView {
    public static final String TAG = "VideoItemView";
    public ControlBarLayout controlBar;
    public ImageView coverImage;
    public RelativeLayout coverLayout;
    public ImageView defaultImage;
    /**
     * True until startPlayback prepares the video, and set true again when playback ends, so the
     * next start prepares afresh instead of resuming.
     */
    public boolean firstPlay = true;
    public EshopVideoLoadingLayout loadingLayout;
    public ImageView playButton;
    public IPlayControl playControl;
    public PlayerView playerView;
    public RelativeLayout playLayout;
    public RelativeLayout rootLayout;
    public VideoRoundRectForegroundView roundView;
    /**
     * Set by a user seek, sent with the end-of-video record, then cleared.
     */
    public boolean seeking;
    /**
     * Held so the foreground timer is started only once per view and can be disposed in release.
     */
    public Disposable timerDisposable;

    public VideoItemView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.eshop_layout_item_video;
    }

    @Override
    public void initViews() {
        super.initViews();
        this.playerView = (PlayerView) findViewById(R.id.playView);
        this.rootLayout = (RelativeLayout) findViewById(R.id.root);
        this.roundView = (VideoRoundRectForegroundView) findViewById(R.id.roundView);
        this.playButton = (ImageView) findViewById(R.id.ivPlayBtn);
        this.controlBar = (ControlBarLayout) findViewById(R.id.controlBar);
        this.playLayout = (RelativeLayout) findViewById(R.id.rlPlay);
        this.coverLayout = (RelativeLayout) findViewById(R.id.rlCover);
        this.coverImage = (ImageView) findViewById(R.id.ivCover);
        this.defaultImage = (ImageView) findViewById(R.id.ivDefault);
        // INVISIBLE (4) hides the placeholder while keeping its space; bindData resets it the same
        // way on every bind.
        this.defaultImage.setVisibility(4);
        this.defaultImage.setImageResource(ShopManager.INSTANCE.isInternationalApp() ? R.drawable.eshop_ic_default_google : R.drawable.eshop_ic_default);
        this.loadingLayout = (EshopVideoLoadingLayout) findViewById(R.id.loading);
        if (DetailSizeManager.getInstance().needResize()) {
            AutoLayoutUtil.setViewSize(this.rootLayout, DetailSizeManager.getInstance().getItemWidth(),
                    DetailSizeManager.getInstance().getVideoHeight());
        }
        // The views must be found first, because setRoundCorners, initPlayer2 and initControlBar
        // all use the fields set above.
        setRoundCorners();
        initPlayer2();
        this.playButton.setOnClickListener(view -> onPlayClick(view));
        initControlBar();
        startProgressTimer();
    }

    @RequiresApi(api = 21)
    public final void setRoundCorners() {
        // The corner radius of 40 is converted to screen pixels by AutoLayoutUtil.
        float radius = AutoLayoutUtil.getRealSize(40);
        this.playLayout.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Reads the view's width and height each time the outline is asked for, rather
                // than capturing them once.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Clipping to the outline makes the play area's children draw inside the rounded corners,
        // not just its shadow.
        this.playLayout.setClipToOutline(true);
    }

    @Override
    public void bindData() {
        // Resets the overlays on each bind: the play button is visible and the placeholder stays
        // hidden until a cover load fails.
        this.playButton.setVisibility(0);
        this.defaultImage.setVisibility(4);
        String image = this.data.getImage();
        // A null image string becomes an empty string before it reaches the loader.
        if (image == null) {
            image = "";
        }
        ImageLoader.loadImage(this.coverImage, image, null, new ImageLoaderListener() {
            @Override
            public void onError() {
                // The placeholder appears on a cover failure only before playback has started;
                // once the video has been prepared, it is GONE.
                if (isFirstPlay(VideoItemView.this)) {
                    VideoItemView.this.defaultImage.setVisibility(0);
                } else {
                    VideoItemView.this.defaultImage.setVisibility(8);
                }
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    private void onPlayClick(View view) {
        // Without a network the tap only shows a toast and leaves every view as it was.
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastShort(R.string.eshop_retry_net);
            return;
        }
        this.playButton.setVisibility(8);
        this.coverImage.setVisibility(8);
        this.defaultImage.setVisibility(8);
        // After the first start, a tap simply resumes the video that is already prepared.
        if (!this.firstPlay) {
            this.playControl.playStart();
            return;
        }
        // First start: rewind to 0, record the begin event for the goods id, then prepare and
        // play. If any of these throws an Error, it is caught and the loading overlay below is
        // still shown.
        try {
            this.playControl.seekTo(0L);
            EshopAioManager.recordVideoBegin(this.data.getGoodsId());
            startPlayback();
        } catch (Error e) {
            e.fillInStackTrace();
        }
        // The overlay is hidden again by the ready, ended or failed callbacks.
        showLoading(true);
    }

    public final void showLoading(boolean z) {
        if (z) {
            this.loadingLayout.show();
        } else {
            this.loadingLayout.hide();
        }
    }

    public void pausePlayback() {
        // The play button is shown even when no player exists.
        try {
            if (this.playControl != null) {
                this.playControl.playPause();
            }
            this.playButton.setVisibility(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startPlayback() {
        // Does nothing without a player. Otherwise it marks the first start done, shows the play
        // area, and prepares the path before playStart.
        IPlayControl iPlayControl = this.playControl;
        if (iPlayControl != null) {
            this.firstPlay = false;
            this.playLayout.setVisibility(0);
            iPlayControl.playPrepare(this.data.getVideoPath());
            iPlayControl.playStart();
        }
    }

    /**
     * Goes through the play button's listener, so the same network check and first-start logic as
     * a real tap apply.
     */
    public void performPlayClick() {
        try {
            this.playButton.performClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void recordPlayProgress(boolean z) {
        // Always pauses. The position is recorded only when z is false, in whole seconds; for
        // example, 65400 ms becomes 65.
        pausePlayback();
        if (this.playControl != null && !z) {
            EshopAioManager.recordVideoDuration(this.data.getGoodsId(), this.playControl.getCurrentPosition() / 1000L);
        }
    }

    public void release() {
        // The position is recorded before releasePlayer because it is read from the player.
        // Nulling timerDisposable lets startProgressTimer start a new timer later.
        try {
            IPlayControl iPlayControl = this.playControl;
            if (iPlayControl != null) {
                iPlayControl.onPause();
                // The duration is recorded only for items that have a video path.
                if (this.data.getVideoPath() != null) {
                    EshopAioManager.recordVideoDuration(this.data.getGoodsId(), this.playControl.getCurrentPosition() / 1000L);
                }
                this.playControl.releasePlayer();
            }
            Disposable disposable = this.timerDisposable;
            if (disposable != null) {
                disposable.dispose();
                this.timerDisposable = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initPlayer2() {
        this.playControl = new ExoPlayControl(getContext(), new IVideoPlayCallback() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                Log.d(TAG, "onIsPlayingChanged() called with: isPlaying = [" + isPlaying + "]");
                Log.e(TAG, "" + BaseInfo.isAppForeground());
                // While the video is playing, the play button is hidden and the progress bar
                // starts from the player's duration and current position. Otherwise the button
                // returns and the progress stops.
                if (isPlaying) {
                    getPlayButton(VideoItemView.this).setVisibility(8);
                    VideoItemView.this.controlBar.startProgress(VideoItemView.this.playControl.getDuration(),
                            VideoItemView.this.playControl.getCurrentPosition());
                } else {
                    getPlayButton(VideoItemView.this).setVisibility(0);
                    VideoItemView.this.controlBar.stopProgress();
                }
            }

            @Override
            public void onPlayFailed(int playFailedTimes, VideoException e) {
                Log.d(TAG, "onPlayFailed() called with: playFailedTimes = [" + playFailedTimes + "], e = [" + e + "]");
                // This callback only hides the loading overlay; the cover and playback state are
                // left as they are.
                callShowLoading(VideoItemView.this, false);
            }

            @Override
            public void onPlayStateChanged(boolean playWhenReady, int state) {
                // States follow ExoPlayer's Player constants: 1 idle, 2 buffering, 3 ready, 4
                // ended. Buffering and ready both hide the cover, and they turn the loading
                // overlay on and off respectively.
                if (state == 1) {
                    Log.e(TAG, "STATE_IDLE");
                } else if (state == 2) {
                    Log.e(TAG, "缓冲中");
                    getCoverImage(VideoItemView.this).setVisibility(8);
                    VideoItemView.this.showLoading(true);
                } else if (state == 3) {
                    Log.e(TAG, "已经准备好了");
                    getCoverImage(VideoItemView.this).setVisibility(8);
                    VideoItemView.this.showLoading(false);
                } else if (state == 4) {
                    Log.e(TAG, "播放结束");
                    // At the end, the seeking flag goes out with the end record and is then
                    // cleared. firstPlay is set so the next start prepares again from 0, and the
                    // player is paused with the cover shown.
                    EshopAioManager.recordVideoEnd(VideoItemView.this.data.getGoodsId(), isSeeking(VideoItemView.this));
                    setSeeking(VideoItemView.this, false);
                    setFirstPlay(VideoItemView.this, true);
                    VideoItemView.this.controlBar.stopProgress();
                    VideoItemView.this.playControl.playPause();
                    VideoItemView.this.coverImage.setVisibility(0);
                    VideoItemView.this.showLoading(false);
                }
            }

            @Override
            public void onConnectStateChanged() {
                Log.d(TAG, "onConnectStateChanged() called");
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                Log.d(TAG, "onLoadingChanged() called with: isLoading = [" + isLoading + "]");
            }
        });
        // Binds the player to the PlayerView found in initViews, so it must run after that lookup.
        this.playControl.initPlayer(this.playerView);
    }

    public final void initControlBar() {
        this.controlBar.setCallback(new ControlBarLayout.Callback() {
            @Override
            public long getCurrentPosition() {
                // Lets the control bar poll the player's position.
                return getPlayControl(VideoItemView.this).getCurrentPosition();
            }

            @Override
            public void onSeek(long position, boolean fromUser) {
                // Only user drags count: they mark seeking, move the player and record the target
                // position in seconds.
                if (fromUser) {
                    setSeeking(VideoItemView.this, true);
                    VideoItemView.this.playControl.seekTo(position);
                    EshopAioManager.recordVideoDuration(VideoItemView.this.data.getGoodsId(), position / 1000L);
                }
            }
        });
        this.controlBar.setPlayClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bar's play button toggles. A playing video is recorded and paused. A
                // never-started or ended one is prepared through startPlayback, without the rewind
                // and begin record that onPlayClick does. Otherwise the video resumes.
                if (getPlayControl(VideoItemView.this).isPlaying()) {
                    EshopAioManager.recordVideoDuration(VideoItemView.this.data.getGoodsId(),
                            VideoItemView.this.playControl.getCurrentPosition() / 1000L);
                    VideoItemView.this.playControl.playPause();
                } else if (VideoItemView.this.firstPlay) {
                    VideoItemView.this.startPlayback();
                } else {
                    VideoItemView.this.playControl.playStart();
                }
            }
        });
        this.controlBar.initControls();
    }

    public void pauseAndFade(boolean z) {
        // When z is true, the whole item fades from alpha 1 to 0 over 200 ms after pausing; the
        // alpha is not restored here.
        pausePlayback();
        if (z) {
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this, "alpha", new float[]{1.0f, 0.0f});
            ofFloat.setDuration(200L);
            ofFloat.start();
        }
    }

    // Checks once per second and stops playback while the app is not in the foreground
    public final void startProgressTimer() {
        // The null check, together with onSubscribe storing the disposable, keeps one timer per
        // view until release disposes it. Observable.interval emits off the main thread, so the
        // player check and the pause are posted to the UI thread.
        if (this.timerDisposable == null) {
            Observable.interval(1L, TimeUnit.SECONDS).subscribe(new Observer<Long>() {
                @Override
                public void onNext(@NotNull Long tick) {
                    if (!BaseInfo.isAppForeground()) {
                        HandlerUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (getPlayControl(VideoItemView.this).isPlaying()) {
                                    // Passing false makes recordPlayProgress record the position
                                    // as well as pause.
                                    VideoItemView.this.recordPlayProgress(false);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onError(@NotNull Throwable e) {
                }

                @Override
                public void onSubscribe(@NotNull Disposable disposable) {
                    setTimerDisposable(VideoItemView.this, disposable);
                }
            });
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Detaching only pauses; the player and the timer live on until release is called.
        super.onDetachedFromWindow();
        try {
            pausePlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void toSmallScreen(ViewGroup viewGroup) {
        try {
            Log.d(TAG, "toSmallScreenView() called with: containerView = [" + viewGroup + "]");
            // A view can have only one parent, so the play area is removed from the container
            // before being re-added. Index 0 puts it beneath the root's other children in drawing
            // order.
            viewGroup.removeView(this.playLayout);
            this.rootLayout.addView(this.playLayout, 0);
            this.controlBar.setVisibility(8);
            viewGroup.setVisibility(8);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void toFullScreen(ViewGroup viewGroup) {
        try {
            // Full screen is refused with a toast when there is no network.
            if (!NetUtil.isNetActive()) {
                ToastUtil.showToastShort(R.string.eshop_net_error);
                return;
            }
            // Moves the play area out of the root into the given container, then shows the control
            // bar and the container.
            this.rootLayout.removeView(this.playLayout);
            viewGroup.addView(this.playLayout);
            this.controlBar.setVisibility(0);
            viewGroup.setVisibility(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static accessors and setters used by the anonymous callbacks to reach this view's fields;
     * each setter returns the value it stored.
     */
    public static boolean isSeeking(VideoItemView view) {
        return view.seeking;
    }

    public static boolean setFirstPlay(VideoItemView view, boolean firstPlay) {
        view.firstPlay = firstPlay;
        return firstPlay;
    }

    public static ImageView getCoverImage(VideoItemView view) {
        return view.coverImage;
    }

    public static void callStartPlayback(VideoItemView view) {
        view.startPlayback();
    }

    public static IPlayControl getPlayControl(VideoItemView view) {
        return view.playControl;
    }

    public static ImageView getDefaultImage(VideoItemView view) {
        return view.defaultImage;
    }

    public static ImageView getPlayButton(VideoItemView view) {
        return view.playButton;
    }

    public static void callShowLoading(VideoItemView view, boolean z) {
        view.showLoading(z);
    }

    public static boolean setSeeking(VideoItemView view, boolean seeking) {
        view.seeking = seeking;
        return seeking;
    }

    public static ControlBarLayout getControlBar(VideoItemView view) {
        return view.controlBar;
    }

    public static Disposable setTimerDisposable(VideoItemView view, Disposable disposable) {
        view.timerDisposable = disposable;
        return disposable;
    }

    public static boolean isFirstPlay(VideoItemView view) {
        return view.firstPlay;
    }
}
