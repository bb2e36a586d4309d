/*
 * Implements the image-loader interface over Glide. Every view-loading overload ends in load,
 * which applies the placeholder, error image and crop from an optional config, attaches an
 * optional extra Glide listener plus the caller's listener, and starts the request into the view.
 * Plain images pass through loadAs, which picks gif, bitmap or drawable decoding from the config.
 * SVG and webp loads always decode as drawables and add an extra listener only when
 * ImageLoaderManager has the matching service. The remaining methods pause and resume requests,
 * clear memory and disk caches, measure the disk cache by walking its directory, and load bare
 * bitmaps.
 */
package com.tech.bbs.core.image.strategy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.tech.bbs.core.image.ImageLoaderManager;
import com.tech.bbs.core.image.base.BaseSvgGlideService;
import com.tech.bbs.core.image.base.BaseWebpGlideService;
import com.tech.bbs.core.image.listener.BitmapLoaderListener;
import com.tech.bbs.core.image.listener.ImageLoaderListener;
import com.tech.bbs.core.image.listener.ImageLoopStatusCallBack;

import java.io.File;

/**
 * Image loading with Glide. Models are urls, file paths or resource ids.
 */
public class GlideImageLoader implements IImageLoader {
    /**
     * Fallback context for loadBitmap when the caller passes null; it is kept for the loader's
     * whole lifetime.
     */
    private final Context context;
    /** Shown while loading and on failure when the config names no image of its own. */
    private boolean showDefaultPic = true;

    public GlideImageLoader(Context context) {
        this.context = context;
    }

    private <T> void load(ImageView iv, RequestBuilder<T> request, ImageLoadConfig config,
                          ImageLoaderListener listener, RequestListener<T> extra) {
        // A config image always wins; the light-gray drawable is used only while showDefaultPic is
        // true, and with it false and no config id, no placeholder is set at all.
        if (config != null && config.getPlaceHolderResId() != null) {
            request = request.placeholder(config.getPlaceHolderResId());
        } else if (showDefaultPic) {
            request = request.placeholder(new ColorDrawable(Color.LTGRAY));
        }
        // The error drawable follows the same rule as the placeholder.
        if (config != null && config.getErrorResId() != null) {
            request = request.error(config.getErrorResId());
        } else if (showDefaultPic) {
            request = request.error(new ColorDrawable(Color.LTGRAY));
        }
        // Only CROP_CENTER and CROP_FIT_CENTER change the request; any other crop type, or no
        // config, leaves scaling to Glide, which then follows the ImageView's scale type.
        if (config != null && config.getCropType() == ImageLoadConfig.CROP_CENTER) {
            request = request.centerCrop();
        } else if (config != null && config.getCropType() == ImageLoadConfig.CROP_FIT_CENTER) {
            request = request.fitCenter();
        }
        // The extra listener is added before the caller's, so for webp the service receives the
        // drawable before onSuccess fires.
        if (extra != null) {
            request = request.addListener(extra);
        }
        if (listener != null) {
            // Both callbacks return false, so Glide still puts the image or error drawable on the
            // view; the caller's listener only observes.
            request = request.addListener(new RequestListener<T>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<T> target, boolean isFirstResource) {
                    listener.onError();
                    return false;
                }

                @Override
                public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
                    listener.onSuccess();
                    return false;
                }
            });
        }
        // into(iv) cancels any earlier request on the same view, so a reused view shows only its
        // latest load.
        request.into(iv);
    }

    /**
     * Gif is checked before bitmap, so a config with both flags loads as gif; with no config the
     * model decodes as a Drawable, which Glide also uses for animated gifs.
     */
    private void loadAs(ImageView iv, Object model, ImageLoadConfig config, ImageLoaderListener listener) {
        RequestManager manager = Glide.with(iv);
        if (config != null && config.isAsGif()) {
            load(iv, manager.asGif().load(model), config, listener, null);
        } else if (config != null && config.isAsBitmap()) {
            load(iv, manager.asBitmap().load(model), config, listener, null);
        } else {
            load(iv, manager.load(model), config, listener, null);
        }
    }

    @Override
    public void loadGif(ImageView iv, String uri) {
        loadGif(iv, uri, null);
    }

    @Override
    public void loadGif(ImageView iv, String uri, ImageLoadConfig config) {
        loadGif(iv, uri, config, null);
    }

    @Override
    public void loadGif(ImageView iv, String uri, ImageLoadConfig config, ImageLoaderListener listener) {
        // Always decodes as gif whatever the config's gif or bitmap flags say; the config still
        // supplies placeholder, error and crop.
        load(iv, Glide.with(iv).asGif().load(uri), config, listener, null);
    }

    @Override
    public void loadImage(ImageView iv, String uri) {
        loadImage(iv, uri, null);
    }

    @Override
    public void loadImage(ImageView iv, int resId, ImageLoadConfig config) {
        loadImage(iv, resId, config, null);
    }

    @Override
    public void loadImage(ImageView iv, String uri, ImageLoadConfig config) {
        loadImage(iv, uri, config, null);
    }

    @Override
    public void loadImage(ImageView iv, int resId, ImageLoadConfig config, ImageLoaderListener listener) {
        // The int is boxed and goes to Glide as a resource model, while the String overload passes
        // a url or path.
        loadAs(iv, resId, config, listener);
    }

    @Override
    public void loadImage(ImageView iv, String uri, ImageLoadConfig config, ImageLoaderListener listener) {
        loadAs(iv, uri, config, listener);
    }

    @Override
    public void loadSVG(ImageView iv, String uri) {
        loadSVG(iv, uri, null);
    }

    @Override
    public void loadSVG(ImageView iv, int resId) {
        loadSVG(iv, resId, null);
    }

    @Override
    public void loadSVG(ImageView iv, String uri, ImageLoadConfig config) {
        loadSVG(iv, uri, config, null);
    }

    @Override
    public void loadSVG(ImageView iv, int resId, ImageLoadConfig config) {
        loadSVG(iv, resId, config, null);
    }

    @Override
    public void loadSVG(ImageView iv, String uri, ImageLoadConfig config, ImageLoaderListener listener) {
        loadSvgModel(iv, uri, config, listener);
    }

    @Override
    public void loadSVG(ImageView iv, int resId, ImageLoadConfig config, ImageLoaderListener listener) {
        loadSvgModel(iv, resId, config, listener);
    }

    /** The SVG service, when registered, decodes the SVG and supplies a listener for it. */
    @SuppressWarnings("unchecked")
    private void loadSvgModel(ImageView iv, Object model, ImageLoadConfig config, ImageLoaderListener listener) {
        BaseSvgGlideService service = ImageLoaderManager.getInstance().getSvgGlideService();
        // With no SVG service registered, the load still runs as a plain drawable request that
        // carries only the caller's listener.
        RequestListener<Drawable> extra = service == null ? null : service.createRequestListener();
        load(iv, Glide.with(iv).load(model), config, listener, extra);
    }

    @Override
    public void loadWebp(ImageView iv, String uri) {
        loadWebp(iv, uri, null);
    }

    @Override
    public void loadWebp(ImageView iv, int resId) {
        loadWebp(iv, resId, null);
    }

    @Override
    public void loadWebp(ImageView iv, String uri, ImageLoadConfig config) {
        loadWebp(iv, uri, config, null);
    }

    @Override
    public void loadWebp(ImageView iv, int resId, ImageLoadConfig config) {
        loadWebp(iv, resId, config, null);
    }

    @Override
    public void loadWebp(ImageView iv, String uri, ImageLoadConfig config, ImageLoaderListener listener) {
        // These overloads pass loopCount 0 and a null loop callback on to the service unchanged.
        loadWebp(iv, uri, config, listener, 0, null);
    }

    @Override
    public void loadWebp(ImageView iv, int resId, ImageLoadConfig config, ImageLoaderListener listener) {
        loadWebp(iv, resId, config, listener, 0, null);
    }

    @Override
    public void loadWebp(ImageView iv, String uri, int loopCount, ImageLoopStatusCallBack imageLoopStatusCallBack) {
        loadWebp(iv, uri, null, loopCount, imageLoopStatusCallBack);
    }

    @Override
    public void loadWebp(ImageView iv, int resId, int loopCount, ImageLoopStatusCallBack imageLoopStatusCallBack) {
        loadWebp(iv, resId, null, loopCount, imageLoopStatusCallBack);
    }

    @Override
    public void loadWebp(ImageView iv, String uri, ImageLoadConfig config, int loopCount, ImageLoopStatusCallBack imageLoopStatusCallBack) {
        loadWebp(iv, uri, config, null, loopCount, imageLoopStatusCallBack);
    }

    @Override
    public void loadWebp(ImageView iv, int resId, ImageLoadConfig config, int loopCount, ImageLoopStatusCallBack imageLoopStatusCallBack) {
        loadWebp(iv, resId, config, null, loopCount, imageLoopStatusCallBack);
    }

    @Override
    public void loadWebp(ImageView iv, String uri, ImageLoadConfig config, ImageLoaderListener listener, int loopCount, ImageLoopStatusCallBack imageLoopStatusCallBack) {
        loadWebpModel(iv, uri, config, listener, loopCount, imageLoopStatusCallBack);
    }

    @Override
    public void loadWebp(ImageView iv, int resId, ImageLoadConfig config, ImageLoaderListener listener, int loopCount, ImageLoopStatusCallBack imageLoopStatusCallBack) {
        loadWebpModel(iv, resId, config, listener, loopCount, imageLoopStatusCallBack);
    }

    /**
     * The webp service, when registered, decodes animated webp; the loaded drawable is handed to it
     * with the loop count and callback.
     */
    private void loadWebpModel(ImageView iv, Object model, ImageLoadConfig config, ImageLoaderListener listener,
                               int loopCount, ImageLoopStatusCallBack callBack) {
        BaseWebpGlideService service = ImageLoaderManager.getInstance().getWebpGlideService();
        // Built only when a webp service is registered; it returns false on both events, so Glide
        // still sets the image and the caller's listener still runs.
        RequestListener<Drawable> extra = service == null ? null : new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object m, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object m, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // On each successful load the service receives the drawable together with the loop
                // count and callback.
                service.setParams(resource, loopCount, callBack);
                return false;
            }
        };
        load(iv, Glide.with(iv).load(model), config, listener, extra);
    }

    @Override
    public void cancelAllTasks(Context context) {
        // This pauses rather than cancels: this context's requests stay queued and restart on
        // resumeAllTasks.
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeAllTasks(Context context) {
        Glide.with(context).resumeRequests();
    }

    @Override
    public void clearTarget(View target) {
        // Cancels the view's request and releases what Glide held for it, so the view can be
        // reused.
        Glide.with(target).clear(target);
    }

    /** Glide clears its disk cache off the main thread only. */
    @Override
    public void clearDiskCache(Context context) {
        // Glide.get runs on the calling thread; only the disk wipe moves to a new named thread,
        // and the method returns before that wipe finishes.
        Glide glide = Glide.get(context);
        new Thread(glide::clearDiskCache, "glide-clear-disk").start();
    }

    @Override
    public long getDiskCacheSize(Context context) {
        // Measures only Glide's default photo cache directory, summed file by file.
        return sizeOf(Glide.getPhotoCacheDir(context));
    }

    /**
     * Recursive sum of file lengths: a null or missing file gives 0, a file gives its length, and
     * a directory gives the sum of its children, with 0 when listFiles returns null. E.g. files of
     * 10 and 20 bytes plus a subdirectory holding 5 bytes give 35.
     */
    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    @Override
    public void clearAllCache(Context context) {
        // Glide requires clearMemory on the main thread, so it runs on the caller's thread before
        // the disk clear moves to its own thread.
        Glide.get(context).clearMemory();
        clearDiskCache(context);
    }

    @Override
    public void onLowMemory(Context context) {
        // Forwards memory pressure to Glide so it can shrink its memory caches and bitmap pool.
        Glide.get(context).onLowMemory();
    }

    @Override
    public void onTrimMemory(Context context, int level) {
        Glide.get(context).onTrimMemory(level);
    }

    @Override
    public void loadBitmap(Context context, String url, BitmapLoaderListener listener) {
        // A null context falls back to the one given at construction; the bitmap reaches only the
        // listener, since the target shows nothing.
        Glide.with(context != null ? context : this.context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (listener != null) {
                    listener.onSuccess(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (listener != null) {
                    listener.onError();
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @Override
    public void setShowDefaultPic(boolean showDefaultPic) {
        // Affects only loads started after this call; requests already built keep the placeholder
        // they were given.
        this.showDefaultPic = showDefaultPic;
    }
}
