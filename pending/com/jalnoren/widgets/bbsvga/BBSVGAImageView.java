/*
 * Plays SVGA animations loaded off the main thread, either whole or as a queue of PlayItem
 * segments, each with a start frame, an end frame and a repeat count. setResourcePath starts a
 * ResourceLoadTask on ThreadManager for a new path and ignores further requests while loading is
 * set. The library calls onStep for each frame. onStep reports segment starts, jumps back to the
 * start frame at a segment's end until its repeats run out, then moves to the next queued item.
 * When the queue is empty it releases the view and reports onFinish. All events go to the
 * PlayListener.
 */
package com.jalnoren.widgets.bbsvga;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;

import java.net.MalformedURLException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Describe 播放SVGA动画
 */
public class BBSVGAImageView extends SVGAImageView implements SVGACallback {

    String resourcePath;
    SVGAVideoEntity videoItem;

    boolean playing = false;
    /**
     * Passed as the first flag for frame 0 of queue-less playback; set on each new load and
     * cleared after it is first reported.
     */
    private boolean pendingStart = true;
    PlayItem current;
    private List<PlayItem> queue;
    private PlayListener callback;
    boolean autoClear = false;

    boolean loading = false;

    /**
     * 组件初始化
     *
     * @param context 上下文引用
     */
    public BBSVGAImageView(@Nullable Context context)
        throws MalformedURLException, NoSuchAlgorithmException {
        this(context, null);
    }

    /**
     * 组件初始化
     *
     * @param context 上下文引用
     * @param attrs   AttributeSet
     */
    public BBSVGAImageView(@Nullable Context context, @Nullable AttributeSet attrs)
        throws MalformedURLException, NoSuchAlgorithmException {
        super(context, attrs);
        // Frames stay on screen after detach or stop unless setAutoClear(true) turns clearing on.
        setClearsAfterDetached(false);
        setClearsAfterStop(false);
        // This class is not a PlayListener, so the call resolves to the library's SVGACallback
        // overload and routes its events to this view.
        setCallback(this);
    }

    public void play(String path) {
        loadAndPlay(path, true);
    }

    /**
     * 把当前设置的动画队列播放
     *
     * @param path  svga动画地址
     * @param queue 动画队列
     */
    public void playQueue(String path, List<PlayItem> queue) {
        if (TextUtils.isEmpty(path))
            return;
        // The check is by identity: passing the same list again keeps the current item, while a
        // different list drops it and takes that list's head.
        if (this.queue != queue) {
            this.current = null;
            // 设置队列，取出第一个动画播放
            this.queue = queue;
            // advanceQueue removes items from the caller's list, so the list must be mutable. Its
            // playCurrent does nothing until the resource has loaded.
            advanceQueue();
        }
        loadAndPlay(path, true);
    }

    /**
     * 设置队列帧动画
     *
     * @param queue 队列
     */
    public void setQueue(List<PlayItem> queue) {
        if (this.queue != queue) {
            this.current = null;
            this.queue = queue;
            advanceQueue();
        }
    }

    /**
     * 将当前动画的剩余循环次数设为1，播放完本次后结束
     */
    public void resetRepeatCount() {
        PlayItem current = this.current;

        // repeatCount 0 means the item is finished and -1 means it loops forever. Setting 1 makes
        // the next pass the last: at the end frame onStep lowers it to 0 and reports onEntryDone.
        if (current == null || current.repeatCount == 0)
            return;

        current.repeatCount = 1;
    }

    /**
     * 播放动画
     */
    public void resume() {
        if (videoItem == null) return;
        playing = true;
        // Restarts from the segment's start frame rather than the paused frame.
        if (current != null)
            stepToFrame(current.startFrame, true);
        else
            stepToFrame(0, true);
    }

    /**
     * 暂停动画播放
     */
    public void pausePlayback() {
        playing = false;
        super.pauseAnimation();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releasing drops videoItem and resourcePath, so a reattached view must load its resource
        // again.
        release();
    }

    @Override
    public void onFinished() {
        if (callback != null)
            callback.onFinish();
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onRepeat() {
        if (callback != null)
            callback.onRepeat3();
    }

    /**
     * Called  when ani is display
     *
     * @param frame        帧数
     * @param percentage   进度
     */
    @Override
    public void onStep(int frame, double percentage) {
        PlayItem current = this.current;

        if (current == null) {
            // With no queued item, only frame 0 counts as a start.
            if (0 == frame){
                if (callback != null)
                    callback.onEntryStart(null, pendingStart);
                pendingStart = false;
            }
        } else if (frame == current.startFrame) {
            if (callback != null)
                callback.onEntryStart(current, current.started);
            current.started = false;
        }

        // Re-read because a listener callback above may have replaced the current item, for
        // example through setQueue.
        current = this.current;

        // An endFrame of -1 marks a segment with no end, which is never looped or finished here.
        if (current != null && frame >= current.endFrame && current.endFrame != -1) {

            int repeatCount = current.repeatCount;

            // -1 表示无限循环
            if (repeatCount == -1) {
                if (callback != null)
                    callback.onEntryLoop(current);
                playCurrent();
                return;
            }

            // Example: repeatCount 3 becomes 2 and loops, then 1 and loops, then 0 and finishes,
            // so the segment plays three times.
            repeatCount -= 1;
            current.repeatCount = repeatCount;

            if (repeatCount <= 0) {
                current.repeatCount = 0;
                if (callback != null)
                    callback.onEntryDone(current);
                // When no next item exists, playback stops and onFinish is reported.
                if (!advanceQueue()) {
                    release();

                    if (callback != null)
                        callback.onFinish();
                }
            } else {
                if (callback != null)
                    callback.onEntryLoop(current);
                playCurrent();
            }

        }
    }

    /**
     * Only advances when there is no current item or it has finished (repeatCount 0), and returns
     * true only when a new head was taken. A null or empty queue clears current and returns false;
     * an unfinished item returns false and changes nothing.
     */
    private boolean advanceQueue() {
        PlayItem current = this.current;
        if (current == null || current.repeatCount == 0) {
            List<PlayItem> queue = this.queue;
            if (queue != null && queue.size() != 0) {
                PlayItem playItem = queue.remove(0);
                this.current = playItem;
                playCurrent();
                return true;
            } else {
                this.current = null;
                return false;
            }
        }

        return false;
    }

    /**
     * The value goes to both library clearing flags, so cleared frames follow both detach and
     * stop.
     */
    public void setAutoClear(boolean autoClear) {
        this.autoClear = autoClear;
        setClearsAfterDetached(autoClear);
        setClearsAfterStop(this.autoClear);
    }

    /**
     * 设置播放回调
     *
     * @param callback 回调引用
     */
    public void setCallback(PlayListener callback) {
        this.callback = callback;
    }

    /**
     * 设置当前帧动画播放总循环次数，播放完成后则结束
     *
     * @param currentStep 当前播放帧动画
     */
    public void setCurrentStep(String currentStep) {
        // The currentStep argument is not read; this has the same effect as resetRepeatCount.
        PlayItem current = this.current;
        if (current == null || current.repeatCount == 0)
            return;

        current.repeatCount = 1;
    }

    /**
     * 设置svga加载路径
     *
     * @param path svga动画地址
     */
    public void setResourcePath(String path) {
        if (TextUtils.isEmpty(path))
            return;

        if (loading)
            return;

        // If the same path is already loaded, it replays only when playback is wanted, without
        // reloading.
        if (videoItem != null && TextUtils.equals(resourcePath, path)) {
            if (playing) {
                playCurrent();
            }
        } else {
            // Clearing videoItem makes playCurrent and resume do nothing until the new load
            // supplies an entity.
            videoItem = null;

            resourcePath = path;
            pendingStart = true;

            loading = true;

            ThreadManager.run(new ResourceLoadTask(this, path));
        }
    }

    /**
     * 加载资源并播放
     *
     * @param path           svga动画地址
     * @param startPlayAfted 是否自动播放
     */
    public void loadAndPlay(String path, boolean startPlayAfted) {
        // Records whether playback is wanted before loading; setResourcePath reads it when the
        // path is already loaded.
        playing = startPlayAfted;
        setResourcePath(path);
    }

    /**
     * 播放当前动画
     */
    public void playCurrent() {
        if (videoItem == null) return;
        playing = true;
        if (current != null) {
            // The second argument of stepToFrame asks the library to keep playing from that frame.
            stepToFrame(current.startFrame, true);
        } else {
            startAnimationIfLoaded();
        }
    }

    /**
     * 动画已加载则播放
     */
    private void startAnimationIfLoaded() {
        if (videoItem == null)
            return;
        super.startAnimation();
    }

    /**
     * 停止播放并清空设置的各种属性
     */
    public void release() {
        // Clearing resourcePath means a later setResourcePath with the same path loads it again.
        playing = false;
        super.stopAnimation();
        videoItem = null;
        resourcePath = null;
    }

    /**
     * Only onRepeat3 must be implemented; the other hooks default to doing nothing.
     */
    public static abstract class PlayListener {
        public abstract void onRepeat3();

        public void onEntryStart(PlayItem item, boolean first) {
        }

        public void onEntryLoop(PlayItem item) {
        }

        public void onEntryDone(PlayItem item) {
        }

        public void onFinish() {
        }
    }
}
