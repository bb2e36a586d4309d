/*
 * Static helpers for view animation: dialog show and dismiss, a press-scale effect, and touch
 * listeners that add a click sound. The show animators are kept in two static fields, so each new
 * show or dismiss first cancels and clears whatever is still running. The press effect uses a
 * global scale and duration pair (0.8 and 100 ms by default) that setScaleConfig replaces, unless
 * a listener is built with its own values. A scale or duration of 0 turns the press effect off.
 */
package com.tech.bbs.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.MotionEvent;
import android.view.View;



public class BBAnimatorUtil {
    /**
     * Black at 70% opacity behind a dialog.
     */
    private static final int MASK_COLOR = 0xB3000000;
    /**
     * Only dialogShowAnimation stores animators here. The dismiss animator is local, so destroy
     * never cancels it.
     */
    private static ObjectAnimator maskObjectAnimator;
    private static ObjectAnimator mainObjectAnimator;
    /**
     * 点击 View 动画 可全局配置
     */
    private static float scaleValue = 0.8f;
    private static long scaleDuration = 100;


    /**
     * Listeners are removed before cancel, so a caller's onAnimationCancel or onAnimationEnd is
     * not fired by this forced stop.
     */
    private static void destroy(){
        if (mainObjectAnimator != null){
            mainObjectAnimator.removeAllListeners();
            mainObjectAnimator.cancel();
        }
        mainObjectAnimator = null;
        if (maskObjectAnimator != null){
            maskObjectAnimator.removeAllListeners();
            maskObjectAnimator.cancel();
        }
        maskObjectAnimator = null;
    }

    /**
     * Dialog 关闭 View 动画
     */
    public static void dialogDismissAnimation(View dialogView) {
        dialogDismissAnimation(dialogView, null);
    }

    public static void dialogDismissAnimation(View dialogView, final Animator.AnimatorListener listener) {
        // destroy runs even when dialogView is null, so the call still stops a show animation that
        // is in progress.
        destroy();

        if (dialogView == null) return;
        ObjectAnimator dismissAnimator = ObjectAnimator.ofFloat(dialogView, View.ALPHA, 1, 0);
        dismissAnimator.setDuration(100);
        if (listener != null) {
            dismissAnimator.addListener(listener);
        }
        dismissAnimator.start();
    }

    /**
     * Dialog 打开 View 动画
     */
    public static void dialogShowAnimation(View dialogView, View maskView) {
        dialogShowAnimation(dialogView, maskView, null);
    }

    public static void dialogShowAnimation(View dialogView, View maskView, final Animator.AnimatorListener listener) {
        destroy();

        if (dialogView != null) {
            // Over the 370 ms run, the scale goes from 0.3 at the start to 1.1 at 81% (about 300
            // ms), then settles at 1.0, giving a pop with a small overshoot. Alpha rises evenly
            // from 0 to 1 over the same time.
            PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                    Keyframe.ofFloat(0, 0.3f),
                    Keyframe.ofFloat(0.81f, 1.1f),
                    Keyframe.ofFloat(1f, 1.f)
            );
            PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                    Keyframe.ofFloat(0, 0.3f),
                    Keyframe.ofFloat(0.81f, 1.1f),
                    Keyframe.ofFloat(1f, 1.f)
            );
            PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofKeyframe(View.ALPHA,
                    Keyframe.ofFloat(0, 0),
                    Keyframe.ofFloat(1f, 1f)
            );
            mainObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(dialogView,
                    scaleX, scaleY, alphaHolder
            ).setDuration(370);
            if (listener != null) {
                mainObjectAnimator.addListener(listener);
            }

            mainObjectAnimator.start();
        }

        if (maskView != null) {
            // The backdrop colour is set before the fade, so the mask fades in from alpha 0 to 70%
            // black alongside the dialog.
            maskView.setBackgroundColor(MASK_COLOR);
            maskObjectAnimator = ObjectAnimator.ofFloat(maskView, View.ALPHA, 0, 1);
            maskObjectAnimator.setDuration(370);
            maskObjectAnimator.start();
        }

    }

    /**
     * View 点击动画
     */
    public static void clickAnimation(View view) {
        if (view == null) {
            return;
        }
        if (scaleValue == 0 || scaleDuration == 0) {
            return;
        }

        // Each axis starts from its current scale, so a press during a running animation continues
        // without a jump. With the defaults it goes 1 to 0.8 and back to 1 within 100 ms in total.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", view.getScaleX(), scaleValue, 1);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", view.getScaleY(), scaleValue, 1);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        animatorSet.setDuration(scaleDuration);
        animatorSet.start();
    }

    /**
     * 全局设置 View 点击动画效果
     */
    public static void setScaleConfig(float scaleValue, long scaleDuration) {
        BBAnimatorUtil.scaleValue = scaleValue;
        BBAnimatorUtil.scaleDuration = scaleDuration;
    }

    public static void setClickScale(View dialogView) {
        if (dialogView == null) {
            return;
        }
        // Returning false leaves the event to the view's own handling, so clicks still work.
        // setOnTouchListener replaces any earlier listener, so the three set* helpers overwrite
        // each other on the same view, which is why setClickScaleAndSound combines both effects.
        dialogView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                BBAnimatorUtil.clickAnimation(dialogView);
            }
            return false;
        });
    }

    public static void setClickSound(View dialogView) {
        if (dialogView == null) {
            return;
        }
        dialogView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                BBSoundUtil.get().playClickSound();
            }
            return false;
        });

    }

    public static void setClickScaleAndSound(View dialogView) {
        if (dialogView == null) {
            return;
        }
        dialogView.setOnTouchListener(new OnScaleAndSoundTouchListener());
    }


    /**
     * The sound plays on ACTION_DOWN even when the scale effect is disabled, because it runs
     * before super.onTouch makes that check.
     */
    public static class OnScaleAndSoundTouchListener extends OnScaleTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                BBSoundUtil.get().playClickSound();
            }
            return super.onTouch(v, event);
        }
    }

    public static class OnScaleTouchListener implements View.OnTouchListener {

        /**
         * When false, the global values are read at each touch, so later setScaleConfig calls also
         * change listeners that already exist.
         */
        boolean customConfig = false;
        float scale;
        long duration;

        public OnScaleTouchListener() {
        }

        public OnScaleTouchListener(float scale, long duration) {
            this.scale = scale;
            this.duration = duration;
            customConfig = true;

        }

        private long getDuration() {
            if (customConfig) {
                return this.duration;
            }
            return BBAnimatorUtil.scaleDuration;
        }

        private float getScale() {
            if (customConfig) {
                return this.scale;
            }
            return BBAnimatorUtil.scaleValue;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (view == null) {
                return false;
            }
            // When disabled, the method returns false and the view processes the touch normally.
            if (getDuration() == 0 || getScale() == 0) {
                return false;
            }

            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // Each half takes duration/2. With the defaults, the view shrinks to 0.8 in 50
                    // ms on press and returns to 1.0 in 50 ms on release or cancel.
                    view.animate().scaleX(getScale()).scaleY(getScale()).setDuration(getDuration() / 2L).start();
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(getDuration() / 2L).start();
                    break;
                }
            }
            // The event goes to the view's own onTouchEvent so clicks and long presses still fire.
            // The method then returns true so the event is not handled a second time.
            view.onTouchEvent(motionEvent);
            return true;


        }
    }

}
