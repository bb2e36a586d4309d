/*
 * Reads frame drawable ids from a typed-array resource and wraps them in a FrameAnimator. It also
 * keeps one lazily created shared instance, whose startIndex and frameRate are overwritten on
 * every configure call. FrameListener is the callback interface that FrameAnimator reports to.
 */
package com.quanevan.utils.frameanimation;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.quanevan.app.App;

public class FrameAnimationFactory {
    private static FrameAnimationFactory instance;
    private int startIndex = 0;
    public int frameRate = 58;

    /**
     * 创建帧动画（自动加载资源ID）
     *
     * @param imageView 目标ImageView
     * @param arrayRes  图片数组资源ID
     * @param fps       帧率
     */
    public static FrameAnimator createAnimator(
            ImageView imageView,
            int arrayRes,
            int fps
    ) {
        int[] frames = loadFrameIds(arrayRes);
        return new FrameAnimator(imageView, frames, fps);
    }

    /**
     * 加载图片数组中的资源ID
     */
    private static int[] loadFrameIds(int arrayRes) {
        Resources res = App.getInstance().getResources();
        TypedArray array = res.obtainTypedArray(arrayRes);

        int[] frameIds = new int[array.length()];
        for (int i = 0; i < frameIds.length; i++) {
            // An entry that is not a resource becomes 0, and FrameAnimator treats id 0 as the end
            // of the animation.
            frameIds[i] = array.getResourceId(i, 0);
        }

        // The typed array is recycled only after every id has been copied out of it.
        array.recycle();
        return frameIds;
    }

    public static FrameAnimationFactory configure(int startIndex, int fps) {
        // The instance is created on the first call only, and each call replaces both settings.
        if (instance == null) {
            instance = new FrameAnimationFactory();
        }
        instance.setConfig(startIndex, fps);
        return instance;
    }

    // 配置方法
    public void setConfig(int startIndex, int fps) {
        this.startIndex = startIndex;
        this.frameRate = fps;
    }

    /**
     * 帧动画事件监听器
     */
    public interface FrameListener {
        void onUpdate(int frameId, Bitmap bitmap);

        void AnimationStopped();

        void onAnimationRepeat();
    }
}
