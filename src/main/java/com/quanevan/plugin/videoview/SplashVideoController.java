/*
 * Shows the opening video as an overlay on an activity and decides when the app may leave it. The
 * constructor inflates the video layout, marks the start step as begun and asks LoginTipHelper to
 * show its tip. Completion, error or a skip tap each set playbackEnded, start a white fade over
 * the video and record playbackFinished. tryFinish marks the start step done and removes the view
 * only once both playbackFinished and helperReady are set, in either order. Subclasses change the
 * ending through onFinish and removeVideoView, and removeVideoView runs onFinish after taking the
 * container off screen.
 */
package com.quanevan.plugin.videoview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.quanevan.app.App;
import com.quanevan.app.AppGlobal;
import com.quanevan.helper.LoginTipHelper;
import com.quanevan.plugin.videoview.activity.BoxVideoView;
import com.quanevan.plugin.videoview.manager.CacheFrameManager;
import com.quanevan.plugins.facade.LoadingFacade;
import com.quanevan.utils.UIUtil2;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.manager.AppStateManager;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.base.proxy.ThreadManager;
import com.tech.bbs.baseservice.manager.StartProcessManager;
import com.tech.bbs.utils.ClickUtils;
import com.tech.bbs.utils.HandlerUtil;

import kotlin.Unit;

public class SplashVideoController {

    /**
     * Root of the inflated video layout added to the activity; it becomes null once
     * removeVideoView has detached it, and fadeOutAndRemove checks for that.
     */
    private ViewGroup containerView;
    /**
     * Set by completion, error or skip; finishIfEnded reads it, so onFinish from onStop runs only
     * after one of those has happened.
     */
    private boolean playbackEnded = false;
    private boolean playbackFinished = false;
    /**
     * Set when LoginTipHelper calls back; tryFinish needs it together with playbackFinished.
     */
    private boolean helperReady = false;

    public SplashVideoController(Activity activity) {
        // Used by the standalone video activities, which receive the path in the VIDEO_PATH extra.
        this(activity, activity.getIntent().getStringExtra("VIDEO_PATH"));
    }

    public SplashVideoController(Activity activity, String videoPath) {
        initView(activity, videoPath);
        // Opens the start step under VideoViewConstants.TAG; markStartDone closes it with the same
        // tag.
        markStartProcess();
        LoginTipHelper.INSTANCE.show(activity, () -> onHelperCallback(activity));
    }

    private Unit onHelperCallback(final Activity activity) {
        onHelperReady(activity);
        return null;
    }

    private void markStartProcess() {
        AppStateManager.getInstance().putValue("appState", "进入开场视频");
        LogUtil.e(VideoViewConstants.TAG, "video markStart markStart");
        StartProcessManager.getInstance().markStart(VideoViewConstants.TAG);
    }

    private void onVideoCompletion(final Activity activity, final MediaPlayer mediaPlayer) {
        playbackEnded = true;
        LogUtil.e(VideoViewConstants.TAG, "video OnCompletion");
        fadeOutAndRemove(activity);
        onPlaybackFinished(activity);
    }

    private void onHelperReady(final Activity activity) {
        helperReady = true;
        tryFinish(activity);
    }

    private void onPlaybackFinished(final Activity activity) {
        playbackFinished = true;
        tryFinish(activity);
    }

    /**
     * Whichever of the two flags is set second triggers markStartDone and removeVideoView; the
     * first call only records its flag.
     */
    private void tryFinish(Activity activity) {
        if (playbackFinished && helperReady) {
            markStartDone(activity);
            removeVideoView();
        }
    }

    private boolean onVideoError(final Activity activity, MediaPlayer mediaPlayer, int what, int extra) {
        playbackEnded = true;
        LogUtil.e(VideoViewConstants.TAG, "video OnError what is " + what + " extra is " + extra);
        fadeOutAndRemove(activity);
        onPlaybackFinished(activity);

        return true;
    }

    private void onClickJump(final Activity activity, View view) {
        // Debounces repeated taps so that one skip does not start several fades.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        playbackEnded = true;
        LogUtil.e(VideoViewConstants.TAG, "video clickJump");
        fadeOutAndRemove(activity);
        onPlaybackFinished(activity);
    }

    /**
     * Called from BaseBoxVideoActivity.onStop and does nothing until playback has ended.
     */
    public void finishIfEnded() {
        if (playbackEnded) {
            onFinish();
        }
    }

    /*安全移除视频view*/
    protected void removeVideoView() {
        LogUtil.e(VideoViewConstants.TAG, "removeVideoView");

        // Runs 20 ms later on the handler; the container is detached and then cleared, so a later
        // fadeOutAndRemove takes its no-container branch.
        HandlerUtil.postTaskDelay(new Runnable() {
            @Override
            public void run() {
                if (getContainerView(SplashVideoController.this) != null) {
                    ViewParent parent = getContainerView(SplashVideoController.this).getParent();
                    if (parent != null) {
                        ((ViewGroup) parent).removeView(getContainerView(SplashVideoController.this));
                    }
                }

                setContainerView(SplashVideoController.this, null);
                onFinish();
            }
        }, 20);
    }

    protected void fadeOutAndRemove(final Activity activity) {
        LogUtil.e(VideoViewConstants.TAG, "crossRemoveVideoView");
        // With the container already gone there is nothing to fade, so the start step is marked
        // done at once and removal is scheduled after 200 ms.
        if (containerView == null) {
            markStartDone(activity);
            HandlerUtil.postTaskDelay(this::removeVideoView, 200);
            return;
        }
        final View whiteLayout = new View(activity);
        whiteLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        whiteLayout.setAlpha(0.0f);
        // A clickable overlay consumes taps, so the container's skip listener cannot fire again
        // during the fade.
        whiteLayout.setOnClickListener(SplashVideoController::ignoreClick);

        try {
            containerView.addView(whiteLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // markStartDone is timed to the end of the 700 ms fade, and the overlay is removed 200
            // ms after the animation ends, about 900 ms after the fade starts.
            final long duration = 700;

            HandlerUtil.postTaskDelay(() -> markStartDone(activity), duration);

            whiteLayout.animate()
                    .setDuration(duration)
                    .alpha(1.0f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(@NonNull Animator animation) {
                            LogUtil.e(VideoViewConstants.TAG, "close anime end");

                            HandlerUtil.postTaskDelay(() -> removeLayout(whiteLayout), 200);
                        }

                        private void removeLayout(View view) {
                            ViewParent parent = view.getParent();
                            if (parent != null) {
                                ((ViewGroup) parent).removeView(view);
                                LogUtil.e(VideoViewConstants.TAG, "remove whiteLayout");
                            }
                            removeVideoView();
                        }
                    });
        } catch (Exception e) {
            // If the overlay cannot be added, the code falls back to the same finish as the
            // no-container branch.
            e.printStackTrace();
            markStartDone(activity);
            HandlerUtil.postTaskDelay(this::removeVideoView, 200);
        }
    }

    /**
     * Empty hook run by removeVideoView and finishIfEnded; BaseBoxVideoActivity finishes itself
     * here.
     */
    protected void onFinish() {

    }

    private static void setCachedBackground(final BoxVideoView videoView) {
        // Called on a worker thread; only a non-null cached frame is posted to the UI thread.
        final Bitmap cachedBitmap = CacheFrameManager.getInstance().getFrameBitmap();
        if (cachedBitmap != null) {
            HandlerUtil.post(() -> applyBackgroundBitmap(videoView, cachedBitmap));
        }
    }

    private void initView(final Activity activity, String videoPath) {
        LogUtil.e(VideoViewConstants.TAG, "main initView");

        // The choice of portrait or landscape layout follows the same initialPortrait flag that
        // PluginVideoView uses to pick the activity.
        containerView = (ViewGroup) View.inflate(activity, App.getInstance().initialPortrait ? R.layout.videoview_activity_box_video_v : R.layout.videoview_activity_box_video, null);

        final BoxVideoView videoView = containerView.findViewById(R.id.videoview_vv);
        if (AppGlobal.playInMainActivity) {
            videoView.setZOrderMediaOverlay(true);
        }

        activity.addContentView(containerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoView.setOnErrorListener((mediaPlayer, what, extra) -> onVideoError(activity, mediaPlayer, what, extra));
        if (LoadingFacade.INSTANCE.canSkipLoadingVideo()) {
            // The skip tap is wired only when loading videos may be skipped.
            containerView.setOnClickListener((view) -> onClickJump(activity, view));
        }

        videoView.setOnCompletionListener((mediaPlayer) -> onVideoCompletion(activity, mediaPlayer));

        // Fires when the player is prepared, just before it starts; the cached-frame background is
        // cleared 500 ms after that.
        videoView.setRemoveSplashViewListener(() -> removeSplashLater(videoView));

        if (!UIUtil2.isLowEndDevice()) {
            ThreadManager.run(() -> setCachedBackground(videoView));
        }

        // Posted 20 ms after the view is added; BoxVideoView opens the player only once both a
        // source and a surface exist.
        HandlerUtil.postTaskDelay(() -> setVideoSource(videoPath, videoView), 20);
    }

    private static void ignoreClick(View view) {

    }

    private static void clearBackground(final BoxVideoView videoView) {
        videoView.setBackground(null);
    }

    private static void applyBackgroundBitmap(BoxVideoView videoView, Bitmap cachedBitmap) {
        try {
            videoView.setBackground(new BitmapDrawable(BBHelper.getApplicationContext().getResources(), cachedBitmap));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void setVideoSource(String videoPath, BoxVideoView videoView) {
        LogUtil.e(VideoViewConstants.TAG, "video path is" + videoPath);
        // For example, res/mov/bbs_start_en.mp4 goes through the asset manager, while any other
        // string is parsed as a URI.
        if (videoPath.startsWith("res")) {  //跟目录在 project_name/app/src/main/assets/
            videoView.setAssetsPath(videoPath);
        } else {
            videoView.setVideoPath(videoPath);
        }
    }

    private static void removeSplashLater(final BoxVideoView videoView) {
        UIUtil2.postDelayed(() -> clearBackground(videoView), 500);
    }

    private static void markStartDone(Activity activity) {
        // Passes the activity's intent extras along with the done mark for the tag used in
        // markStartProcess.
        StartProcessManager.getInstance().markDone(VideoViewConstants.TAG, activity, activity.getIntent().getExtras());
    }

    /**
     * Accessors used by the delayed runnable in removeVideoView.
     */
    static ViewGroup getContainerView(SplashVideoController splashVideoController) {
        return splashVideoController.containerView;
    }

    static void setContainerView(SplashVideoController splashVideoController, ViewGroup viewGroup) {
        splashVideoController.containerView = viewGroup;
    }
}
