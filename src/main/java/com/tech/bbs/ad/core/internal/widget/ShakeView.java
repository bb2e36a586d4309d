package com.tech.bbs.ad.core.internal.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The phone icon of the splash ad's "shake to open" bar: it rocks until stopped, then slides
 * aside once the user shook the phone.
 */
public class ShakeView extends FrameLayout {
    public ImageView mImageView;
    public Animator mAnimator;
    public volatile boolean mStop;

    /** Starts the next rock while the view is not stopped. */
    public final AnimatorListenerAdapter mAnimatorListenerAdapter = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            if (!mStop && mAnimator == animation) {
                postDelayed(() -> {
                    if (!mStop && mAnimator != null) {
                        mAnimator.start();
                    }
                }, 400);
            }
        }
    };

    public ShakeView(Context context) {
        this(context, null);
    }

    public ShakeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImageView = new ImageView(context);
        mImageView.setImageResource(android.R.drawable.ic_menu_rotate);
        addView(mImageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** One rock of the icon: left, right and back. */
    public static Animator getAnimatorStart(View view) {
        ObjectAnimator rotation = ObjectAnimator.ofFloat(view, View.ROTATION, 0f, -20f, 20f, -20f, 0f);
        rotation.setDuration(600);
        return rotation;
    }

    /** The icon slides by distance px and back after a shake was detected. */
    public static Animator getAnimatorAfterShake(View view, int distance) {
        ObjectAnimator slide = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, distance, 0f);
        slide.setDuration(300);
        AnimatorSet set = new AnimatorSet();
        set.play(slide);
        return set;
    }
}
