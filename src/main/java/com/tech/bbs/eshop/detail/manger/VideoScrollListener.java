/*
 * Chooses which video row in a RecyclerView plays while the list scrolls. onScrolled caches the
 * first and last visible adapter positions and marks a play check as needed after any movement.
 * When scrolling settles to idle, autoPlayVisibleVideo pauses the current video and starts the
 * first fully visible VideoItemView, remembering it as current. onScrollUpdate runs the same range
 * update and check when called directly. playAfterDelay starts a given view after 500 ms on the
 * main thread, cancelling any earlier pending start. All state lives in public fields shared by
 * these methods.
 */
package com.tech.bbs.eshop.detail.manger;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tech.bbs.eshop.view.widget.VideoItemView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * 列表滑动时自动播放完整可见的视频
 */
public class VideoScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Adapter positions from the last LinearLayoutManager query. They keep their old values when
     * the layout manager is of another type.
     */
    public int firstVisiblePosition, lastVisiblePosition;
    //可见的视图数量
    public int visibleCount;
    /**
     * 当前播放的视频
     */
    public Disposable disposable;
    /**
     * Set only when autoPlayVisibleVideo finds a fully visible video, and still held after that
     * video is paused again.
     */
    public VideoItemView currentVideoView;
    /**
     * Set by onScrolled on movement and cleared after the idle check, so reaching idle without
     * prior movement triggers no autoplay.
     */
    public boolean needsPlayCheck;

    public VideoItemView getCurrentVideoView() {
        return currentVideoView;
    }

    /**
     * 更新可见范围并自动播放可见的视频
     */
    public void onScrollUpdate(RecyclerView recyclerView) {
        // The range must be refreshed first because the loop in autoPlayVisibleVideo is bounded by
        // visibleCount.
        updateVisibleRange(recyclerView);
        autoPlayVisibleVideo(recyclerView);
    }

    public final void playAfterDelay(VideoItemView videoItemView) {
        try {
            //先关闭已有的计时器
            if (disposable != null) {
                // Disposing the previous timer means only the latest request fires. Two calls
                // within 500 ms play only the second view.
                disposable.dispose();
            }
            int DELAY_PLAY = 500;

            Observable
                    .timer(DELAY_PLAY, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(@NotNull Disposable d) {
                            // Kept so the next call, or any holder of this field, can cancel the
                            // timer before it fires.
                            disposable = d;
                        }

                        @Override
                        public void onNext(@NotNull Long tick) {
                            if (videoItemView != null) {
                                // Runs on the main thread because of observeOn, so the view can be
                                // touched here.
                                videoItemView.clickPlayButton();
                            }
                        }

                        @Override
                        public void onError(@NotNull Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除当前视频的引用
     */
    public void clearCurrentVideo() {
        currentVideoView = null;
    }


    /**
     * 自动播放当前可见的视频
     */
    public final void autoPlayVisibleVideo(RecyclerView recyclerView) {
        //只要触发了这个方法，你就先暂停
        if (currentVideoView != null) {
            currentVideoView.pausePlayback();
        }
        //检查指定范围内的子视图
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        //找出播放范围内第一个完整可见的VideoItemView进行播放，并记录该VideoItemView作为当前播放视频
        for (int i = 0; i < visibleCount; i++) {
            // visibleCount bounds child indexes, so the loop checks attached children 0 to
            // visibleCount - 1, not adapter positions. The null check covers having fewer attached
            // children than that count.
            if (lm != null && lm.getChildAt(i) != null) {
                View view = lm.getChildAt(i);
                if (view instanceof VideoItemView) {
                    Rect rect = new Rect();
                    view.getLocalVisibleRect(rect);
                    int visibleViewHeight = view.getHeight();
                    // A local visible rect running from top 0 to the full height means the view is
                    // clipped at neither edge. For a 300-pixel row, only top 0 with bottom 300
                    // qualifies.
                    if (rect.top == 0 && rect.bottom == visibleViewHeight) {
                        currentVideoView = (VideoItemView) view;
                        currentVideoView.clickPlayButton();
                        // Returning here keeps the first match playing and skips the pause below.
                        return;
                    }
                }
            }
        }

        // Reached when no fully visible video was found. currentVideoView still holds the earlier
        // view, now paused.
        if (currentVideoView != null) {
            currentVideoView.pausePlayback();
        }
    }

    /**
     * 找到第一个可见的position和最后一个可见的position
     */
    public final void updateVisibleRange(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Other layout manager types leave all three range fields unchanged.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager llm = ((LinearLayoutManager) layoutManager);
            firstVisiblePosition = llm.findFirstVisibleItemPosition();
            lastVisiblePosition = llm.findLastVisibleItemPosition();
            // Equal positions, including -1 for an empty list, give 1. First 3 and last 6 give 4.
            visibleCount = firstVisiblePosition == lastVisiblePosition ? 1 : lastVisiblePosition - firstVisiblePosition + 1;
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Autoplay runs at most once per scroll that moved the list, and only after the list comes
        // to rest.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && needsPlayCheck) {
            autoPlayVisibleVideo(recyclerView);
            needsPlayCheck = false;
        }
    }

    @Override
    public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        //滚动过程中缓存可见范围
        updateVisibleRange(recyclerView);
        // Callbacks with no movement on either axis don't request a play check.
        if (Math.abs(dx) > 0 || Math.abs(dy) > 0) {
            needsPlayCheck = true;
        }
    }

}
