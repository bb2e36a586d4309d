/*
 * Plays an SVGA animation either whole or as a queue of frame-range steps with repeat counts, and
 * reports step starts, repeats, completions and the end to a PlaybackCallback. setResourcePath
 * starts loading through ThreadManager, and the play methods do nothing until videoItem is set.
 * The view is its own SVGACallback, so onStep drives the queue: it spots each step's start and end
 * frame, then either replays the step or pulls the next one with loadNextStep, and releases the
 * resource when the queue runs dry.
 */
package com.jalnoren.bbsvga;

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

public class BBSVGAImageView extends SVGAImageView implements SVGACallback {

    private PlaybackCallback callback;
    /**
     * Steps still to play; loadNextStep removes from the head of this same list object, so the
     * caller's list shrinks as steps run.
     */
    private List<SVGAStep> stepQueue;
    String resourcePath;
    SVGAVideoEntity videoItem;
    SVGAStep currentStep;
    /**
     * Whether playback should run; when setResourcePath sees the already loaded path again, it
     * restarts the current step only if this is true.
     */
    boolean playing = false;
    private boolean firstStepPending = true;
    boolean autoClear = false;
    boolean loading = false;

    public BBSVGAImageView(@Nullable Context context)
            throws MalformedURLException, NoSuchAlgorithmException {
        this(context, null);
    }

    public BBSVGAImageView(@Nullable Context context, @Nullable AttributeSet attrs)
            throws MalformedURLException, NoSuchAlgorithmException {
        super(context, attrs);
        this.setClearsAfterDetached(false);
        this.setClearsAfterStop(false);
        // `this` is an SVGACallback, not a PlaybackCallback, so this resolves to the superclass
        // setCallback and routes the library's frame events into onStep, onRepeat and onFinished
        // here.
        this.setCallback(this);
    }

    public void playResource(String resourcePath) {
        this.setPlayingAndResource(resourcePath, true);
    }

    public void playWithSteps(String resourcePath, List<SVGAStep> steps) {
        if (TextUtils.isEmpty(resourcePath)) {
            return;
        }

        // The comparison is by identity, so passing the same list instance again keeps the current
        // step and the remaining queue. currentStep is nulled first so that loadNextStep's repeat
        // guard does not refuse to switch to the new list.
        if (this.stepQueue != steps) {
            currentStep = null;
            this.stepQueue = steps;
            loadNextStep();
        }

        this.setPlayingAndResource(resourcePath, true);
    }

    public void playSteps(List<SVGAStep> steps) {
        this.playWithSteps(this.resourcePath, steps);
    }

    /**
     * Cuts any remaining repeats, including the endless -1, down to 1 so the step ends after its
     * current pass; a step already at 0 is left alone.
     */
    public void resetRepeatCount() {
        if (currentStep != null) {
            if (currentStep.repeatCount != 0) {
                currentStep.repeatCount = 1;
            }
        }
    }

    public void seekToCurrentFrame() {

        if (videoItem == null) {
            return;
        }

        playing = true;

        if (currentStep != null) {
            stepToFrame(currentStep.startFrame, true);
        } else {
            stepToFrame(0, true);
        }
    }

    public void pausePlayback() {
        // Clearing playing stops a later setResourcePath with the same path from restarting
        // playback.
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
        // Releasing clears videoItem and resourcePath, so after attaching again a new
        // setResourcePath is needed to load the file.
        releaseResource();
    }

    @Override
    public void onFinished() {
        if (callback != null) {
            callback.onFinished2();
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

    @Override
    public void onStep(int frame, double percentage) {
        // Start detection is an exact frame match, so onStepStart fires each time onStep reports
        // the step's startFrame, with isFirst true only on the first pass.
        if (currentStep != null) {
            if (frame == currentStep.startFrame ){
                if (callback != null) {
                    callback.onStepStart(currentStep, currentStep.firstPlay);
                }
                currentStep.firstPlay = false;
            }
        } else if (frame == 0) {
            if (callback != null) {
                callback.onStepStart(null, firstStepPending);
            }
            firstStepPending = false;
        }

        // An end frame of -1 plays to the end; a repeat count of -1 loops the step forever
        if (currentStep != null) {
            if (frame >= currentStep.endFrame && currentStep.endFrame != -1) {
                if (currentStep.repeatCount == -1) {
                    if (callback != null) {
                        callback.onStepProgress(currentStep);
                    }
                    playCurrentStep();
                } else {
                    // Worked example: repeatCount 2 becomes 1 at the first end frame and the step
                    // replays; at the second end frame it becomes 0, onStepCompleted fires and the
                    // next step is loaded.
                    currentStep.repeatCount--;
                    if (currentStep.repeatCount <= 0) {
                        currentStep.repeatCount = 0;
                        if (callback != null) {
                            callback.onStepCompleted(currentStep);
                        }
                        // Because repeatCount was just set to 0, loadNextStep returns false here
                        // only when the queue is null or empty, and then the view stops and
                        // reports onFinished2.
                        if (!loadNextStep()) {
                            releaseResource();
                            if (callback != null) {
                                callback.onFinished2();
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onStepProgress(currentStep);
                        }
                        playCurrentStep();
                    }
                }
            }
        }
    }

    public void setAutoClear(boolean isAutoClear) {
        autoClear = isAutoClear;
        setClearsAfterDetached(autoClear);
        setClearsAfterStop(autoClear);
    }

    public void setCallback(PlaybackCallback callback) {
        this.callback = callback;
    }

    public void setCurrentStep(String tag) {
        if (currentStep != null) {
            if (currentStep.repeatCount != 0) {
                currentStep.repeatCount = 1;
            }
        }
    }

    public void setResourcePath(String resourcePath) {
        if (TextUtils.isEmpty(resourcePath)) {
            return;
        }

        if (loading) {
            return;
        }

        // Same path already loaded: there is no reload, and the current step restarts only if
        // playing is set.
        if (videoItem != null && TextUtils.equals(this.resourcePath, resourcePath)) {
            if (playing) {
                playCurrentStep();
            }
            return;
        }

        // Clearing videoItem keeps every play call a no-op until the new file arrives.
        videoItem = null;
        this.resourcePath = resourcePath;
        firstStepPending = true;
        loading = true;
        ThreadManager.run(new ResourceLoadRunnable(this, resourcePath));
    }

    public void setPlayingAndResource(String resourcePath, boolean isPlaying) {
        playing = isPlaying;
        setResourcePath(resourcePath);
    }

    public void playCurrentStep() {
        if (videoItem == null) {
            return;
        }

        playing = true;

        if (currentStep != null) {
            stepToFrame(currentStep.startFrame, true);
        } else {
            startAnimationIfLoaded();
        }
    }

    public void releaseResource() {
        playing = false;
        super.stopAnimation();
        videoItem = null;
        resourcePath = null;
    }

    /**
     * Refuses to advance while the current step still has repeats left (any nonzero count,
     * including -1). Otherwise it takes the head of the queue and starts it; a null or empty queue
     * clears currentStep and returns false.
     */
    private boolean loadNextStep() {

        if (currentStep != null && currentStep.repeatCount != 0) {
            return false;
        }

        if (this.stepQueue == null || this.stepQueue.size() == 0) {
            currentStep = null;
            return false;
        }

        currentStep = this.stepQueue.remove(0);
        playCurrentStep();
        return true;
    }

    private void startAnimationIfLoaded() {
        if (videoItem == null) {
            return;
        }
        super.startAnimation();
    }

    /**
     * Only onRepeat2 must be implemented; the other hooks default to doing nothing.
     */
    public static abstract class PlaybackCallback {

        public abstract void onRepeat2();

        public void onFinished2() {
        }

        public void onStepStart(SVGAStep step, boolean isFirst) {
        }

        public void onStepProgress(SVGAStep step) {
        }

        public void onStepCompleted(SVGAStep step) {
        }
    }
}
