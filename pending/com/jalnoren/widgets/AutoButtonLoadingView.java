/*
 * Shows a looping loading animation of two white dots that slide toward each other, cross, and end
 * up in each other's starting place before sliding back. The constructor builds both dots and
 * fills one shared animator set. Visibility changes start or cancel that set, and detaching from
 * the window cancels it.
 */
package com.jalnoren.widgets;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView;
import com.taldavex.magina.autolayout.util.SizeUtil;
import com.taldavex.magina.autolayout.widget.AutoLinearLayout;

public class AutoButtonLoadingView extends AutoLinearLayout {

    /**
     * Filled by the constructor and used by the start and stop helpers. Both child animators
     * repeat forever, so the set ends only when cancelled.
     */
    private AnimatorSet animatorSet = new AnimatorSet();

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
        // Side length of each square dot, scaled from a 25-unit design size.
        int lineSize = SizeUtil.scaleSize(25.0F);
        AutoRoundImageView imageViewLeftLine = new AutoRoundImageView(context);
        imageViewLeftLine.setBackgroundColor(Color.WHITE);
        imageViewLeftLine.setRound(lineSize * 0.5f);
        addView(imageViewLeftLine, lineSize, lineSize);

        AutoRoundImageView imageViewRightLine = new AutoRoundImageView(context);
        imageViewRightLine.setBackgroundColor(Color.WHITE);
        imageViewRightLine.setRound(lineSize * 0.5f);
        LinearLayout.LayoutParams rightLayoutParams = new LinearLayout.LayoutParams(lineSize, lineSize);
        // The 100-unit gap puts the right dot's left edge 125 units (25 width plus 100 margin)
        // from the left dot's left edge.
        rightLayoutParams.setMarginStart(SizeUtil.scaleSize(100.0F));
        addView(imageViewRightLine, rightLayoutParams);

        // Equals that 125-unit spacing, so at the end of a pass each dot sits where the other
        // started. With REVERSE mode they then slide back, for example left dot 0 to 125 and back
        // to 0 over 3000 ms.
        float offsetX = SizeUtil.scaleSizeFloat(125);
        ObjectAnimator animatorLeftToRight = ObjectAnimator.ofFloat(imageViewLeftLine, "translationX", 0.0f, offsetX);
        animatorLeftToRight.setInterpolator(new LinearInterpolator());
        animatorLeftToRight.setDuration(1500);
        animatorLeftToRight.setRepeatCount(ValueAnimator.INFINITE);
        animatorLeftToRight.setRepeatMode(ValueAnimator.REVERSE);

        ObjectAnimator animatorRightToLeft = ObjectAnimator.ofFloat(imageViewRightLine, "translationX", 0.0f, -offsetX);
        animatorRightToLeft.setInterpolator(new LinearInterpolator());
        animatorRightToLeft.setDuration(1500);
        animatorRightToLeft.setRepeatCount(ValueAnimator.INFINITE);
        animatorRightToLeft.setRepeatMode(ValueAnimator.REVERSE);

        // Playing together keeps the dots in step, so they cross at the midpoint at the same
        // moment.
        animatorSet.playTogether(animatorLeftToRight, animatorRightToLeft);
    }

    private void startAnimation() {
        // Skips start while the set is running, so repeated VISIBLE callbacks leave the current
        // motion alone.
        if (!animatorSet.isRunning()) {
            animatorSet.start();
        }
    }

    private void stopAnimation() {
        if (animatorSet.isRunning()) {
            animatorSet.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nothing else ends the endless animators, so they are cancelled once the view leaves the
        // window.
        stopAnimation();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Any other value, such as INVISIBLE or GONE, cancels the animation. changedView may be an
        // ancestor, but only the passed visibility decides.
        if (visibility == View.VISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

}
