/*
 * Shows a looping two-dot loading animation. Two white circles sit in a horizontal row, and an
 * AnimatorSet slides them across toward each other's side and back, forever. The animation runs
 * only while the view is reported visible, and it is cancelled when the view leaves the window.
 */
package com.quanevan.widgets;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.taldavex.magina.autolayout.util.LegacyAutoLayout;
import com.taldavex.magina.autolayout.widget.AutoLinearLayout;
import com.tech.bbs.autolayout.widget.AutoRoundImageView;

public class AutoButtonLoadingView extends AutoLinearLayout {
    /**
     * Holds both dot animators so they start and cancel together.
     */
    private final AnimatorSet animatorSet = new AnimatorSet();

    public AutoButtonLoadingView(Context context) {
        this(context, null);
    }

    public AutoButtonLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoButtonLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);

        final int size = LegacyAutoLayout.scaleToPx(25);
        AutoRoundImageView child = new AutoRoundImageView(context);
        child.setBackgroundColor(0xffffffff);
        // A corner radius of half the side turns each square image view into a circle.
        child.setRound(size * 0.5f);
        addView(child, size, size);

        AutoRoundImageView child1 = new AutoRoundImageView(context);
        child1.setBackgroundColor(0xffffffff);
        child1.setRound(size * 0.5f);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        // The second dot starts 100 scaled units after the first, and that gap is the span the
        // dots travel across.
        lp.setMarginStart(LegacyAutoLayout.scaleToPx(100));
        addView(child1, lp);

        // 125 is the dot size of 25 plus the margin of 100, before scaling. The first dot moves
        // right by this distance, and the second, using -margin, moves left by the same amount.
        float margin = LegacyAutoLayout.scaleInt(125);
        ObjectAnimator animator = ObjectAnimator.ofFloat(child, "translationX", 0f, margin);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // REVERSE with INFINITE repeat makes each 1500 ms pass play back again, so the dots slide
        // out and return with no jump.
        animator.setRepeatMode(ValueAnimator.REVERSE);

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(child1, "translationX", 0f, -margin);
        animator1.setInterpolator(new LinearInterpolator());
        animator1.setDuration(1500);
        animator1.setRepeatCount(ValueAnimator.INFINITE);
        animator1.setRepeatMode(ValueAnimator.REVERSE);

        animatorSet.playTogether(animator, animator1);
    }

    private void stopAnimation() {
        // The isRunning guards stop a repeated visibility event from restarting the set or
        // cancelling it again.
        if (animatorSet.isRunning()) animatorSet.cancel();
    }

    private void startAnimation() {
        if (!animatorSet.isRunning()) animatorSet.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The dots stay still until a visibility change reports VISIBLE, because the animation is
        // started only here.
        if (visibility == View.VISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }
}
