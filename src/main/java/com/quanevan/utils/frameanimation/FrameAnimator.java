package com.quanevan.utils.frameanimation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.widget.ImageView;

import com.quanevan.widgets.loading.BBLoadingLayout;

import java.lang.ref.SoftReference;

/**
 * Plays drawable frames on an ImageView by reposting a Runnable on a Handler every frameDelay ms,
 * decoding each frame into one reused bitmap through inBitmap. start sets running and posts the
 * ticker unless one is already active. stop only clears running, and the ticker notices on its
 * next tick, calls AnimationStopped and stops reposting. The view is held by a SoftReference, and
 * if the view is gone the ticker ends in the same way.
 */
public class FrameAnimator {
    private final int[] frameIds;
    private final SoftReference<ImageView> imageRef;
    private final int frameDelay; // 帧延迟（毫秒）
    private final Handler handler;
    private final BitmapFactory.Options decodeOptions;
    private Bitmap currentBitmap = null;
    private FrameAnimationFactory.FrameListener listener;
    private int frameIndex;
    private boolean running; // 是否运行
    private boolean busy; // 是否忙，避免重复触发
    private boolean loop = true; // 为true时播放到最后一帧即停止，否则从头重复

    public FrameAnimator(ImageView imageView, int[] frameIds, int fps) {
        this.handler = new Handler();
        this.frameIds = frameIds;
        this.frameIndex = -1;
        this.imageRef = new SoftReference<>(imageView);
        this.running = false;
        this.busy = false;
        // Integer division: 24 fps gives 41 ms, an fps above 1000 gives 0, and an fps of 0 throws
        // ArithmeticException.
        this.frameDelay = 1000 / fps;
        // The first frame is shown to size the reusable bitmap. This needs a non-empty frameIds
        // and a drawable that casts to BitmapDrawable.
        imageView.setImageResource(frameIds[0]);
        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        // 初始化bitmap：先创建一个空白的，供后续复用
        currentBitmap = Bitmap.createBitmap(bitmap.getWidth(),bitmap.getHeight(),bitmap.getConfig());
        // 初始化BitmapFactory.Options（设置inBitmap，关键！）
        decodeOptions = new BitmapFactory.Options();
        // 关键：复用 currentBitmap 的内存
        decodeOptions.inBitmap = currentBitmap;
        decodeOptions.inMutable = true; // 确保复用的Bitmap是可修改的
        // 按原尺寸解码
        decodeOptions.inSampleSize = 1;
    }

    /**
     * With loop true, stepping past the last index resets frameIndex to -1 and returns 0, which
     * the ticker treats as the end. For 3 frames it yields ids[0], ids[1], ids[2], then 0. With
     * loop false it wraps to index 0 and fires onAnimationRepeat.
     */
    private int nextFrame() {
        frameIndex++;
        if (frameIndex >= frameIds.length) {
            if (loop) {
                frameIndex = -1;
                return 0;
            }
            frameIndex = 0;
            if (listener != null) {
                listener.onAnimationRepeat();
            }
        }
        return frameIds[frameIndex];
    }

    public void release() {
        stop();
        try {
            BBLoadingLayout.Companion.log("onAnimationEnd");
        } catch (Exception e) {
            e.printStackTrace();
        }
        currentBitmap = null;
        if (handler != null) {
            // Clearing the pending callbacks means the ticker never runs again, so
            // AnimationStopped is not delivered after release.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /**
     * 开始播放帧动画
     */
    public synchronized void start() {
        running = true;
        // If a ticker is still active, for example after stop and start before its next tick,
        // setting running is enough to keep that ticker going instead of posting a second one.
        if (busy) return;


        // 计时器
        Runnable frameTicker = new Runnable() {
            @Override
            public void run() {
                ImageView imageView = imageRef.get();
                // 1. 检查动画是否在运行、View是否还存在
                if (!running || imageView == null) {
                    busy = false;
                    if (listener != null) {
                        listener.AnimationStopped();
                    }
                    return;
                }
                busy = true;

                // 2. 检查View是否可见
                if (imageView.isShown()) {
                    int id = nextFrame();
                    if (id == 0) {
                        stop();
                        busy = false;
                        if (listener != null) {
                            listener.AnimationStopped();
                        }
                        return;
                    }
                    if (currentBitmap != null) {
                        // 3. 关键：添加try-catch，避免解码异常导致崩溃
                        Bitmap bitmap = null;
                        try {
                            // 优先使用inBitmap复用内存
                            bitmap = BitmapFactory.decodeResource(imageView.getResources(), id, decodeOptions);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (bitmap != null) {
                            imageView.setImageBitmap(bitmap);
                        } else {
                            // 4. 解码失败时的 fallback：直接设置资源图片
                            imageView.setImageResource(id);
                            // On decode failure the reused bitmap is recycled and currentBitmap
                            // becomes null, so later ticks take the setImageResource branch
                            // without reuse.
                            currentBitmap.recycle();
                        }
                        BBLoadingLayout.Companion.log("start 1111");
                            BBLoadingLayout.Companion.log("start 2222");
                        currentBitmap = bitmap;
                        BBLoadingLayout.Companion.log("start 3333");
                        if (listener != null) {
                            listener.onUpdate(id, currentBitmap);
                        }
                    } else {
                        imageView.setImageResource(id);
                        if (listener != null) {
                            listener.onUpdate(id, null);
                        }
                    }


                }
                // The ticker reposts itself until one of the early returns above stops it.
                handler.postDelayed(this, frameDelay);
            }
        };

        // 首次启动立即更新一次
        handler.post(frameTicker);
    }


    /**
     * 停止帧动画
     */
    public void stop() {
        running = false;
    }


    /**
     * 设置帧动画事件监听
     */
    public void setAnimationListener(FrameAnimationFactory.FrameListener listener) {
        this.listener = listener;
    }
}
