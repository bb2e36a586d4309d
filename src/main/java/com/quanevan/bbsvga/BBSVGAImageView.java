/*
 * Plays an SVGA resource that is decoded off the UI thread through LoadTask and SVGACache2, with
 * an optional queue of AnimationItems. Each item jumps to its start frame and replays until its
 * trigger frame has been reached repeatCount times. onStep drives the queue: it reports the start
 * frame, then at the trigger frame it replays the item, moves to the next item, or resets and
 * reports the end. ParseListener shares the loading, entity and path state through the static
 * accessors, and it completes each load.
 */
package com.quanevan.bbsvga;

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

    /**
     * Playback is requested here before any decode finishes, so ParseListener can tell whether to
     * start at the item's frame.
     */
    private boolean playing = false;
    /**
     * Stays true until frame 0 is stepped with no item, and is set again on each new load, so a
     * listener sees started=true once per resource.
     */
    private boolean firstStep = true;
    private boolean autoClear = false;
    /**
     * While a load is in flight, setResourcePath ignores every new path; ParseListener clears this
     * on success and on error.
     */
    private boolean loading = false;
    /**
     * The caller's list itself is kept, and advanceItem removes items from its head.
     */
    private List<AnimationItem> pendingItems;
    private SVGAVideoEntity videoEntity;
    private AnimationItem currentItem;
    private String resourcePath;
    private Listener callback;

    public BBSVGAImageView(@Nullable Context context) throws MalformedURLException, NoSuchAlgorithmException {
        this(context,null);
    }

    /**
     * These package-level accessors let LoadTask and ParseListener read and write the private
     * playback state.
     */
    static boolean isPlaying(BBSVGAImageView view) {
        return view.playing;
    }

    static boolean isAutoClear(BBSVGAImageView view) {
        return view.autoClear;
    }

    static AnimationItem getCurrentItem(BBSVGAImageView view) {
        return view.currentItem;
    }

    static String getResourcePath(BBSVGAImageView view) {
        return view.resourcePath;
    }

    static void setLoading(BBSVGAImageView view, boolean loading) {
        view.loading = loading;
    }

    static void setVideoEntity(BBSVGAImageView view, SVGAVideoEntity videoEntity) {
        view.videoEntity = videoEntity;
    }

    /**
     * Advances only when there is no current item or its repeatCount is 0; an item still
     * repeating, including -1, blocks the queue. Returns true only when a new item was taken and
     * playFrame was called, and an empty or null queue clears currentItem.
     */
    private boolean advanceItem() {
        AnimationItem animationItem = this.currentItem;
        if (animationItem != null && animationItem.repeatCount != 0) {
            return false;
        }
        List<AnimationItem> list = this.pendingItems;
        if (list == null || list.size() == 0) {
            this.currentItem = null;
            return false;
        }
        // With [A, B] queued, A becomes current and the list is left as [B].
        this.currentItem = this.pendingItems.remove(0);
        playFrame();
        return true;
    }

    private void startIfReady() {
        if (this.videoEntity == null) {
            return;
        }
        super.startAnimation();
    }

    /**
     * Makes the current pass the last one: 1 drops to 0 at the next trigger frame, so the item
     * ends and the queue moves on; an item at 0 is left unchanged.
     */
    public void stopRepeating() {
        AnimationItem animationItem = this.currentItem;
        if (animationItem != null && animationItem.repeatCount != 0) {
            this.currentItem.repeatCount = 1;
        }
    }

    public void pause() {
        this.playing = false;
        super.pauseAnimation();
    }

    /**
     * Does nothing until an entity is decoded; with an item it jumps to the item's start frame,
     * otherwise it calls startAnimation.
     */
    public void playFrame() {
        if (this.videoEntity == null) {
            return;
        }
        this.playing = true;
        AnimationItem animationItem = this.currentItem;
        if (animationItem != null) {
            super.stepToFrame(animationItem.frame, true);
        } else {
            startIfReady();
        }
    }

    public void play(String path) {
        loadWithAutoPlay(path, true);
    }

    /**
     * The lists are compared by reference: a different list resets the queue and takes its first
     * item, while passing the same list again keeps the current progress.
     */
    public void playWithItems(String path, List<AnimationItem> items) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (this.pendingItems != items) {
            this.currentItem = null;
            this.pendingItems = items;
            advanceItem();
        }
        loadWithAutoPlay(path, true);
    }

    /**
     * After reset, resourcePath is null, so the empty-path check in playWithItems turns this into
     * a no-op.
     */
    public void playItems(List<AnimationItem> items) {
        playWithItems(this.resourcePath, items);
    }

    /**
     * Has the same effect as stopRepeating.
     */
    public void setCurrentStep(String step) {
        AnimationItem animationItem = this.currentItem;
        if (animationItem != null && animationItem.repeatCount != 0) {
            this.currentItem.repeatCount = 1;
        }
    }

    /**
     * Works like playFrame, but with no item it shows frame 0 instead of calling startAnimation.
     */
    public void showCurrentFrame() {
        if (this.videoEntity == null) {
            return;
        }
        this.playing = true;
        if (this.currentItem != null) {
            super.stepToFrame(this.currentItem.frame, true);
        } else {
            super.stepToFrame(0, true);
        }
    }

    /**
     * playing is set before the path, so a cached replay or a pending decode knows whether to
     * start.
     */
    public void loadWithAutoPlay(String path, boolean autoPlay) {
        this.playing = autoPlay;
        setResourcePath(path);
    }

    public void setResourcePath(String path) {
        if (TextUtils.isEmpty(path) || loading) {
            return;
        }
        // A new load starts when nothing is decoded yet or the path has changed. The entity is
        // cleared first so playFrame stays a no-op until ParseListener installs the new one; the
        // same path with an entity only replays.
        if (videoEntity == null || !TextUtils.equals(resourcePath, path)) {
            videoEntity = null;
            this.resourcePath = path;
            this.firstStep = true;
            loading = true;
            ThreadManager.run(new LoadTask(this,path));
        } else {
            if (playing) {
                playFrame();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // reset drops the entity and the path, so after reattaching, a new play call is needed to
        // load again.
        reset();
    }

    public BBSVGAImageView(@Nullable Context context, @Nullable AttributeSet attrs) throws MalformedURLException, NoSuchAlgorithmException {
        super(context, attrs);
        // Clearing is off by default, so the last frame stays after stop or detach; setAutoClear
        // switches both settings.
        super.setClearsAfterDetached(false);
        super.setClearsAfterStop(false);
        // Since this is not a Listener, the call resolves to the SVGAImageView
        // setCallback(SVGACallback) overload, so frame events reach onStep and the other
        // overrides; the Listener setter below fills a separate field.
        this.setCallback(this);
    }

    @Override
    public void onFinished() {
        if (callback != null) {
            callback.onAnimationEnd();
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onRepeat() {
        if (callback != null) {
            callback.onRepeat2();
        }
    }

    /**
     * With an item, reaching its start frame reports onTriggerFrame, and started is true only the
     * first time; with no item, frame 0 reports a null item together with firstStep.
     */
    @Override
    public void onStep(int frame, double percentage) {
        if (currentItem != null) {
            if (frame == currentItem.frame) {
                if (callback != null) {
                    callback.onTriggerFrame(currentItem, currentItem.started);
                }
                currentItem.started = false;
            }
        } else {
            if ((frame == 0)) {
                if (callback != null) {
                    callback.onTriggerFrame(currentItem, firstStep);
                }
                firstStep = false;
            }
        }
        // A trigger frame of -1 disables this step. With repeatCount 2, the first pass drops it to
        // 1, reports onItemRepeat and jumps back; the second pass drops it to 0, reports onItemEnd
        // and advances. With -1 the count never changes.
        if (currentItem != null && frame >= currentItem.triggerFrame && currentItem.triggerFrame != -1) {
            if (currentItem.repeatCount == -1) {
                if (callback != null) {
                    callback.onItemRepeat(currentItem);
                }
                playFrame();
            } else {
                --currentItem.repeatCount;
                if (currentItem.repeatCount <= 0) {
                    currentItem.repeatCount = 0;
                    if (callback != null) {
                        callback.onItemEnd(currentItem);
                    }
                    // When no item follows, playback stops, the entity and path are cleared, and
                    // the end of the whole animation is reported.
                    if (!advanceItem()) {
                        reset();
                        if (callback != null) {
                            callback.onAnimationEnd();
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onItemRepeat(currentItem);
                    }
                    playFrame();
                }
            }
        }
    }

    /**
     * Because it forgets the path and the entity, the next setResourcePath with any path decodes
     * again.
     */
    public void reset() {
        playing = false;
        super.stopAnimation();
        videoEntity = null;
        resourcePath = null;
    }

    /**
     * This also decides caching: LoadTask asks SVGACache2 to reuse entries only while autoClear is
     * off.
     */
    public void setAutoClear(boolean enabled) {
        autoClear = enabled;
        setClearsAfterDetached(autoClear);
        setClearsAfterStop(autoClear);
    }

    public void setCallback(Listener listener) {
        callback = listener;
    }

    /**
     * Receives the events from onStep, onRepeat and onFinished; only onRepeat2 has to be
     * implemented.
     */
    public static abstract class Listener {

        // Called each time the whole animation repeats.
        public abstract void onRepeat2();

        public void onAnimationEnd() {

        }

        // Called when the start frame is reached; started is true the first time.
        public void onTriggerFrame(AnimationItem currentItem, boolean started) {

        }

        // Called when the current item plays again.
        public void onItemRepeat(AnimationItem item) {

        }

        /**
         * Called once repeatCount reaches 0, before the next item is taken.
         */
        public void onItemEnd(AnimationItem item) {//complete repeat times

        }
    }
}
