/*
 * Attaches touch-driven scale and alpha effects to views and runs looping pulse animations. Each
 * press helper installs an OnTouchListener that animates on ACTION_DOWN and reverses on ACTION_UP
 * or ACTION_CANCEL. Installing one replaces any touch listener the view already had, including one
 * set by another helper here. The looping animations store their ObjectAnimator in the view tag
 * R.id.breathing_animation. stopBreathing cancels the stored animator, and applyPressBreathing
 * pauses and resumes it, so all three rely on that shared tag slot.
 */
package com.quanevan.managers;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.quanevan.R;

public class ViewAnimator {


    public static void applyPressScaleDefault(View view) {

        // Defaults to shrinking to 80% over 150 ms.
        setPressScale(view, 0.8f, 150);
    }

    /**
     * 公共方法：为任意 View 添加按下时的缩放效果
     *
     * @param view       需要应用效果的 View
     * @param targetScale 按下时的缩放比例，如 0.9f 表示缩小到原来的 90%
     * @param duration    动画持续时间（毫秒）
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void setPressScale(View view, float targetScale, long duration) {
        if (view == null) return;

        // Returns the view's own onTouchEvent result, so click and long-press handling still run
        // while the scale animates.
        view.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 按下时缩放到目标大小
                    v.animate()
                            .scaleX(targetScale)
                            .scaleY(targetScale)
                            .setDuration(duration)
                            .start();
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // 松开时恢复原始大小
                    v.animate()
                            .scaleX(1f)
                            .scaleY(1f)
                            .setDuration(duration)
                            .start();
                    break;
            }

            // 确保原有功能正常工作
            return v.onTouchEvent(event);
        });
    }


    /**
     * 停止呼吸动画
     */
    public static void stopBreathing(View view) {
        if (view == null) return;
        // The animator is cancelled and the scale reset only when the tag holds one from
        // startBreathing or startScalePulse; otherwise only clearAnimation runs and the current
        // scale is left as it is.
        Object tag = view.getTag(R.id.breathing_animation);
        if (tag instanceof ObjectAnimator) {
            ObjectAnimator animator = (ObjectAnimator) tag;
            animator.cancel();
            view.setTag(R.id.breathing_animation, null);
            // 恢复原始大小
            view.setScaleX(1f);
            view.setScaleY(1f);
        }
        // clearAnimation acts on legacy view animations, not on the ObjectAnimator cancelled
        // above.
        view.clearAnimation();
    }


    /**
     * 简单的呼吸动画：缩放 1 -> 1.1 -> 1 -> 0.9 -> 1
     */
    public static void startBreathing(View view) {
        startBreathingWithDelay(view, 0);
    }

    /**
     * 带启动延迟的呼吸动画
     *
     * @param view           目标视图
     * @param startDelay     动画启动延迟（毫秒）
     */
    public static void startBreathingWithDelay(View view, long startDelay) {
        // 创建呼吸动画
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 1.1f, 1f, 0.9f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 1.1f, 1f, 0.9f)
        );
        // In REVERSE mode, one 1,500 ms cycle plays 1 -> 1.1 -> 1 -> 0.9 and the next plays it
        // backward, so the scale swings between 1.1 and 0.9 without a jump.
        animator.setDuration(1500);
        animator.setStartDelay(startDelay);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);

        // The tag is set right after start; stopBreathing and applyPressBreathing find this
        // animator through it.
        animator.start();
        // 保存动画引用以便停止
        view.setTag(R.id.breathing_animation, animator);
    }


    /**
     * 简单透明动画
     */
    public static void applyPressAlpha(View view) {
        // Alpha goes to 1 on press and 0.7 on release, so the view stays at 0.7 after its first
        // touch. Returning false lets the view's own touch handling run afterwards.
        view.setOnTouchListener((v, event) -> {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    //恢复透明状态
                    v.setAlpha(1f);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    //半透明状态
                    v.setAlpha(0.7f);
                    break;
            }
            return false;
        });
    }



    /**
     * 呼吸动画+按钮动画效果
     */
    public static void applyPressBreathing(View view) {
        view.setOnTouchListener((v, event) -> {

            // The tag is read on every event, so a breathing animation started or stopped after
            // this listener was installed is still picked up.
            Object tag = v.getTag(R.id.breathing_animation);
            ObjectAnimator breathingAnimator = tag instanceof ObjectAnimator ? (ObjectAnimator) tag : null;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (breathingAnimator != null) {
                        // Pausing freezes the pulse at its current scale, and the press shrinks
                        // from there by 10%; for example, 1.05 becomes 0.945.
                        breathingAnimator.pause();

                        // 保存当前缩放比例
                        v.animate()
                                .scaleX(v.getScaleX() * 0.9f)
                                .scaleY(v.getScaleY() * 0.9f)
                                .setDuration(100)
                                .start();
                    } else {
                        v.animate()
                                .scaleX(0.9f)
                                .scaleY(0.9f)
                                .setDuration(100)
                                .start();
                    }

                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:

                    // 0.9 × 1.1 = 0.99, so the view ends near, not exactly at, its paused scale.
                    // The delayed resume fires at 110 ms, just after this 100 ms transition ends.
                    if (breathingAnimator != null) {
                        // 恢复呼吸动画
                        // 恢复动画前，平滑过渡到动画应有的初始状态
                        v.animate()
                                .scaleX(v.getScaleX() * 1.1f)
                                .scaleY(v.getScaleY() * 1.1f)
                                .setDuration(100)
                                .start();


                        // 延迟一点时间后恢复动画，实现平滑过渡
                        v.postDelayed(breathingAnimator::resume, 110);
                    } else {
                        v.animate()
                                .scaleX(1f)
                                .scaleY(1f)
                                .setDuration(100)
                                .start();
                    }
                    break;
            }
            return false;
        });
    }


    /**
     * 按压缩放，以底部为中心点
     */
    public static void applyPressPivotScale(View view) {
        view.setOnTouchListener((v, event) -> {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The pivot is at the bottom edge, so the view shrinks toward its base; it is
                    // set again on release so the restore uses the current height.
                    v.setPivotY(v.getHeight());
                    v.animate()
                            .scaleX(0.9f)
                            .scaleY(0.9f)
                            .setDuration(100)
                            .start();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.setPivotY(v.getHeight());
                    v.animate()
                            .scaleX(1f)
                            .scaleY(1f)
                            .setDuration(100)
                            .start();

                    break;
            }
            return false;
        });
    }



    /**
     * 给指定 View 添加按下缩放效果，作用目标是另一个 targetScaleView
     */
    public static void applyPressScaleTarget(View targetTouchView, View targetScaleView) {
        // The listener sits on targetTouchView but animates the captured targetScaleView;
        // returning false keeps the touched view's own handling.
        targetTouchView.setOnTouchListener((v, event) -> {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    targetScaleView.animate()
                            .scaleX(0.9f)
                            .scaleY(0.9f)
                            .setDuration(100)
                            .start();
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    targetScaleView.animate()
                            .scaleX(1f)
                            .scaleY(1f)
                            .setDuration(100)
                            .start();
                    break;
            }
            return false;
        });
    }


    /**
     * 启动连续按压缩放动画（类似呼吸灯）
     * 模拟用户反复按压的视觉反馈。
     */
    public static void startScalePulse(View view, long startDelay) {
        // 创建按压缩放动画
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 0.8f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 0.8f)
        );
        // One 1,000 ms cycle goes 1 -> 0.8, and in REVERSE mode the next goes 0.8 -> 1, giving a
        // two-second press-and-release loop.
        animator.setDuration(1000);
        animator.setStartDelay(startDelay);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        // Stored in the same breathing tag slot, so stopBreathing also stops this pulse and
        // applyPressBreathing treats it as a breathing animation.
        animator.start();

        // 保存动画对象，便于后续取消
        view.setTag(R.id.breathing_animation, animator);
    }

}
