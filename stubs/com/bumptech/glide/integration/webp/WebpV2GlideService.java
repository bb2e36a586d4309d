// Stand-in for the Glide animated-WebP integration's service (its decoder library is not in the
// build): applies the loop count and loop-end callback to an animated drawable Glide decoded.
package com.bumptech.glide.integration.webp;

import android.content.Context;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.tech.bbs.core.image.base.BaseWebpGlideService;
import com.tech.bbs.core.image.listener.ImageLoopStatusCallBack;

public class WebpV2GlideService extends BaseWebpGlideService {

    @Override
    public void setParams(Object instance, int loopByDesign, ImageLoopStatusCallBack callBack) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || !(instance instanceof AnimatedImageDrawable)) {
            return;
        }
        AnimatedImageDrawable drawable = (AnimatedImageDrawable) instance;
        if (loopByDesign > 0) {
            // The repeat count does not include the first play.
            drawable.setRepeatCount(loopByDesign - 1);
        }
        if (callBack != null) {
            drawable.registerAnimationCallback(new Animatable2.AnimationCallback() {
                @Override
                public void onAnimationEnd(Drawable d) {
                    callBack.onLoopEnd();
                }
            });
        }
    }

    @Override
    public void initService(Context context) {
    }
}
