package com.tech.bbs.eshop.utils.frameanimation;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Builds a FramesSequenceAnimation from an array resource of drawable frames.
 */
public class AnimationsContainer {

    public interface OnAnimationListener {
        void AnimationStopped();

        void onAnimationRepeat();

        void onUpdate(int resourceId, Bitmap bitmap);
    }

    /**
     * resId names an array resource whose items are the frame drawables, in play order.
     */
    public static FramesSequenceAnimation createAnim(ImageView imageView, int resId, int fps) {
        TypedArray array = imageView.getResources().obtainTypedArray(resId);
        int[] frames = new int[array.length()];
        for (int i = 0; i < frames.length; i++) {
            frames[i] = array.getResourceId(i, 0);
        }
        array.recycle();
        return new FramesSequenceAnimation(imageView, frames, fps);
    }
}
