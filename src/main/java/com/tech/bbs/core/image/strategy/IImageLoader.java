/*
 * Declares the contract of an image loading strategy. It puts GIF, static, SVG and WebP images
 * into an ImageView from a string uri or an int resource id, with an optional ImageLoadConfig and
 * ImageLoaderListener. The WebP overloads can also take a loop count and an
 * ImageLoopStatusCallBack. The remaining methods control pending work and caches by Context, clear
 * a View target, react to memory pressure, load a bare bitmap and toggle the default picture.
 */
package com.tech.bbs.core.image.strategy;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.tech.bbs.core.image.listener.BitmapLoaderListener;
import com.tech.bbs.core.image.listener.ImageLoaderListener;
import com.tech.bbs.core.image.listener.ImageLoopStatusCallBack;

/**
 * An image loading strategy that ImageLoaderManager forwards to. A null config or listener
 * means the loader's defaults and no callback.
 */
public interface IImageLoader {
    /**
     * Each format has a ladder of overloads, from uri alone up to config plus listener; loadGif
     * has no resource id form, unlike loadImage, loadSVG and loadWebp.
     */
    void loadGif(ImageView iv, String uri);

    void loadGif(ImageView iv, String uri, ImageLoadConfig config);

    void loadGif(ImageView iv, String uri, ImageLoadConfig config, ImageLoaderListener listener);

    void loadImage(ImageView iv, String uri);

    void loadImage(ImageView iv, int resId, ImageLoadConfig config);

    void loadImage(ImageView iv, String uri, ImageLoadConfig config);

    void loadImage(ImageView iv, int resId, ImageLoadConfig config, ImageLoaderListener listener);

    void loadImage(ImageView iv, String uri, ImageLoadConfig config, ImageLoaderListener listener);

    void loadSVG(ImageView iv, String uri);

    void loadSVG(ImageView iv, int resId);

    void loadSVG(ImageView iv, String uri, ImageLoadConfig config);

    void loadSVG(ImageView iv, int resId, ImageLoadConfig config);

    void loadSVG(ImageView iv, String uri, ImageLoadConfig config, ImageLoaderListener listener);

    void loadSVG(ImageView iv, int resId, ImageLoadConfig config, ImageLoaderListener listener);

    void loadWebp(ImageView iv, String uri);

    void loadWebp(ImageView iv, int resId);

    void loadWebp(ImageView iv, String uri, ImageLoadConfig config);

    void loadWebp(ImageView iv, int resId, ImageLoadConfig config);

    void loadWebp(ImageView iv, String uri, ImageLoadConfig config, ImageLoaderListener listener);

    void loadWebp(ImageView iv, int resId, ImageLoadConfig config, ImageLoaderListener listener);

    /**
     * The loop overloads pair a loop count with an ImageLoopStatusCallBack; the last two of them
     * take a config and a listener as well.
     */
    void loadWebp(ImageView iv, String uri, int loopCount, ImageLoopStatusCallBack imageLoopStatusCallBack);

    void loadWebp(ImageView iv, int resId, int loopCount, ImageLoopStatusCallBack imageLoopStatusCallBack);

    void loadWebp(ImageView iv, String uri, ImageLoadConfig config, int loopCount, ImageLoopStatusCallBack imageLoopStatusCallBack);

    void loadWebp(ImageView iv, int resId, ImageLoadConfig config, int loopCount, ImageLoopStatusCallBack imageLoopStatusCallBack);

    void loadWebp(ImageView iv, String uri, ImageLoadConfig config, ImageLoaderListener listener, int loopCount, ImageLoopStatusCallBack imageLoopStatusCallBack);

    void loadWebp(ImageView iv, int resId, ImageLoadConfig config, ImageLoaderListener listener, int loopCount, ImageLoopStatusCallBack imageLoopStatusCallBack);

    void cancelAllTasks(Context context);

    void resumeAllTasks(Context context);

    void clearTarget(View target);

    void clearDiskCache(Context context);

    long getDiskCacheSize(Context context);

    void clearAllCache(Context context);

    void onLowMemory(Context context);

    void onTrimMemory(Context context, int level);

    /**
     * No view is passed and nothing is returned, so the loaded bitmap can reach the caller only
     * through the BitmapLoaderListener.
     */
    void loadBitmap(Context context, String url, BitmapLoaderListener listener);

    /**
     * A switch on the loader itself, unlike the per-call options carried by ImageLoadConfig.
     */
    void setShowDefaultPic(boolean showDefaultPic);
}
