/*
 * SVGA animation view that loads a file through a LoadRunnable handed to ThreadManager, and can
 * play it as a queue of frame segments. setResourcePath starts a load when the path is new or
 * nothing is loaded. ParseCallback later stores the entity through the static accessors and steps
 * to the start frame. onStep, which this view receives as its own SVGACallback, checks each frame
 * against the current PlayItem to repeat it, end it, take the next item from playQueue, or stop
 * and report onFinished2. Only one load per view runs at a time, guarded by loading.
 */
package com.quanevan.widgets.bbsvga;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tech.bbs.base.proxy.ThreadManager;

import java.net.MalformedURLException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class BBSVGAImageView extends SVGAImageView implements SVGACallback {
    private String currentPath;
    private boolean autoPlay = false;
    /**
     * Stays true until the first frame-0 step with no current item, so onItemStart gets isFirst
     * true once per load. setResourcePath resets it.
     */
    private boolean firstStep = true;
    private boolean autoClear = false;
    private SVGAVideoEntity videoItem;
    /**
     * Set while a load is in flight. setResourcePath ignores every call until ParseCallback clears
     * it, even a call for a different path.
     */
    private boolean loading = false;
    private PlayItem currentItem;
    /**
     * The caller's own list, consumed in place, because playNext removes items from its front.
     */
    private List<PlayItem> playQueue;

    private Callback2 callback;

    public BBSVGAImageView(@Nullable Context context) throws MalformedURLException, NoSuchAlgorithmException {
        this(context, null);
    }

    // Accessors used by the asynchronous loader classes
    static boolean isAutoPlay(BBSVGAImageView view) {
        return view.autoPlay;
    }

    static boolean isAutoClear(BBSVGAImageView view) {
        return view.autoClear;
    }

    static PlayItem getCurrentItem(BBSVGAImageView view) {
        return view.currentItem;
    }

    static String getCurrentPath(BBSVGAImageView view) {
        return view.currentPath;
    }

    static void setLoading(BBSVGAImageView view, boolean loading) {
        view.loading = loading;
    }

    static void storeVideoItem(BBSVGAImageView view, SVGAVideoEntity videoItem) {
        view.videoItem = videoItem;
    }

    public void setAutoClear(boolean autoClear) {
        this.autoClear = autoClear;
        // Besides the player's clearing flags, autoClear decides caching: LoadRunnable asks
        // SvgaCache to cache only when it is false.
        this.setClearsAfterDetached(autoClear);
        this.setClearsAfterStop(this.autoClear);
    }

    public BBSVGAImageView(@Nullable Context context, @Nullable AttributeSet attrs) throws MalformedURLException, NoSuchAlgorithmException {
        super(context, attrs);
        setClearsAfterDetached(false);
        setClearsAfterStop(false);
        // Resolves to SVGAImageView's SVGACallback overload, so this view receives onStep,
        // onRepeat and onFinished itself. The Callback2 setter is the listener for users of the
        // view.
        setCallback(this);
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopPlayback();
    }

    public void playResource(String path) {
        loadResource(path, true);
    }

    public void playWithQueue(String path, List<PlayItem> queue) {
        if (TextUtils.isEmpty(path)) return;

        // This is a reference comparison. Passing the same list object again keeps the current
        // item and queue position and only re-requests the path.
        if (this.playQueue != queue) {
            this.currentItem = null;
            this.playQueue = queue;
            this.playNext();
        }
        loadResource(path, true);
    }

    public void playAll(List<PlayItem> queue) {
        playWithQueue(currentPath, queue);
    }

    /**
     * Advances only when there is no item or the current one has used up its repeats. It returns
     * true when it took a new item, and false when the queue is empty or the current item is still
     * repeating.
     */
    private boolean playNext() {
        if (this.currentItem == null || this.currentItem.repeatCount == 0) {
            if (this.playQueue != null && this.playQueue.size() != 0) {
                this.currentItem = this.playQueue.remove(0);
                this.playCurrentFrame();
                return true;
            } else {
                this.currentItem = null;
                return false;
            }
        }
        return false;
    }

    public void loadResource(String path, boolean autoPlay) {
        this.autoPlay = autoPlay;
        setResourcePath(path);
    }

    public void playCurrentFrame() {
        // Needs a loaded entity. With nothing loaded it returns, and the load's completion starts
        // playback instead.
        if (videoItem == null) return;
        autoPlay = true;
        if (this.currentItem != null) {
            this.stepToFrame(this.currentItem.startFrame, true);
        } else {
            startPlayback();
        }
    }

    private void startPlayback() {
        if (videoItem == null) {
            return;
        }
        super.startAnimation();
    }

    public void finishRepeat() {
        if (this.currentItem != null && this.currentItem.repeatCount != 0) {
            // Setting 1 lets the next end-frame decrement reach 0 and end the item. This also
            // turns an endless -1 into a final pass.
            this.currentItem.repeatCount = 1;
        }
    }

    public void restartCurrent() {
        if (videoItem == null) return;
        autoPlay = true;
        if (this.currentItem != null) {
            this.stepToFrame(this.currentItem.startFrame, true);
        } else {
            this.stepToFrame(0, true);
        }
    }

    public void pausePlayback() {
        autoPlay = false;
        super.pauseAnimation();
    }

    public void stopPlayback() {
        autoPlay = false;
        super.stopAnimation();
        videoItem = null;
        currentPath = null;
    }

    @Override
    public void onFinished() {
        if (callback != null) callback.onFinished2();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onRepeat() {
        if (callback != null) callback.onRepeat3();
    }

    @Override
    public void onStep(int frame, double percentage) {
        if (this.currentItem != null) {
            if (frame == this.currentItem.startFrame) {
                if (callback != null) {
                    callback.onItemStart(this.currentItem, this.currentItem.startPending);
                }
                this.currentItem.startPending = false;
            }
        } else {
            if (frame == 0) {
                if (callback != null) {
                    callback.onItemStart(null, this.firstStep);
                }
                this.firstStep = false;
            }
        }
        // An endFrame of -1 means the item is never ended here.
        if (this.currentItem != null && frame >= this.currentItem.endFrame && this.currentItem.endFrame != -1) {
            if (this.currentItem.repeatCount == -1) {
                if (callback != null) {
                    PlayItem item = this.currentItem;
                    callback.onItemStep(item);
                }
                playCurrentFrame();
            } else {
                // Finite repeats count down at each end frame. For example, start 10, end 40 and
                // repeatCount 2 plays 10 to 40, jumps back to 10 with onItemStep, then at 40 drops
                // to 0, fires onItemEnd and moves to the next item.
                this.currentItem.repeatCount -= 1;
                if (this.currentItem.repeatCount <= 0) {
                    this.currentItem.repeatCount = 0;
                    if (callback != null) {
                        PlayItem item = this.currentItem;
                        callback.onItemEnd(item);
                    }
                    // An empty queue stops playback, which also clears the entity and path, before
                    // reporting completion.
                    if (!playNext()) {
                        stopPlayback();
                        if (callback != null) {
                            callback.onFinished2();
                        }
                    }
                } else {
                    if (callback != null) {
                        PlayItem item = this.currentItem;
                        callback.onItemStep(item);
                    }
                    playCurrentFrame();
                }
            }
        }
    }

    public static abstract class Callback2 {
        public void onFinished2() {
        }

        public void onItemStart(PlayItem item, boolean isFirst) {
        }

        public abstract void onRepeat3();

        public void onItemEnd(PlayItem item) {
        }

        public void onItemStep(PlayItem item) {
        }
    }

    public void setCurrentStep(String call) {
        if (this.currentItem != null && this.currentItem.repeatCount != 0) {
            this.currentItem.repeatCount = 1;
        }
    }

    public void setResourcePath(String path) {
        if (TextUtils.isEmpty(path) || loading) {
            return;
        }
        // Reloads when the path differs or the entity was cleared. The same path with an entity
        // only replays, and only if autoPlay is set.
        if (videoItem == null || !TextUtils.equals(currentPath, path)) {
            videoItem = null;
            currentPath = path;
            firstStep = true;
            loading = true;
            ThreadManager.run(new LoadRunnable(this, path));
        } else {
            if (!autoPlay) return;
            playCurrentFrame();
        }
    }
}
