/*
 * A list cell that plays one item's video through an ExoPlayer-backed IPlayControl, showing a
 * cover image and play button until playback starts. initView finds the child views, builds the
 * player, starts a one-second background check and registers the cell in a static list of weak
 * references; releaseAll uses that list to release cells whose Activity is finishing or destroyed.
 * isFirstPlay decides whether a play action prepares the video from the beginning or only resumes
 * it. startPlayback clears it, and playback end or reset sets it again. Playback positions are
 * reported to EshopAioManager in whole seconds on pause, seek, release and end. The play area can
 * be moved into an outside container for full screen and back.
 */
package com.tech.bbs.eshop.view.widget;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.taldavex.magina.autolayout.util.LegacyAutoLayout;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.core.image.listener.ImageLoaderListener;
import com.tech.bbs.eshop.R;
import com.tech.bbs.eshop.ShopManager;
import com.tech.bbs.eshop.analyse.EshopAioManager;
import com.tech.bbs.eshop.detail.manger.ItemSizeManager;
import com.tech.bbs.eshop.manager.ShopImageHelper;
import com.tech.bbs.utils.HandlerUtil;
import com.tech.bbs.utils.NetUtil;
import com.tech.bbs.utils.ToastUtil;
import com.tech.bbs.videoplayer.core.ExoPlayControl;
import com.tech.bbs.videoplayer.core.exception.VideoException;
import com.tech.bbs.videoplayer.core.interfaces.IPlayControl;
import com.tech.bbs.videoplayer.core.interfaces.IVideoPlayCallback;
import com.tech.bbs.videoplayer.core.interfaces.VideoPlayCallbackHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class VideoItemView extends BaseItemView{
    public static final String TAG = "VideoItemView";
    /**
     * Weak references so the static list never keeps a cell alive; cleared entries are pruned by
     * releaseAll and removeInstance.
     */
    public static final List<WeakReference<VideoItemView>> instances = new ArrayList<>();
    public PlayerView playerView;
    public IPlayControl playControl;
    public RelativeLayout rootLayout;
    public ImageView playButton;
    public ControlBarLayout controlBar;
    public RelativeLayout playLayout;
    public RelativeLayout coverLayout;
    public ImageView coverImage;
    public ImageView defaultImage;
    /**
     * Subscription of the one-second timer; null or disposed means no timer is running, which
     * startTimer checks before subscribing again.
     */
    public Disposable disposable;
    /**
     * Set once by releasePlayer; it stops a second release and keeps onAttachedToWindow from
     * restarting the timer.
     */
    public boolean isReleased;
    public EshopVideoLoadingLayout loadingLayout;
    /**
     * Set to true when the user seeks through the control bar. It is sent with the end-of-video
     * report and then cleared.
     */
    public boolean isBuffering;
    public boolean isFirstPlay = true;
    public VideoRoundRectForegroundView roundForegroundView;

    public VideoItemView(Context context) {
        super(context);
    }

    /**
     * 手动释放所有播放器（如 Activity 销毁时）
     */
    public static void releaseAll() {
        // Iterates a copy so removing cleared references, here or inside releasePlayer's
        // removeInstance, does not break the loop over the shared list.
        List<WeakReference<VideoItemView>> copyList = new ArrayList<>(instances);
        for (WeakReference<VideoItemView> ref : copyList) {
            VideoItemView player = ref.get();
            if (player == null) {
                instances.remove(ref);
            } else if (player.isActivityDestroyed()) {
                player.releasePlayer();
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        playerView = findViewById(R.id.playView);
        rootLayout = findViewById(R.id.root);
        roundForegroundView = findViewById(R.id.roundView);
        playButton = findViewById(R.id.ivPlayBtn);
        controlBar = findViewById(R.id.controlBar);
        playLayout = findViewById(R.id.rlPlay);
        coverLayout = findViewById(R.id.rlCover);
        coverImage = findViewById(R.id.ivCover);
        defaultImage = findViewById(R.id.ivDefault);
        defaultImage.setVisibility(View.INVISIBLE);
        defaultImage.setImageResource(ShopManager.INSTANCE.getDefaultRes());
        loadingLayout = findViewById(R.id.loading);

        // Resizes the root to the shared item size only when the size manager asks for it.
        if (ItemSizeManager.getInstance().shouldResetUi()) {
            LegacyAutoLayout.setRelativeSize(rootLayout, ItemSizeManager.getInstance().getItemWidth(), ItemSizeManager.getInstance().getItemHeight());
        }
        // Needs playLayout, so it must come after the lookups above.
        applyRoundOutline();

        // The player is built before the click listener and control bar are wired, since both call
        // playControl.
        initPlayer2();
        playButton.setOnClickListener(this::onPlayClick);
        initControlBar();

        startTimer();

        // Registers the cell so releaseAll can reach it later.
        instances.add(new WeakReference<>(this));

    }

    @Override
    public void bindData() {
        // Restores the idle look for a newly bound item: play button shown, placeholder hidden
        // until the cover fails to load.
        playButton.setVisibility(View.VISIBLE);
        defaultImage.setVisibility(View.INVISIBLE);
        // A null or empty image path is loaded as "".
        String imagePath = TextUtils.isEmpty(itemBean.getImage()) ? "" : itemBean.getImage();
        ShopImageHelper.loadImageWithListener(coverImage, imagePath, new ImageLoaderListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError() {
                // The placeholder appears on a failed cover only before the first play; after that
                // it is removed from layout (GONE).
                if (isFirstPlay){
                    defaultImage.setVisibility(View.VISIBLE);
                } else {
                    defaultImage.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 全屏
     */
    public void toFullScreenView(ViewGroup containerView) {
        // Moves the whole play area out of this cell into the given container and shows the
        // control bar. Without network, only a toast is shown and nothing moves.
        try {
            if (NetUtil.isNetActive()){
                rootLayout.removeView(playLayout);
                containerView.addView(playLayout);
                controlBar.setVisibility(View.VISIBLE);
                containerView.setVisibility(View.VISIBLE);
            } else {
                ToastUtil.showToastShort(R.string.eshop_net_error);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.eshop_layout_item_video;
    }


    /**
     * 显示/隐藏loading
     */
    public final void showLoading(boolean showLoading) {
        if (showLoading) {
            loadingLayout.show();
        } else {
            loadingLayout.hide();
        }
    }

    /**
     * 全屏-》列表页面
     */
    public void toSmallScreenView2(ViewGroup containerView) {
        try {
            Log.d(TAG, "toSmallScreenView() called with: containerView = [" + containerView + "]");
            // Reverses toFullScreenView. Re-adding at index 0 puts the play area first in
            // rootLayout's drawing order, so the other children draw above it.
            containerView.removeView(playLayout);
            rootLayout.addView(playLayout, 0);
            controlBar.setVisibility(View.GONE);
            containerView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final void applyRoundOutline() {
        // Radius is 40 design units scaled by LegacyAutoLayout. The outline is built from the
        // view's current width and height each time, so the rounded clip follows resizes.
        final float radius = (float) LegacyAutoLayout.scaleInt(40); // 可调整圆角半径
        playLayout.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without clipping the outline would only affect shadows; this makes the video itself draw
        // with rounded corners.
        playLayout.setClipToOutline(true);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A released cell gets no timer back when it is reattached.
        if (!isReleased) {
            startTimer();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // Playback always pauses on detach. The player is released only when the Activity is
            // going away; otherwise only the timer stops, and onAttachedToWindow restarts it if
            // the cell comes back.
            pausePlayback();
            if (isActivityDestroyed()) {
                releasePlayer(); // ✅ 只有 Activity 完全销毁才 release
            }else {
                disposeTimer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any context that is not an Activity yields false, so such cells are never released by detach
     * or releaseAll.
     */
    public final boolean isActivityDestroyed() {
        Context context = getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }

    /**
     * Makes the next play action prepare the video again from the start instead of resuming.
     */
    public void reset() {
        isFirstPlay = true;
        pausePlayback();
    }

    /**
     * 点击播放按钮
     */
    private void onPlayClick(View view) {
        // No network means no state change beyond a toast; the cover and button stay as they were.
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastShort(R.string.eshop_retry_net);
            return;
        }
        playButton.setVisibility(View.GONE);
        coverImage.setVisibility(View.GONE);
        defaultImage.setVisibility(View.GONE);
        // First play seeks to 0, reports the start, then prepares and starts. Loading stays
        // visible until the player reports STATE_READY. Later plays only resume.
        if (isFirstPlay) {
            try {
                playControl.seekTo(0);
                EshopAioManager.recordVideoBegin(itemBean.getGoodsId());
                startPlayback();
            } catch (Error e) {
                e.fillInStackTrace();
            }
            showLoading(true);
        } else {
            playControl.playStart();
        }
    }

    /**
     * Does nothing when no player exists. isFirstPlay is cleared before preparing, so later clicks
     * resume instead of preparing again.
     */
    public final void startPlayback() {
        if (playControl != null) {
            isFirstPlay = false;
            playLayout.setVisibility(View.VISIBLE);
            //播放视频
            playControl.playPrepare(itemBean.getVideoPath());
            playControl.playStart();
        }
    }

    public void pausePlayback() {
        try {
            if (playControl != null) {
                playControl.playPause();
            }
            // The play button is shown even when there is no player to pause.
            playButton.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the same path as a user tap on the play button, including the network check.
     */
    public void clickPlayButton(){
        try {
            playButton.performClick();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 释放播放器
     */
    public void releasePlayer() {
        // Makes release idempotent; only the first call does any work.
        if (isReleased){
            return;
        }
        isReleased = true;
        try {
            if (playControl != null) {
                playControl.onPause();
                if (itemBean != null && itemBean.getVideoPath() != null) {
                    // The position is in milliseconds and is reported as whole seconds, e.g. 12345
                    // ms becomes 12. It is reported only for items that have a video path.
                    EshopAioManager.recordVideoDuration(itemBean.getGoodsId(), playControl.getCurrentPosition() / 1000);
                }
                playControl.releasePlayer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The timer stops and the registration is removed even if a player call above throws.
            disposeTimer();
            removeInstance();
        }
    }

    public final void removeInstance() {
        // Walks backwards so removing by index does not skip the next entry. Cleared references
        // are dropped along the way.
        for (int i = instances.size() - 1; i >= 0; i--) {
            WeakReference<VideoItemView> ref = instances.get(i);
            VideoItemView player = ref.get();
            if (player == null || player == this) {
                instances.remove(i);
            }
        }
    }

    public void fadeOut(boolean shouldFadeOut) {
        // Always pauses; the 200 ms alpha fade from 1 to 0 runs only when requested.
        pausePlayback();
        if (shouldFadeOut) {
            // 淡出动画
            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(VideoItemView.this, "alpha", 1f, 0f);
            fadeOut.setDuration(200); // 动画时长
            fadeOut.start();
        }
    }


    /**
     * 定时器开启
     */
    public final void startTimer() {
        // Only one interval runs per cell; a live subscription is kept rather than replaced.
        if (disposable == null || disposable.isDisposed()) {
            Observable.interval(1L, TimeUnit.SECONDS).subscribe(new Observer<Long>() {
                @Override
                public void onSubscribe(@NotNull Disposable d) {
                    // The subscription is captured here so disposeTimer can stop it.
                    disposable = d;
                }

                @Override
                public void onNext(@NotNull Long tick) {
                    // Each second, if the app is not in the foreground, a playing video is paused
                    // and its position is recorded. The ticks arrive on RxJava's computation
                    // scheduler, so the player check is handed to the UI thread.
                    if (!BBHelper.isAppOnForeground2()) {
                        HandlerUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (playControl.isPlaying()) {
                                    pauseAndRecord(false);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onError(@NotNull Throwable e) {
                    //don't handle
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * 暂停播放，并记录播放时长
     */
    public void pauseAndRecord(boolean shouldFadeOut) {
        pausePlayback();
        if (playControl != null) {
            // A true argument pauses without reporting; false reports the current position in
            // seconds.
            if (!shouldFadeOut) {
                EshopAioManager.recordVideoDuration(itemBean.getGoodsId(), playControl.getCurrentPosition() / 1000);
            }
        }
    }


    /**
     * 清除定时任务
     */
    public final void disposeTimer() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Nulling the field lets startTimer see that no timer is running and subscribe afresh.
        disposable = null;
    }

    public final void initControlBar() {
        // getPosition feeds the control bar's progress. seekTo acts only for a real user seek: it
        // marks the video as buffered-by-seek and reports the target position in seconds.
        controlBar.setCallback(new ControlBarLayout.ProgressCallback() {

            @Override
            public long getPosition() {
                return getPlayControl(VideoItemView.this).getCurrentPosition();
            }

            @Override
            public void seekTo(long position, boolean isSeek) {
                if (isSeek) {
                    isBuffering = true;
                    playControl.seekTo(position);
                    EshopAioManager.recordVideoDuration(itemBean.getGoodsId(), position / 1000);
                }
            }
        });
        controlBar.setPlayClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles playback. While playing, it reports the position and pauses. Otherwise a
                // first play prepares the video through startPlayback, and any later play resumes.
                if (getPlayControl(VideoItemView.this).isPlaying()) {
                    EshopAioManager.recordVideoDuration(itemBean.getGoodsId(), getPlayControl(VideoItemView.this).getCurrentPosition() / 1000);
                    getPlayControl(VideoItemView.this).playPause();
                } else {
                    if (isFirstPlay) {
                        startPlaybackFor(VideoItemView.this);
                    } else {
                        getPlayControl(VideoItemView.this).playStart();
                    }
                }
            }
        });
        // Clears any progress left on the bar from before.
        controlBar.resetProgress();
    }

    public final void initPlayer2() {
        // Player callbacks drive the cell's UI: buffering shows the spinner, ready hides it, and
        // the cover is hidden in both.
        playControl = (new ExoPlayControl(getContext(), new IVideoPlayCallback() {
            @Override
            public void onLoadingChanged(boolean isLoading) {
                Log.d(TAG, "onLoadingChanged() called with: isLoading = [" + isLoading + "]");
            }

            @Override
            public void onConnectStateChanged() {
                Log.d(TAG, "onConnectStateChanged() called");
            }

            @Override
            public void onPlayStateChanged(boolean playWhenReady, int playbackState) {
                switch (playbackState) {
                    case Player.STATE_IDLE:
                        Log.e(TAG, "STATE_IDLE");
                        break;
                    case Player.STATE_BUFFERING:
                        Log.e(TAG, "缓冲中");
                        getCoverImage(VideoItemView.this).setVisibility(View.GONE);
                        showLoading(true);
                        break;
                    case Player.STATE_READY:
                        Log.e(TAG, "已经准备好了");
                        getCoverImage(VideoItemView.this).setVisibility(View.GONE);
                        showLoading(false);
                        break;
                    case Player.STATE_ENDED:
                        Log.e(TAG, "播放结束");
                        //播放结束
                        EshopAioManager.recordVideoEnd(itemBean.getGoodsId(), isBuffering);
                        isBuffering = false;
                        isFirstPlay = true;
                        getControlBar(VideoItemView.this).pauseProgress();
                        getPlayControl(VideoItemView.this).playPause();
                        getCoverImage(VideoItemView.this).setVisibility(View.VISIBLE);
                        showLoading(false);
                        break;
                }
            }

            @Override
            public void onPlayFailed(int failedTimes, VideoException e) {
                Log.d(TAG, "onPlayFailed() called with: playFailedTimes = [" + failedTimes + "], e = [" + e + "]");
                // A failure only hides the spinner; the play button is not touched here.
                showLoading(false);
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                Log.d(TAG, "onIsPlayingChanged() called with: isPlaying = [" + isPlaying + "]");
                Log.e(TAG, BBHelper.isAppOnForeground2() + "");
                // Play-button visibility and control-bar progress follow the player's isPlaying
                // state. Progress restarts from the current duration and position each time
                // playback starts.
                if (isPlaying){
                    getPlayButton(VideoItemView.this).setVisibility(View.GONE);
                    getControlBar(VideoItemView.this).startProgress(getPlayControl(VideoItemView.this).getDuration(), getPlayControl(VideoItemView.this).getCurrentPosition());
                }else {
                    getPlayButton(VideoItemView.this).setVisibility(View.VISIBLE);
                    getControlBar(VideoItemView.this).pauseProgress();
                }

            }

            @Override
            public void onRenderedFirstFrame() {
                // Registers this callback with VideoPlayCallbackHelper once the first frame has
                // been rendered.
                VideoPlayCallbackHelper.registerCallback(this);
            }
        }));
        // Binds the new player to the PlayerView; this must follow construction, before any
        // prepare or start.
        playControl.initPlayer(playerView);
    }


    /**
     * Static accessors that take the cell explicitly; the anonymous callbacks above reach the
     * player and child views through them.
     */
    public static IPlayControl getPlayControl(VideoItemView view) {
        return view.playControl;
    }

    /**
     * Like setFirstPlay and setDisposable, it returns the value just assigned.
     */
    public static boolean setBuffering(VideoItemView view, boolean isBuffering) {
        return view.isBuffering = isBuffering;
    }

    public static boolean isBuffering(VideoItemView view) {
        return view.isBuffering;
    }

    public static void setLoading(VideoItemView view, boolean isLoading) {
        view.showLoading(isLoading);
    }

    public static boolean setFirstPlay(VideoItemView view, boolean isFirstPlay) {
        return view.isFirstPlay = isFirstPlay;
    }

    public static boolean isFirstPlay(VideoItemView view) {
        return view.isFirstPlay;
    }


    public static void startPlaybackFor(VideoItemView view) {
        view.startPlayback();
    }

    public static ImageView getDefaultImage(VideoItemView view) {
        return view.defaultImage;
    }

    public static ImageView getPlayButton(VideoItemView view) {
        return view.playButton;
    }

    public static ControlBarLayout getControlBar(VideoItemView view) {
        return view.controlBar;
    }

    public static ImageView getCoverImage(VideoItemView view) {
        return view.coverImage;
    }

    public static Disposable setDisposable(VideoItemView view, Disposable d) {
        return view.disposable = d;
    }
}
